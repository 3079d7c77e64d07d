/*
 * Stores the appearance settings in private shared preferences and exposes them as a StateFlow.
 * Both keys are read once at construction. Each setter copies the current value with one field
 * changed, writes both keys, and then publishes the result, so collectors see every change without
 * reading preferences.
 */
package com.taltetro.guixindiary.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppearanceSettingsRepository(context: Context) {
    private val preferences = context.applicationContext
        .getSharedPreferences("guixin_appearance_settings", Context.MODE_PRIVATE)

    /**
     * This is declared after preferences because loadSettings reads it, and property initializers
     * run in declaration order.
     */
    private val _settings = MutableStateFlow(loadSettings())
    val settings: StateFlow<AppearanceSettings> = _settings.asStateFlow()

    fun setFollowSystemDarkMode(enabled: Boolean) {
        updateSettings(_settings.value.copy(followSystemDarkMode = enabled))
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        updateSettings(_settings.value.copy(darkModeEnabled = enabled))
    }

    private fun updateSettings(settings: AppearanceSettings) {
        preferences
            .edit()
            .putBoolean(KeyFollowSystemDarkMode, settings.followSystemDarkMode)
            .putBoolean(KeyDarkModeEnabled, settings.darkModeEnabled)
            .apply()
        // apply() writes to disk in the background, so the flow updates at once, before the write
        // finishes.
        _settings.value = settings
    }

    private fun loadSettings(): AppearanceSettings {
        // These fallbacks match the data class defaults, so a fresh install follows the system.
        return AppearanceSettings(
            followSystemDarkMode = preferences.getBoolean(KeyFollowSystemDarkMode, true),
            darkModeEnabled = preferences.getBoolean(KeyDarkModeEnabled, false),
        )
    }

    companion object {
        private const val KeyFollowSystemDarkMode = "follow_system_dark_mode"
        private const val KeyDarkModeEnabled = "dark_mode_enabled"
    }
}
