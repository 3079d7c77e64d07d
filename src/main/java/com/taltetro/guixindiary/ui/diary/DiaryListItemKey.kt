/*
 * Gives a lazy list the key of the entry at each index by applying key to items[index].
 */
package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

internal class DiaryListItemKey(
    private val key: (DiaryEntry) -> Any,
    private val items: List<DiaryEntry>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
