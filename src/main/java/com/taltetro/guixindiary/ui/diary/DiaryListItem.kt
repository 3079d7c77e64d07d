/*
 * Shows one diary entry from a lazy list as a DiaryEntryCard, picked by index. Delete only records
 * the entry in state owned by the caller.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.taltetro.guixindiary.data.DiaryEntry

internal class DiaryListItem(
    private val items: List<DiaryEntry>,
    private val onOpenEntry: (Long) -> Unit,
    private val entryToDelete: MutableState<DiaryEntry?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val entry = items[index]
        // Keyed on both the callback and the entry, so a new callback from the caller replaces the
        // stale lambda instead of being hidden by it.
        val onOpen = remember(onOpenEntry, entry) { { onOpenEntry(entry.id) } }
        val onDelete = remember(entry) { { entryToDelete.value = entry } }

        DiaryEntryCard(
            entry = entry,
            onOpen = onOpen,
            onDelete = onDelete,
        )
    }
}
