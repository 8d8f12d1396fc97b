#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin does for AARs: fetches the androidx libraries of
# androidx.txt flat (their POMs name AARs as jars, which Maven can't resolve), puts their classes in
# target/classes, builds the resource apk (app + AAR resources) with Debian's aapt, compiles the AARs'
# R classes, and points Robolectric at the apk (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
PKG=com.example MIN_SDK=24 TARGET_SDK=35 T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/lib $T/aar-x $T/r $T/public && mkdir -p $T/lib $T/aar-x $T/r $T/public/values $T/classes/com/android/tools
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  while IFS=: read -r g a v t; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < androidx.txt
  echo '</dependencies></project>'; } > $T/lib/pom.xml
mvn -q -B -f $T/lib/pom.xml dependency:copy-dependencies -DoutputDirectory=.
for f in $T/lib/*.jar; do unzip -qo "$f" -d $T/classes; done
S=() P=()
for f in $T/lib/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# aapt (Android 10) knows neither <id name=".."/> nor android:lStar (API 31)
sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' $T/aar-x/*/res/values*/*.xml
# pin the app's resource ids to the checked-in R.java (style Foo_Bar is resource Foo.Bar)
{ echo '<resources>'
  sed -n -E -e 's/.*class ([a-z]+)[ {].*/T \1/p' -e 's/.*static (final )?int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+).*/F \2 \3/p' src/main/java/${PKG//.//}/R.java |
  while read -r k a b; do
    if [ "$k" = T ]; then t=$a; elif [ "$t" != styleable ]; then
      n=$a; [ "$t" = style ] && n=${a//_/.}; echo "  <public type=\"$t\" name=\"$n\" id=\"$b\"/>"; fi
  done
  echo '</resources>'; } > $T/public/values/public.xml
# "merged" manifest: package and uses-sdk as AGP adds them, the AARs' <activity> entries (ui-test-manifest's
# ComponentActivity for createComposeRule), minus attributes newer than aapt's API 29
export PKG MIN_SDK TARGET_SDK ACTS="$(perl -0777 -ne 'print "$1\n" while /(<activity\b[^>]*?(?:\/>|>.*?<\/activity>))/gs' $T/aar-x/*/AndroidManifest.xml)"
perl -0777 -pe '/ package=/ or s/<manifest /<manifest package="$ENV{PKG}" /;
  /<uses-sdk/ or s/<application/<uses-sdk android:minSdkVersion="$ENV{MIN_SDK}" android:targetSdkVersion="$ENV{TARGET_SDK}"\/>\n    <application/;
  s/\s+android:(dataExtractionRules|localeConfig|enableOnBackInvokedCallback)="[^"]*"//g; s/<\/application>/$ENV{ACTS}\n    <\/application>/' \
  src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -I $FW -S $T/public -S src/main/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J $T/r -F $T/resources.ap_
rm -r $T/r/${PKG//.//}   # the app keeps its checked-in R.java
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/$T/AndroidManifest.xml" $PKG > $T/classes/com/android/tools/test_config.properties
