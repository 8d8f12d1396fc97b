/*
 * Defines the app's fixed palette colors and a set of theme-aware colors. The plain vals are
 * constant in every mode. Each @Composable getter checks isSystemInDarkTheme() every time it is
 * read, so it can only be used inside composition and picks its dark or light value from the
 * device setting. It does not use the darkTheme argument passed to MyApplicationTheme. Several
 * constants here also feed the color schemes built in Theme.kt.
 */
package com.example.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// --- VOLT-MATIC HYBRID ACCENTS ---
val CyberCyan = Color(0xFF00F0FF)
val LaserGreen = Color(0xFF00FF66)
val SpeedOrange = Color(0xFFFF5722)

// --- CYBER-DARK MATERIAL PALETTE ---
val AsphaltDarkBg = Color(0xFF0A0C11)
val TitaniumCardDark = Color(0xFF141722)
val CyberBorderDark = Color(0xFF262C3D)

// --- BIOMETRIC WHITE CLEAN PALETTE ---
val TechCobalt = Color(0xFF0052D4)
val AlertOrange = Color(0xFFE65100)
val AluminumLightBg = Color(0xFFF1F5F9)
val PlateCardLight = Color(0xFFFFFFFF)
val IronBorderLight = Color(0xFFCBD5E1)

// --- SEMANTIC THEME-AWARE MAPPINGS ---
val TurfBgDark = AsphaltDarkBg
/**
 * The Turf background and card names, TurfBgDark above included, are aliases for the palette
 * constants and add no new colors.
 */
val TurfCardDark = TitaniumCardDark
val TurfBgLight = AluminumLightBg
val TurfCardLight = PlateCardLight

/**
 * DeepTurfGreen and TurfGreenAccent resolve to the same pair: CyberCyan in dark mode and
 * TechCobalt in light mode.
 */
val DeepTurfGreen: Color
    @Composable get() = if (isSystemInDarkTheme()) CyberCyan else TechCobalt

val TurfGreenAccent: Color
    @Composable get() = if (isSystemInDarkTheme()) CyberCyan else TechCobalt

val SandDirtAccent: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF64748B) else Color(0xFF475569)

/**
 * Despite the name, this returns LaserGreen in dark mode and TechCobalt in light mode.
 */
val TrophyGold: Color
    @Composable get() = if (isSystemInDarkTheme()) LaserGreen else TechCobalt

val SoftGold: Color
    @Composable get() = if (isSystemInDarkTheme()) SpeedOrange else AlertOrange

/**
 * Fixed in both modes, so on a dark system it stays this near-black; Theme.kt uses it only for the
 * light scheme's on-colors.
 */
val InkDark = Color(0xFF0A0F1D)

/**
 * The light value is the same literal used for the light scheme's secondaryContainer.
 */
val InkLight: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF1A2132) else Color(0xFFEDF2F7)

val BorderColor: Color
    @Composable get() = if (isSystemInDarkTheme()) CyberBorderDark else IronBorderLight

val BadgeBg: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF102622) else Color(0xFFE2F9F5)

val BadgeText: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF00FFCC) else Color(0xFF005A4E)

/**
 * These highlights ignore the theme and are the same in both modes.
 */
val RedHighlight = Color(0xFFFF3366)
val BlueHighlight = Color(0xFF00D2FF)

val PartnersCardBg: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF0E2519) else Color(0xFFE8F5E9)

val PartnersCardBorder: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF1A3E29) else Color(0xFFC5E1A5)

val GrowthCardBg: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF271F11) else Color(0xFFFFFBE6)

val GrowthCardBorder: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF45361B) else Color(0xFFFFE082)
