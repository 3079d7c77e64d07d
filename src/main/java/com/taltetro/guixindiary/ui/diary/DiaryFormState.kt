/*
 * Models the editable diary form as thirteen strings and converts it to and from the stored
 * DiaryEntry. toFormState loads an entry into the form for editing. toDiaryEntry trims every field
 * and attaches the id and timestamps the caller supplies. The Saver lets the form be kept in
 * saveable state.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import com.taltetro.guixindiary.data.DiaryEntry

/**
 * Every field defaults to empty, so DiaryFormState() is a blank new entry.
 */
data class DiaryFormState(
    val title: String = "",
    val event: String = "",
    val behavior: String = "",
    val copingStance: String = "",
    val bodySensation: String = "",
    val feelings: String = "",
    val feelingsAboutFeelings: String = "",
    val perceptions: String = "",
    val beliefs: String = "",
    val expectations: String = "",
    val yearnings: String = "",
    val selfMessage: String = "",
    val nextAction: String = ""
) {
    /**
     * restore reads by position and casts each item to String, so save and restore must list the
     * fields in the same order. A new field has to be added at the same position in both.
     */
    companion object {
        // 13 个字段按固定顺序保存和恢复，
        // 旋转屏幕或进程重建后表单内容得以保留。
        val Saver: Saver<DiaryFormState, Any> = listSaver(
            save = {
                listOf(
                    it.title,
                    it.event,
                    it.behavior,
                    it.copingStance,
                    it.bodySensation,
                    it.feelings,
                    it.feelingsAboutFeelings,
                    it.perceptions,
                    it.beliefs,
                    it.expectations,
                    it.yearnings,
                    it.selfMessage,
                    it.nextAction
                )
            },
            restore = {
                DiaryFormState(
                    title = it[0] as String,
                    event = it[1] as String,
                    behavior = it[2] as String,
                    copingStance = it[3] as String,
                    bodySensation = it[4] as String,
                    feelings = it[5] as String,
                    feelingsAboutFeelings = it[6] as String,
                    perceptions = it[7] as String,
                    beliefs = it[8] as String,
                    expectations = it[9] as String,
                    yearnings = it[10] as String,
                    selfMessage = it[11] as String,
                    nextAction = it[12] as String
                )
            }
        )
    }
}

/**
 * Copies stored values unchanged, without trimming, so editing starts from exactly what was saved.
 * The id and timestamps are not carried over, so the caller must keep them for the later
 * toDiaryEntry call.
 */
fun DiaryEntry.toFormState(): DiaryFormState {
    return DiaryFormState(
        title = title,
        event = event,
        behavior = behavior,
        copingStance = copingStance,
        bodySensation = bodySensation,
        feelings = feelings,
        feelingsAboutFeelings = feelingsAboutFeelings,
        perceptions = perceptions,
        beliefs = beliefs,
        expectations = expectations,
        yearnings = yearnings,
        selfMessage = selfMessage,
        nextAction = nextAction,
    )
}

/**
 * Trimming turns "  tired \n" into "tired", and a whitespace-only field becomes empty. id defaults
 * to 0L, but both timestamps are required, so saving an edit needs the entry's original createdAt
 * passed back in.
 */
fun DiaryFormState.toDiaryEntry(
    id: Long = 0L,
    createdAt: Long,
    updatedAt: Long,
): DiaryEntry {
    return DiaryEntry(
        id = id,
        title = title.trim(),
        event = event.trim(),
        behavior = behavior.trim(),
        copingStance = copingStance.trim(),
        bodySensation = bodySensation.trim(),
        feelings = feelings.trim(),
        feelingsAboutFeelings = feelingsAboutFeelings.trim(),
        perceptions = perceptions.trim(),
        beliefs = beliefs.trim(),
        expectations = expectations.trim(),
        yearnings = yearnings.trim(),
        selfMessage = selfMessage.trim(),
        nextAction = nextAction.trim(),
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}
