/*
 * Chooses the Material 3 colour scheme from the dark flag and the dynamic colour option, and wraps
 * the content in MaterialTheme.
 */
package com.taltetro.guixindiary.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The fallback palettes set only primary, secondary and tertiary; every other role keeps the
 * lightColorScheme or darkColorScheme default.
 */
private val LightColorScheme = lightColorScheme(
    primary = Color(0xFF6650A4),
    secondary = Color(0xFF625B71),
    tertiary = Color(0xFF7D5260),
)

private val DarkColorScheme = darkColorScheme(
    primary = Color(0xFFD0BCFF),
    secondary = Color(0xFFCCC2DC),
    tertiary = Color(0xFFEFB8C8),
)

/**
 * Material 3 theme of the app. Dynamic colours exist only on Android 12 and later; elsewhere, or when
 * dynamicColor is false, the fixed light or dark scheme applies.
 */
@Composable
fun GuixinDiaryTheme(
    darkTheme: Boolean,
    dynamicColor: Boolean,
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        // Checked first, so on Android 12 or later with dynamicColor true the fixed palettes are
        // never used and the context supplies the colours.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
