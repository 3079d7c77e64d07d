/*
 * Turns a per-field key function into an index-based key lookup over items.
 */
package com.taltetro.guixindiary.ui.diary

internal class DiaryDetailItemKey(
    private val key: (DiaryFieldValue) -> Any,
    private val items: List<DiaryFieldValue>,
) : Function1<Int, Any> {
    /**
     * An index outside items throws, so items must be the same list the lazy list was given.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
