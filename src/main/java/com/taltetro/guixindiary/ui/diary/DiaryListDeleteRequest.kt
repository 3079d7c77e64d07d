/*
 * When invoked, marks the captured entry as pending deletion by writing it into a shared state
 * holder.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.runtime.MutableState

import com.taltetro.guixindiary.data.DiaryEntry

private class DiaryListDeleteRequest(
    private val entry: DiaryEntry,
    private val entryToDelete: MutableState<DiaryEntry?>,
) : (() -> Unit) {
    override fun invoke() {
        // Replaces any entry that was already pending.
        entryToDelete.value = entry
    }
}
