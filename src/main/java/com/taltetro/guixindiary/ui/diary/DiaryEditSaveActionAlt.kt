package com.taltetro.guixindiary.ui.diary

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the same seven inputs to saveEntry as DiaryEditSaveAction, but is private to this file.
 * The MutableState holders are passed as the same objects, so saveEntry reads their values when
 * invoked, not when constructed.
 */
private class DiaryEditSaveActionAlt(
    private val scope: CoroutineScope,
    private val isSaving: MutableState<Boolean>,
    private val viewModel: DiaryViewModel,
    private val entryId: Long?,
    private val formState: MutableState<DiaryFormState>,
    private val onSaved: (Long) -> Unit,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() = saveEntry(
        scope = scope,
        isSaving = isSaving,
        viewModel = viewModel,
        entryId = entryId,
        formState = formState,
        onSaved = onSaved,
        snackbarHostState = snackbarHostState,
    )
}
