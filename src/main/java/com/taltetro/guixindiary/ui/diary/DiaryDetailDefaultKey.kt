package com.taltetro.guixindiary.ui.diary

/**
 * Yields null for every item, meaning no explicit key is supplied.
 */
internal object DiaryDetailDefaultKey : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? = null
}
