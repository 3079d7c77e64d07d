/*
 * Deletes the entry by id through the view model, then calls onDeleted; if deletion throws, the
 * callback is skipped.
 */
package com.taltetro.guixindiary.ui.diary

internal suspend fun deleteEntryAndNotify(
    viewModel: DiaryViewModel,
    entryId: Long,
    onDeleted: () -> Unit,
) {
    viewModel.deleteEntry(entryId)
    onDeleted()
}
