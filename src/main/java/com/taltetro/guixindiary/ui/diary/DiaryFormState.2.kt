package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

/**
 * Copies only the text fields; id and timestamps stay on the entry and must be supplied again when
 * converting back.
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
 * Every text field is trimmed, so whitespace-only input is saved as an empty string. id defaults
 * to 0L, so callers saving an existing entry must pass its id and original createdAt.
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
