/*
 * Covers the profile through the UI: first-run setup with a typed or skipped name, the writing
 * overview counts, editing the name, and loading a very large photo as the avatar.
 */
package com.taltetro.guixindiary

import android.graphics.Bitmap
import android.graphics.RenderNode
import android.net.Uri
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.taltetro.guixindiary.data.UserProfileRepository
import com.taltetro.guixindiary.ui.diary.loadAvatarBitmap
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

class ProfileTest : AppTest() {
    @Test
    fun setupStoresTheTrimmedNameAndOpensTheList() {
        launchApp(profileName = null)
        waitForText("欢迎来到归心日记")
        // The spaces around the name are trimmed both on screen and in storage.
        field("名字").performTextInput("  阿青  ")
        composeRule.onNodeWithText("开始使用").performClick()
        waitForText("写第一篇")
        composeRule.onNodeWithText("阿青").assertExists()
        assertEquals("阿青", UserProfileRepository(context).profile.value.name)
    }

    @Test
    fun skippingSetupGivesADefaultName() {
        launchApp(profileName = null)
        waitForText("跳过，使用随机资料")
        // Skipping still completes setup; the test reads back whatever name was generated and
        // expects it to be shown.
        composeRule.onNodeWithText("跳过，使用随机资料").performClick()
        waitForText("写第一篇")
        val profile = UserProfileRepository(context).profile.value
        assertTrue(profile.isSetUp && profile.name.isNotBlank())
        composeRule.onNodeWithText(profile.name).assertExists()
    }

    @Test
    fun profilePageShowsTheWritingOverview() {
        val now = System.currentTimeMillis()
        // Entries from 10 days ago, 2 days ago and now: all three fall in the last 30 days and two
        // in the last 7.
        launchApp(
            "小林",
            diaryEntry("一", now - 10 * DayMillis),
            diaryEntry("二", now - 2 * DayMillis),
            diaryEntry("三", now),
        )
        waitForText("三")
        // Tapping the profile name on the list opens the profile page.
        composeRule.onNodeWithText("小林").performClick()
        waitForText("写作概览")
        val list = composeRule.onNode(hasScrollAction())
        // Each statistic is found as a node that carries both its label and its value, and the
        // list scrolls until that node appears.
        list.performScrollToNode(hasText("总篇数") and hasText("3"))
        list.performScrollToNode(hasText("近 7 天") and hasText("2"))
        // For this check and the next, the last 30 days hold all 3 entries, and the daily average
        // is 3 ÷ 11 ≈ 0.27, shown to one decimal as 0.3.
        list.performScrollToNode(hasText("近 30 天") and hasText("3"))
        // Three entries over eleven calendar days.
        list.performScrollToNode(hasText("日均篇数") and hasText("0.3"))
    }

    @Test
    fun editedNameIsShownAndStored() {
        launchApp("小林")
        waitForText("小林")
        composeRule.onNodeWithText("小林").performClick()
        waitForText("个人主页")
        composeRule.onNodeWithContentDescription("编辑资料").performClick()
        waitForText("编辑资料")
        field("名字").performTextReplacement("阿青")
        composeRule.onNodeWithText("保存").performClick()
        waitForText("个人主页")
        composeRule.onNodeWithText("阿青").assertExists()
        assertEquals("阿青", UserProfileRepository(context).profile.value.name)
    }

    /**
     * Native graphics mode, so a real bitmap is encoded and decoded and a real RenderNode canvas
     * draws it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFullSizePhotoLoadsSmallEnoughToDrawAsTheAvatar() {
        val photo = File(context.filesDir, "photo.png")
        photo.outputStream().use {
            // 8000 × 6000 pixels at 4 bytes each comes to 192,000,000 bytes before any
            // downscaling.
            Bitmap.createBitmap(8000, 6000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // loadAvatarBitmap suspends, hence runBlocking. A null result fails the test at !!, and
        // the test passes only if the draw below does not throw.
        val avatar = runBlocking { loadAvatarBitmap(context, Uri.fromFile(photo).toString()) }!!
        // Compose draws the avatar into a RenderNode, whose canvas throws for a bitmap past its limit.
        RenderNode("avatar").beginRecording().drawBitmap(avatar, 0f, 0f, null)
    }
}
