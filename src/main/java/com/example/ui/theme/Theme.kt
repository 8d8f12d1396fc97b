/*
 * Chooses a Material 3 color scheme and provides it, with the package's Typography, to the
 * composable content. The choice is ordered: wallpaper-based dynamic colors come first when
 * requested and supported, then the hand-built dark scheme, then the light one. The dark or light
 * choice follows darkTheme, which defaults to the system setting but can be overridden by the
 * caller.
 */
package com.example.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic color schemes exist only from Android 12 (API level S). Because dynamicColor
        // defaults to false, this branch runs only when the caller opts in.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        // Any color role not named here keeps the default value from darkColorScheme; the light
        // branch below works the same way.
        darkTheme -> darkColorScheme(
            primary = CyberCyan,
            onPrimary = Color.Black,
            secondary = Color(0xFF64748B),
            onSecondary = Color.White,
            secondaryContainer = Color(0xFF161A24),
            tertiary = SpeedOrange,
            onTertiary = Color.White,
            background = AsphaltDarkBg,
            onBackground = Color.White,
            surface = TitaniumCardDark,
            onSurface = Color.White,
            surfaceVariant = Color(0xFF1E2433),
            onSurfaceVariant = Color(0xFFE2E8F0),
            outlineVariant = CyberBorderDark
        )

        else -> lightColorScheme(
            primary = TechCobalt,
            onPrimary = Color.White,
            secondary = Color(0xFF475569),
            onSecondary = InkDark,
            secondaryContainer = Color(0xFFEDF2F7),
            tertiary = AlertOrange,
            onTertiary = InkDark,
            background = AluminumLightBg,
            onBackground = InkDark,
            surface = PlateCardLight,
            onSurface = InkDark,
            surfaceVariant = Color(0xFFE2E8F0),
            onSurfaceVariant = Color(0xFF0F172A),
            outlineVariant = IronBorderLight
        )
    }

    // Content reads these values through MaterialTheme.colorScheme and MaterialTheme.typography.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
