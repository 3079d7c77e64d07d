/*
 * Two dark-mode choices; by default the app follows the system with manual dark off.
 */
package com.taltetro.guixindiary.data

data class AppearanceSettings(
    val followSystemDarkMode: Boolean = true,
    val darkModeEnabled: Boolean = false,
)
