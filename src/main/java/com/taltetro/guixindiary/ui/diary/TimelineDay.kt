package com.taltetro.guixindiary.ui.diary

/**
 * A UI model describing grouped diary entries for one day.
 */
data class TimelineDay(
    val dateLabel: String,
    val count: Int,
    val firstEntryIndex: Int
)
