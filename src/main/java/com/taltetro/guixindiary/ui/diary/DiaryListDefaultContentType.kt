package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

/**
 * Yields null for every entry, meaning no content type is supplied.
 */
internal object DiaryListDefaultContentType : Function1<DiaryEntry, Nothing?> {
    override fun invoke(item: DiaryEntry): Nothing? = null
}
