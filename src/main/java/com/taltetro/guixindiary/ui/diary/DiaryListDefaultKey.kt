package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

/**
 * Yields null for every entry, meaning no explicit key is supplied.
 */
internal object DiaryListDefaultKey : Function1<DiaryEntry, Nothing?> {
    override fun invoke(item: DiaryEntry): Nothing? = null
}
