/*
 * Builds lazy-list item content that shows the field at each index as a raw card; an index must
 * lie within items.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun DiaryDetailFieldItem(
    items: List<DiaryFieldValue>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    RawFieldCard(field = items[index])
}
