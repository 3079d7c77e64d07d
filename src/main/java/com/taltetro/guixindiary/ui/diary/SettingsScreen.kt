/*
 * Renders the appearance settings. The view model's appearance settings are collected as Compose
 * state and shown as two switch rows. Each toggle goes back through a DiaryViewModel setter, so a
 * switch shows its new value only once the model's settings emit it. The dark mode row is disabled
 * while following the system is on, and the back button only calls onBack.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(model: DiaryViewModel, onBack: () -> Unit) {
    // Called without an initial value, so appearanceSettings is a StateFlow, and its current value
    // is shown on first composition.
    val appearanceSettings by model.appearanceSettings.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsSettingsScreenKt.settingsTitle,
                navigationIcon = {
                    IconButton(onClick = onBack, content = ComposableSingletonsSettingsScreenKt.backIcon)
                },
            )
        },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // This row is always enabled, and turning it off is what unlocks the row below.
            SettingSwitchRow(
                label = "跟随系统深色模式",
                checked = appearanceSettings.followSystemDarkMode,
                enabled = true,
                onCheckedChange = model::setFollowSystemDarkMode,
            )
            // The stored flag only counts while the theme does not follow the system.
            SettingSwitchRow(
                label = "深色模式",
                checked = appearanceSettings.darkModeEnabled,
                enabled = !appearanceSettings.followSystemDarkMode,
                onCheckedChange = model::setDarkModeEnabled,
            )
        }
    }
}

@Composable
private fun SettingSwitchRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The whole row is the click target, with Role.Switch. toggleable also merges the label and
    // the switch into one semantics node, which is what the tests find by text plus isToggleable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, modifier = Modifier.weight(1f))
        // No handler here, so taps reach only the row's toggleable; the Switch just draws the
        // state and greys out when enabled is false.
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}
