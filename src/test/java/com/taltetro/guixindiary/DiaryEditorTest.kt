/*
 * Drives the editor through the UI and checks what reaches the database: a new entry, a blank form
 * that is refused, and an edit that keeps its creation time.
 */
package com.taltetro.guixindiary

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DiaryEditorTest : AppTest() {
    @Test
    fun newDiaryIsSavedAndItsDetailOpens() {
        launchApp()
        waitForText("写第一篇")
        composeRule.onNodeWithContentDescription("新建日记").performClick()
        waitForText("新建日记")
        // The writing-method help dialog has to be closed with its confirm button before the
        // fields are used.
        composeRule.onNodeWithContentDescription("写作方法").performClick()
        waitForText("内核稳定")
        composeRule.onNodeWithText("知道了").performClick()
        composeRule.onNodeWithText("内核稳定").assertDoesNotExist()

        field("标题").performTextInput("雨天")
        field("事件").performTextInput("下班时淋了雨")
        field("感受").performTextInput("有点委屈")
        composeRule.onNodeWithContentDescription("保存").performClick()
        waitForText("日记详情")
        val entry = storedEntries().single()
        assertEquals(listOf("雨天", "下班时淋了雨", "有点委屈"), listOf(entry.title, entry.event, entry.feelings))
        // A new entry stores one timestamp as both its creation and its update time.
        assertEquals(entry.createdAt, entry.updatedAt)
    }

    @Test
    fun blankFormIsNotSaved() {
        launchApp()
        waitForText("写第一篇")
        composeRule.onNodeWithContentDescription("新建日记").performClick()
        // A title of only spaces counts as blank, so saving shows the warning and stores nothing.
        field("标题").performTextInput("   ")
        composeRule.onNodeWithContentDescription("保存").performClick()
        waitForText("请至少写下一项内容")
        assertTrue(storedEntries().isEmpty())
    }

    @Test
    fun editedEntryKeepsItsCreationTime() {
        // Created a day ago, so the later update time is larger without any waiting.
        val createdAt = System.currentTimeMillis() - DayMillis
        launchApp("小林", diaryEntry("旧标题", createdAt, event = "事件一"))
        waitForText("旧标题")
        composeRule.onNodeWithText("旧标题").performClick()
        waitForText("日记详情")
        composeRule.onNodeWithContentDescription("编辑").performClick()
        // Waits until the editor has put the stored title into its field, so the replacement below
        // works on loaded text.
        waitFor(hasSetTextAction() and hasText("旧标题"))
        field("事件").assertTextContains("事件一")
        field("标题").performTextReplacement("新标题")
        composeRule.onNodeWithContentDescription("保存").performClick()
        waitForText("日记详情")
        waitForText("新标题")
        val entry = storedEntries().single()
        assertEquals("新标题", entry.title)
        // Editing leaves createdAt as stored and only moves updatedAt forward.
        assertEquals(createdAt, entry.createdAt)
        assertTrue(entry.updatedAt > createdAt)
    }
}
