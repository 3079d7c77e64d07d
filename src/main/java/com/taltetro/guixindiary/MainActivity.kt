/*
 * Runs the whole diary UI in one activity. It gets the DiaryViewModel, collects its appearance
 * settings as Compose state, and picks light or dark before drawing GuixinDiaryApp inside
 * GuixinDiaryTheme. Any change to the settings recomposes this block and switches the theme.
 */
package com.taltetro.guixindiary

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.taltetro.guixindiary.ui.diary.DiaryViewModel
import com.taltetro.guixindiary.ui.diary.GuixinDiaryApp
import com.taltetro.guixindiary.ui.theme.GuixinDiaryTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // viewModel() keeps the same instance across recompositions and configuration changes,
            // and that instance is the one passed to GuixinDiaryApp.
            val viewModel: DiaryViewModel = viewModel()
            val appearanceSettings by viewModel.appearanceSettings.collectAsState()
            val systemDarkTheme = isSystemInDarkTheme()
            // When following the system, the saved darkModeEnabled is ignored: a dark system with
            // settings (true, false) still gives a dark theme.
            val darkTheme = if (appearanceSettings.followSystemDarkMode) {
                systemDarkTheme
            } else {
                appearanceSettings.darkModeEnabled
            }
            GuixinDiaryTheme(
                darkTheme = darkTheme,
                dynamicColor = false,
            ) {
                GuixinDiaryApp(viewModel)
            }
        }
    }
}
