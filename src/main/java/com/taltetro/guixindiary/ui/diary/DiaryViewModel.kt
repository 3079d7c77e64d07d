/*
 * Exposes diary entries, the user profile and appearance settings as StateFlows, and forwards
 * edits to three repositories built from the application. Entry saves and deletes switch to the IO
 * dispatcher and must be called from a coroutine. Profile and appearance changes are delegated
 * directly. A save first loads any existing entry, so edits keep their original creation time.
 */
package com.taltetro.guixindiary.ui.diary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.taltetro.guixindiary.data.AppearanceSettings
import com.taltetro.guixindiary.data.AppearanceSettingsRepository
import com.taltetro.guixindiary.data.DiaryEntry
import com.taltetro.guixindiary.data.DiaryRepository
import com.taltetro.guixindiary.data.GuixinDiaryDatabase
import com.taltetro.guixindiary.data.UserProfile
import com.taltetro.guixindiary.data.UserProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class DiaryViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = DiaryRepository(
        GuixinDiaryDatabase.getDatabase(application).diaryDao(),
    )
    private val userProfileRepository = UserProfileRepository(application)
    private val appearanceSettingsRepository = AppearanceSettingsRepository(application)

    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves. Observers see an empty
     * list until the first emission.
     */
    val entries: StateFlow<List<DiaryEntry>> = repository.observeEntries()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList(),
        )

    val userProfile: StateFlow<UserProfile> = userProfileRepository.profile
    val appearanceSettings: StateFlow<AppearanceSettings> = appearanceSettingsRepository.settings

    fun observeEntry(id: Long?): Flow<DiaryEntry?> {
        // A null or non-positive id means there is no stored entry, so a single null is emitted
        // instead of a query.
        return if (id == null || id <= 0) {
            flowOf(null)
        } else {
            repository.observeEntry(id)
        }
    }

    suspend fun saveEntry(id: Long?, formState: DiaryFormState): Long = withContext(Dispatchers.IO) {
        val currentTimestamp = System.currentTimeMillis()
        // A positive id that is not found also yields null, so that case falls through to an
        // insert.
        val existingEntry = if (id == null || id <= 0) null else repository.getEntry(id)
        val entry = formState.toDiaryEntry(
            id = existingEntry?.id ?: 0,
            createdAt = existingEntry?.createdAt ?: currentTimestamp,
            updatedAt = currentTimestamp,
        )

        if (existingEntry == null) {
            // For a new entry the result of insertEntry is returned, while an update returns the
            // existing id.
            repository.insertEntry(entry)
        } else {
            repository.updateEntry(entry)
            existingEntry.id
        }
    }

    suspend fun deleteEntry(id: Long) {
        withContext(Dispatchers.IO) {
            repository.deleteEntryById(id)
        }
    }

    fun completeProfileSetup(nameInput: String, avatarUriInput: String?) {
        userProfileRepository.completeSetup(nameInput = nameInput, avatarUriInput = avatarUriInput)
    }

    fun setFollowSystemDarkMode(enabled: Boolean) {
        appearanceSettingsRepository.setFollowSystemDarkMode(enabled)
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        appearanceSettingsRepository.setDarkModeEnabled(enabled)
    }
}
