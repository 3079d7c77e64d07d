/*
 * Wraps completeSetup as a no-argument function object, so it can be passed wherever a () -> Unit
 * callback is expected.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.runtime.MutableState

/**
 * Action that completes profile setup.
 */
internal class ProfileSetupCompleteAction(
    private val viewModel: DiaryViewModel,
    private val onComplete: () -> Unit,
    private val nameState: MutableState<String>,
    private val avatarUriState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Passes the state holders themselves, not their current values.
        completeSetup(viewModel, onComplete, nameState, avatarUriState)
    }
}
