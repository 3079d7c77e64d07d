/*
 * Wraps saveProfile as a no-argument function object, so it can be passed wherever a () -> Unit
 * callback is expected.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.runtime.MutableState

/**
 * Action that saves the edited user profile.
 */
internal class ProfileEditSaveAction(
    private val viewModel: DiaryViewModel,
    private val onSaved: () -> Unit,
    private val nameState: MutableState<String>,
    private val avatarUriState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Passes the state holders themselves, not their current values.
        saveProfile(viewModel, onSaved, nameState, avatarUriState)
    }
}
