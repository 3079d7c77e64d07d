/*
 * Bundles every input of saveEntry into a no-argument callable, so a save control can be handed
 * one object. Each invocation forwards the stored scope, saving flag, view model, entry id, form
 * state, snackbar host and onSaved callback unchanged.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class DiaryEditSaveAction(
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
