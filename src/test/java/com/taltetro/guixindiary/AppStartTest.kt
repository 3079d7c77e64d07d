/*
 * Checks the start screen: with no stored profile the app opens on the setup welcome, and with a
 * stored name it opens on the diary list.
 */
package com.taltetro.guixindiary

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class AppStartTest : AppTest() {
    @Test
    fun freshInstallOpensOnProfileSetup() {
        launchApp(profileName = null)
        waitForText("欢迎来到归心日记")
    }

    @Test
    fun setUpProfileOpensOnDiaryList() {
        launchApp("小林")
        waitForText("归心日记")
        composeRule.onNodeWithText("欢迎来到归心日记").assertDoesNotExist()
    }
}
