package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryEditScreen(
    entryId: Long?,
    model: DiaryViewModel,
    onBack: () -> Unit,
    onSaved: (Long) -> Unit,
) {
    val formState = rememberSaveable(stateSaver = DiaryFormState.Saver) { mutableStateOf(DiaryFormState()) }
    // Saved with the form, so a recreated screen keeps the user's edits instead of reloading.
    var loaded by rememberSaveable { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false) }
    var showWritingMethods by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    LaunchedEffect(entryId) {
        if (!loaded && entryId != null) {
            model.observeEntry(entryId).first()?.let { formState.value = it.toFormState() }
        }
        loaded = true
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (entryId == null) "新建日记" else "编辑日记") },
                navigationIcon = { IconButton(onClick = onBack, content = DiaryScreenSingletons.backIcon) },
                actions = {
                    IconButton(
                        onClick = { showWritingMethods = true },
                        content = DiaryScreenSingletons.writingMethodInfoIcon,
                    )
                    IconButton(
                        onClick = DiaryEditSaveAction(
                            scope, isSaving, model, entryId, formState, onSaved, snackbarHostState,
                        ),
                        content = DiaryScreenSingletons.saveIcon,
                    )
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            formState.value.fieldValues().forEachIndexed { index, field ->
                OutlinedTextField(
                    value = field.value,
                    onValueChange = { formState.value = formState.value.withField(index, it) },
                    label = { Text(field.label) },
                    singleLine = index == 0,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    if (showWritingMethods) {
        AlertDialog(
            onDismissRequest = { showWritingMethods = false },
            confirmButton = {
                TextButton(
                    onClick = { showWritingMethods = false },
                    content = DiaryScreenSingletons.gotItButtonText,
                )
            },
            title = DiaryScreenSingletons.stableCoreText,
            text = DiaryScreenSingletons.writingMethodsContent,
        )
    }
}

/**
 * Sets the field at [index] of fieldValues().
 */
private fun DiaryFormState.withField(index: Int, value: String): DiaryFormState = when (index) {
    0 -> copy(title = value)
    1 -> copy(event = value)
    2 -> copy(behavior = value)
    3 -> copy(copingStance = value)
    4 -> copy(bodySensation = value)
    5 -> copy(feelings = value)
    6 -> copy(feelingsAboutFeelings = value)
    7 -> copy(perceptions = value)
    8 -> copy(beliefs = value)
    9 -> copy(expectations = value)
    10 -> copy(yearnings = value)
    11 -> copy(selfMessage = value)
    else -> copy(nextAction = value)
}

/**
 * Saves the form unless a save is running or every field is blank, then hands the saved id to
 * onSaved; a failure is shown in a snackbar.
 */
internal fun saveEntry(
    scope: CoroutineScope,
    isSaving: MutableState<Boolean>,
    viewModel: DiaryViewModel,
    entryId: Long?,
    formState: MutableState<DiaryFormState>,
    onSaved: (Long) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    if (isSaving.value) return
    val form = formState.value
    if (form.fieldValues().all { it.value.isBlank() }) {
        scope.launch { snackbarHostState.showSnackbar("请至少写下一项内容") }
        return
    }
    isSaving.value = true
    scope.launch {
        try {
            onSaved(viewModel.saveEntry(entryId, form))
        } catch (e: Exception) {
            snackbarHostState.showSnackbar(e.message ?: "保存失败")
        } finally {
            isSaving.value = false
        }
    }
}

@Composable
internal fun WritingMethodItem(title: String, description: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(text = description, style = MaterialTheme.typography.bodyMedium)
    }
}
