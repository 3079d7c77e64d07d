/*
 * Checks in a rendered activity that switching off follow-system unlocks the dark mode switch,
 * that turning dark mode on darkens the screen, and that both flags are stored.
 */
package com.taltetro.guixindiary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.taltetro.guixindiary.data.AppearanceSettings
import com.taltetro.guixindiary.data.AppearanceSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Real drawing on a fixed 360×640 dp xhdpi screen, that is 720×1280 px, so the sampled pixel is a
 * real colour at a known spot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest : AppTest() {
    @Test
    fun darkModeSwitchTakesOverOnceFollowSystemIsOff() {
        launchApp()
        waitForText("写第一篇")
        composeRule.onNodeWithContentDescription("设置").performClick()
        waitForText("跟随系统深色模式")
        val followSystem = composeRule.onNode(hasText("跟随系统深色模式") and isToggleable())
        val darkMode = composeRule.onNode(hasText("深色模式") and isToggleable())
        // Follow-system is on by default, so the dark mode row starts disabled.
        darkMode.assertIsNotEnabled()
        val lightBackground = backgroundLuminance()

        followSystem.performClick()
        darkMode.assertIsEnabled().performClick()
        composeRule.waitForIdle()
        // Luminance runs from 0 to 1, so a fall of more than 0.5 means the background went from
        // light to dark.
        assertTrue(backgroundLuminance() < lightBackground - 0.5f)
        assertEquals(
            AppearanceSettings(followSystemDarkMode = false, darkModeEnabled = true),
            AppearanceSettingsRepository(context).settings.value,
        )
    }

    /** Luminance of the screen's background, below the settings. */
    private fun backgroundLuminance(): Float {
        var pixel = 0
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // On the 720×1280 px screen this samples the pixel at (360, 960), below the two
            // setting rows.
            pixel = bitmap.getPixel(view.width / 2, view.height * 3 / 4)
        }
        return Color.luminance(pixel)
    }
}
