/*
 * Shows the fixed copied-text message in the given snackbar host.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.material3.SnackbarHostState

internal suspend fun showCopiedSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("文稿已复制")
}
