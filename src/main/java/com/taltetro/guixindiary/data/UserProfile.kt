/*
 * Immutable user profile; the all-default value means setup has not happened yet.
 */
package com.taltetro.guixindiary.data

data class UserProfile(
    val name: String = "",
    val avatarUri: String = "",
    val isSetUp: Boolean = false
)
