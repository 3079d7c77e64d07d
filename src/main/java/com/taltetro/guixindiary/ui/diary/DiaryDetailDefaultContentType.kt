package com.taltetro.guixindiary.ui.diary

/**
 * Yields null for every item, meaning no content type is supplied.
 */
internal object DiaryDetailDefaultContentType : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? = null
}
