package com.taltetro.guixindiary

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.guixindiary.data.DiaryEntry
import com.taltetro.guixindiary.data.DiaryRepository
import com.taltetro.guixindiary.data.GuixinDiaryDatabase
import com.taltetro.guixindiary.data.UserProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith

internal val context: Context get() = ApplicationProvider.getApplicationContext()

/**
 * Robolectric gives each test new app folders but keeps static fields, so the database singleton
 * that an earlier test opened is closed and forgotten.
 */
internal fun resetDatabase() {
    val field = GuixinDiaryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as GuixinDiaryDatabase?)?.close()
    field.set(null, null)
}

internal fun repository() = DiaryRepository(GuixinDiaryDatabase.getDatabase(context).diaryDao())

internal fun storedEntries(): List<DiaryEntry> = runBlocking { repository().observeEntries().first() }

internal fun diaryEntry(
    title: String,
    createdAt: Long,
    event: String = "",
    feelings: String = "",
    beliefs: String = "",
) = DiaryEntry(
    title = title, event = event, behavior = "", copingStance = "", bodySensation = "",
    feelings = feelings, feelingsAboutFeelings = "", perceptions = "", beliefs = beliefs,
    expectations = "", yearnings = "", selfMessage = "", nextAction = "",
    createdAt = createdAt, updatedAt = createdAt,
)

internal const val DayMillis = 24 * 60 * 60 * 1000L

/**
 * Base of the UI tests: each test stores what it needs, then starts MainActivity as a user would.
 */
@RunWith(AndroidJUnit4::class)
@OptIn(ExperimentalTestApi::class)
abstract class AppTest {
    // Composition effects run on the main thread as in the app; the rule's own test dispatcher would
    // resume them on the thread where a database call finished.
    @get:Rule
    val composeRule = createEmptyComposeRule(effectContext = Dispatchers.Main)

    protected var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun startFresh() {
        resetDatabase()
        // The lifecycle library keeps the first test's Application in a static factory, whose view
        // models would then read that test's preferences.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }
            .set(null, null)
    }

    @After
    fun closeActivity() {
        scenario?.close()
    }

    fun launchApp(profileName: String? = "小林", vararg entries: DiaryEntry): List<Long> {
        profileName?.let { UserProfileRepository(context).completeSetup(it, null) }
        val ids = runBlocking { entries.map { repository().insertEntry(it) } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        return ids
    }

    fun waitFor(matcher: SemanticsMatcher) = composeRule.waitUntilAtLeastOneExists(matcher, 5_000)

    fun waitForText(text: String) = waitFor(hasText(text))

    fun waitUntilGone(text: String) = composeRule.waitUntilDoesNotExist(hasText(text), 5_000)

    fun field(label: String) = composeRule.onNode(hasSetTextAction() and hasText(label))
}
