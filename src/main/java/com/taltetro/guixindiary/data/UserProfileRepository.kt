/*
 * Keeps the user's name and avatar URI in private SharedPreferences and exposes them as a
 * StateFlow. The flow is seeded from storage at construction. completeSetup writes storage first
 * and then pushes the new value, so collectors see it without rereading preferences.
 */
package com.taltetro.guixindiary.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserProfileRepository(context: Context) {
    private val preferences = context.applicationContext
        .getSharedPreferences("guixin_user_profile", Context.MODE_PRIVATE)

    private val _profile = MutableStateFlow(loadProfile())
    val profile: StateFlow<UserProfile> = _profile.asStateFlow()

    fun completeSetup(nameInput: String, avatarUriInput: String?) {
        // For example, "  Moon " becomes "Moon", while "   " gets a random pick from DefaultNames.
        val finalName = nameInput.trim().ifBlank { DefaultNames.random() }
        val finalAvatar = avatarUriInput.orEmpty().trim()
        val next = UserProfile(
            name = finalName,
            avatarUri = finalAvatar,
            isSetUp = true
        )

        // apply queues the disk write asynchronously, so the flow update below does not wait for
        // it.
        preferences.edit()
            .putString(KeyName, next.name)
            .putString(KeyAvatarUri, next.avatarUri)
            .putBoolean(KeyIsSetUp, true)
            .apply()

        _profile.value = next
    }

    private fun loadProfile(): UserProfile {
        val hasSetup = preferences.getBoolean(KeyIsSetUp, false)
        if (!hasSetup) {
            return UserProfile()
        }

        // A blank stored name gets a new random default on every load and is never saved back, so
        // it can differ between launches.
        val resolvedName = preferences.getString(KeyName, null).orEmpty().ifBlank { DefaultNames.random() }
        val avatarUri = preferences.getString(KeyAvatarUri, null).orEmpty()

        return UserProfile(
            name = resolvedName,
            avatarUri = avatarUri,
            isSetUp = true
        )
    }

    companion object {
        private const val KeyName = "name"
        private const val KeyAvatarUri = "avatar_uri"
        private const val KeyIsSetUp = "is_set_up"

        private val DefaultNames = listOf(
            "安静的归心者",
            "温柔记录者",
            "晨光旅人",
            "心湖观察者",
            "慢慢生长的人",
            "暖茶写作者"
        )
    }
}
