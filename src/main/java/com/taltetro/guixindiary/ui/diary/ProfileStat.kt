package com.taltetro.guixindiary.ui.diary

/**
 * A simple labeled summary item with a value and description.
 */
data class ProfileStat(
    val label: String,
    val value: String,
    val description: String
)
