/*
 * Deletes a list entry through the view model, using its id.
 */
package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

internal suspend fun deleteListEntry(
    viewModel: DiaryViewModel,
    entry: DiaryEntry,
) {
    viewModel.deleteEntry(entry.id)
}
