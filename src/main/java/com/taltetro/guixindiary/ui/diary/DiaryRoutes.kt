/*
 * Defines route strings for the diary, profile and settings screens, with helpers that fill an
 * entry id into the parameterized routes.
 */
package com.taltetro.guixindiary.ui.diary

internal object DiaryRoutes {
    const val List = "diaries"
    const val New = "diaries/new"
    const val Detail = "diaries/{entryId}"
    const val Edit = "diaries/{entryId}/edit"
    const val Profile = "profile"
    const val ProfileEdit = "profile/edit"
    const val ProfileSetup = "profile/setup"
    const val Settings = "settings"

    /**
     * For id 7 this gives "diaries/7", which fits the Detail pattern.
     */
    fun detail(entryId: Long): String = "diaries/$entryId"

    fun edit(entryId: Long): String = "diaries/$entryId/edit"
}
