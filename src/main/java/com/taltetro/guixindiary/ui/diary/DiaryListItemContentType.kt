/*
 * Maps a lazy-list index to the content type of the diary entry at that index, using the given
 * per-entry function.
 */
package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

internal class DiaryListItemContentType(
    private val contentType: (DiaryEntry) -> Any?,
    private val items: List<DiaryEntry>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
