package com.taltetro.guixindiary.ui.diary

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * The thirteen fields are non-null Strings, so every saved list holds only String values.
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
     * Restore reads by position, so save and restore must list the fields in the same order. A
     * wrong order swaps values silently because every item is a String. A missing item throws on
     * restore.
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
