/*
 * Follows one stored entry through its detail screen: the fields shown, the generated draft text,
 * copying it, visiting the editor and deleting it.
 */
package com.taltetro.guixindiary

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DiaryDetailTest : AppTest() {
    @Test
    fun detailShowsRecordAndDraftCopiesEditsAndDeletes() {
        launchApp(
            "小林",
            diaryEntry("周一", System.currentTimeMillis(), event = "开会时被打断", beliefs = "我必须完美"),
        )
        waitForText("周一")
        composeRule.onNodeWithText("周一").performClick()
        waitForText("开会时被打断")
        composeRule.onNodeWithText("我必须完美").assertExists()

        val draftMatcher = hasText("今天我想记录的是：开会时被打断", substring = true)
        // The draft sits low in the scrollable detail, so it is scrolled into view before its node
        // is read.
        composeRule.onNode(hasScrollAction()).performScrollToNode(draftMatcher)
        // Joins every text part of the node into the one string that the clipboard is expected to
        // hold.
        val draft = composeRule.onNode(draftMatcher).fetchSemanticsNode()
            .config[SemanticsProperties.Text].joinToString("") { it.text }
        assertTrue(draft.startsWith("周一"))
        // The entry's behavior field is empty, so the draft carries this placeholder sentence for
        // it.
        assertTrue(draft.contains("自己的行为是：我还在观察自己当时做了什么、说了什么，以及没有做什么。"))

        composeRule.onNode(hasScrollAction()).performScrollToNode(hasText("复制文稿"))
        composeRule.onNodeWithText("复制文稿").performClick()
        waitForText("文稿已复制")
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(draft, clipboard.primaryClip!!.getItemAt(0).text.toString())

        composeRule.onNodeWithContentDescription("编辑").performClick()
        waitForText("编辑日记")
        composeRule.onNodeWithContentDescription("返回").performClick()
        waitForText("日记详情")
        composeRule.onNodeWithContentDescription("删除").performClick()
        waitForText("删除后无法恢复。")
        // Matched by text, this is the dialog's confirm button; the toolbar icon above was matched
        // by content description.
        composeRule.onNodeWithText("删除").performClick()
        // Deleting the only entry returns to a list that shows its empty-state prompt.
        waitForText("写第一篇")
        assertTrue(storedEntries().isEmpty())
    }
}
