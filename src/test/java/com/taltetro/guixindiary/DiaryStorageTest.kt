/*
 * Exercises storage without any screen. It covers the view model saving and deleting entries, the
 * opening of a version-1 database file, and the defaults and name rules of the settings and
 * profile repositories.
 */
package com.taltetro.guixindiary

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.guixindiary.data.AppearanceSettings
import com.taltetro.guixindiary.data.AppearanceSettingsRepository
import com.taltetro.guixindiary.data.UserProfileRepository
import com.taltetro.guixindiary.ui.diary.DiaryFormState
import com.taltetro.guixindiary.ui.diary.DiaryViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DiaryStorageTest {
    @Before
    fun startOnNewDatabase() = resetDatabase()

    @Test
    fun savedEntriesPersistNewestCreatedFirstUntilDeleted() = runBlocking {
        val model = DiaryViewModel(context as Application)
        // A null id inserts a row and returns its new id; passing an id, as below, updates that
        // row and returns the same id.
        val firstId = model.saveEntry(null, DiaryFormState(title = "一"))
        val secondId = model.saveEntry(null, DiaryFormState(title = "二"))
        val created = repository().getEntry(firstId)!!
        assertEquals(created.createdAt, created.updatedAt)
        // A short pause makes the update time differ from the creation time.
        Thread.sleep(5)
        assertEquals(firstId, model.saveEntry(firstId, DiaryFormState(title = "一改")))
        val updated = repository().getEntry(firstId)!!
        assertEquals(created.createdAt, updated.createdAt)
        assertTrue(updated.updatedAt > created.updatedAt)
        // Updating the first entry does not move it ahead of the one created after it.
        assertEquals(listOf("二", "一改"), storedEntries().map { it.title })

        // Closing and forgetting the singleton makes the next read reopen the file, which shows
        // that the order and the data survive on disk.
        resetDatabase()
        assertEquals(listOf("二", "一改"), storedEntries().map { it.title })
        DiaryViewModel(context as Application).deleteEntry(secondId)
        // observeEntry emits null for a deleted id.
        assertNull(repository().observeEntry(secondId).first())
        assertEquals(listOf("一改"), storedEntries().map { it.title })
    }

    @Test
    fun versionOneFileOpensWithEmptyBeliefs() {
        // These are the text columns of a version-1 table: every DiaryEntry text field except
        // beliefs, twelve in all.
        val columns = listOf(
            "title", "event", "behavior", "copingStance", "bodySensation", "feelings",
            "feelingsAboutFeelings", "perceptions", "expectations", "yearnings", "selfMessage", "nextAction",
        )
        // Written at the app's database path before anything opens it, since @Before has already
        // dropped the singleton.
        val file = context.getDatabasePath("guixin_diary.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL(
                "CREATE TABLE diary_entries (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    columns.joinToString("") { "$it TEXT NOT NULL, " } +
                    "createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL)",
            )
            db.insert("diary_entries", null, ContentValues().apply {
                // Each column holds 旧 plus its own name; for example, title becomes 旧title.
                columns.forEach { put(it, "旧$it") }
                put("createdAt", 1L)
                put("updatedAt", 2L)
            })
            // Marked as version 1, so the app's database runs its upgrade when storedEntries opens
            // the file.
            db.version = 1
        }

        val entry = storedEntries().single()
        assertEquals("旧title", entry.title)
        assertEquals("旧nextAction", entry.nextAction)
        // The upgrade gives the old row an empty beliefs value and keeps both timestamps.
        assertEquals("", entry.beliefs)
        assertEquals(1L, entry.createdAt)
        assertEquals(2L, entry.updatedAt)
    }

    @Test
    fun freshRepositoriesAndProfileNameRules() {
        assertEquals(AppearanceSettings(followSystemDarkMode = true), AppearanceSettingsRepository(context).settings.value)
        val profiles = UserProfileRepository(context)
        assertFalse(profiles.profile.value.isSetUp)

        profiles.completeSetup("  小林  ", null)
        // A second repository reads the stored name, so the trimmed name was persisted and not
        // just held in memory.
        assertEquals("小林", UserProfileRepository(context).profile.value.name)

        // A blank name still completes setup, and a non-blank name is stored in its place.
        profiles.completeSetup(" \t ", null)
        val profile = UserProfileRepository(context).profile.value
        assertTrue(profile.isSetUp)
        assertTrue(profile.name.isNotBlank())
    }
}
