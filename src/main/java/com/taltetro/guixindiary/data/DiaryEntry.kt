/*
 * One diary record stored as a row of diary_entries: a title, twelve free-text reflection fields
 * and two timestamps.
 */
package com.taltetro.guixindiary.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the key on insert. The timestamps have no defaults, so every
 * caller must supply them.
 */
@Entity(tableName = "diary_entries")
data class DiaryEntry(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val title: String,
    val event: String,
    val behavior: String,
    val copingStance: String,
    val bodySensation: String,
    val feelings: String,
    val feelingsAboutFeelings: String,
    val perceptions: String,
    val beliefs: String,
    val expectations: String,
    val yearnings: String,
    val selfMessage: String,
    val nextAction: String,
    val createdAt: Long,
    val updatedAt: Long,
)
