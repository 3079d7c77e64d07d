/*
 * Tests the diary list through the UI: grouping by day and ordering, search over entry fields,
 * delete with confirmation, and the empty-list prompt.
 */
package com.taltetro.guixindiary

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DiaryListTest : AppTest() {
    @Test
    fun entriesAreGroupedByDayNewestFirstAndOpen() {
        val now = System.currentTimeMillis()
        // One entry from a day ago and two a minute apart, so the list should show one group of 2
        // and one group of 1.
        launchApp(
            "小林",
            diaryEntry("昨天的日记", now - DayMillis),
            diaryEntry("早上的日记", now - 60_000),
            diaryEntry("刚才的日记", now),
        )
        waitForText("刚才的日记")
        composeRule.onNodeWithText("共 2 篇").assertExists()
        composeRule.onNodeWithText("共 1 篇").assertExists()
        // Screen tops must rise from newest to oldest; for example, the entry made now sits above
        // the one from a minute earlier.
        val tops = listOf("刚才的日记", "早上的日记", "昨天的日记").map {
            composeRule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
        }
        assertTrue(tops == tops.sorted())

        composeRule.onNodeWithText("早上的日记").performClick()
        waitForText("日记详情")
    }

    @Test
    fun searchFiltersOnAnyFieldAndClears() {
        val now = System.currentTimeMillis()
        launchApp("小林", diaryEntry("散步", now - 60_000, feelings = "平静"), diaryEntry("加班", now, feelings = "焦虑不安"))
        waitForText("散步")
        // The search box is the only editable node on the list screen, and 焦虑 appears only in the
        // second entry's feelings, not in any title.
        composeRule.onNode(hasSetTextAction()).performTextInput("焦虑")
        waitUntilGone("散步")
        composeRule.onNodeWithText("加班").assertExists()
        composeRule.onNodeWithContentDescription("清除搜索").performClick()
        waitForText("散步")
        // After clearing, the box holds only this text, which matches no entry.
        composeRule.onNode(hasSetTextAction()).performTextInput("找不到")
        waitForText("没有找到匹配的日记")
    }

    @Test
    fun deleteAsksFirstAndRemovesTheEntry() {
        val now = System.currentTimeMillis()
        launchApp("小林", diaryEntry("留下", now - 60_000), diaryEntry("删掉", now))
        waitForText("删掉")
        // Picks the delete icon inside the card titled 删掉, not the one in the other card.
        val deleteIcon = hasContentDescription("删除日记") and hasAnyAncestor(hasText("删掉"))
        composeRule.onNode(deleteIcon).performClick()
        // Cancelling the dialog must leave both entries stored.
        composeRule.onNodeWithText("取消").performClick()
        composeRule.onNodeWithText("删掉").assertExists()
        assertEquals(2, storedEntries().size)

        composeRule.onNode(deleteIcon).performClick()
        composeRule.onNodeWithText("删除后无法恢复。").assertExists()
        composeRule.onNodeWithText("删除").performClick()
        waitUntilGone("删掉")
        assertEquals(listOf("留下"), storedEntries().map { it.title })
    }

    @Test
    fun emptyListOffersToWriteTheFirstEntry() {
        launchApp()
        waitForText("写第一篇")
        composeRule.onNodeWithText("写第一篇").performClick()
        waitForText("新建日记")
    }
}
