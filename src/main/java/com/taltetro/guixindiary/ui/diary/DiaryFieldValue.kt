package com.taltetro.guixindiary.ui.diary

/**
 * One field of a diary entry: its label in the app's language and its text.
 */
data class DiaryFieldValue(
    val label: String,
    val value: String,
)

/**
 * The thirteen fields in the order of DiaryFormState, labelled after the layers of the iceberg that
 * the writing methods and generateReflectionText() walk through.
 */
fun DiaryFormState.fieldValues(): List<DiaryFieldValue> = listOf(
    DiaryFieldValue("标题", title),
    DiaryFieldValue("事件", event),
    DiaryFieldValue("行为", behavior),
    DiaryFieldValue("应对姿态", copingStance),
    DiaryFieldValue("身体感觉", bodySensation),
    DiaryFieldValue("感受", feelings),
    DiaryFieldValue("感受的感受", feelingsAboutFeelings),
    DiaryFieldValue("观点", perceptions),
    DiaryFieldValue("信念", beliefs),
    DiaryFieldValue("期待", expectations),
    DiaryFieldValue("渴望", yearnings),
    DiaryFieldValue("自我", selfMessage),
    DiaryFieldValue("下一步行动", nextAction),
)
