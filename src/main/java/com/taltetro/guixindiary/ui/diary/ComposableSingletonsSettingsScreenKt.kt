/*
 * Holds the settings screen's title text and back-arrow icon as composable lambdas created once,
 * so the same instances are reused as slots on each recomposition.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingsScreenKt {
    internal val settingsTitle: @Composable () -> Unit = {
        Text(text = "设置")
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回"
        )
    }
}
