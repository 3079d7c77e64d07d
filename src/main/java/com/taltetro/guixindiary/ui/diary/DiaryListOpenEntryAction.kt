/*
 * When invoked, opens the captured diary entry by passing its id to onOpenEntry.
 */
package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

private class DiaryListOpenEntryAction(
    private val onOpenEntry: (Long) -> Unit,
    private val entry: DiaryEntry,
) : (() -> Unit) {
    override fun invoke() = onOpenEntry(entry.id)
}
