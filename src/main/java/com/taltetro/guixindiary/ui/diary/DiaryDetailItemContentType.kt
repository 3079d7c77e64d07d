/*
 * Turns a per-field content-type function into the index-based form lazy lists expect, by looking
 * up each index in items.
 */
package com.taltetro.guixindiary.ui.diary

internal class DiaryDetailItemContentType(
    private val contentType: (DiaryFieldValue) -> Any?,
    private val items: List<DiaryFieldValue>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
