package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryDetailScreen(
    entryId: Long,
    model: DiaryViewModel,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onDeleted: () -> Unit,
) {
    // Null while loading and once the entry is deleted: the screen then shows no fields.
    val entry by remember(entryId) { model.observeEntry(entryId) }.collectAsState(initial = null)
    var confirmDelete by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val clipboardManager = LocalClipboardManager.current
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                title = DiaryScreenSingletons.detailTitle,
                navigationIcon = {
                    IconButton(onClick = onBack, content = DiaryScreenSingletons.backIconInDetail)
                },
                actions = {
                    IconButton(onClick = onEdit, content = DiaryScreenSingletons.editIcon)
                    IconButton(
                        onClick = { confirmDelete = true },
                        content = DiaryScreenSingletons.deleteIconLabeled,
                    )
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        val shown = entry ?: return@Scaffold
        val fields = shown.toFormState().fieldValues().filter { it.value.isNotBlank() }
        val draft = shown.generateReflectionText()
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(content = DiaryScreenSingletons.originalRecordHeader)
            items(
                count = fields.size,
                key = DiaryDetailItemKey({ it.label }, fields),
                contentType = DiaryDetailItemContentType(DiaryDetailDefaultContentType, fields),
                itemContent = DiaryDetailFieldItem(fields),
            )
            item(content = DiaryScreenSingletons.generatedDraftHeader)
            item {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = draft,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.padding(16.dp),
                    )
                }
            }
            item {
                Button(
                    onClick = {
                        clipboardManager.setText(AnnotatedString(draft))
                        scope.launch { showCopiedSnackbar(snackbarHostState) }
                    },
                    content = DiaryScreenSingletons.copyDraftButtonContent,
                )
            }
        }
    }

    if (confirmDelete) {
        DeleteConfirmDialog(
            onConfirm = {
                confirmDelete = false
                scope.launch { deleteEntryAndNotify(model, entryId, onDeleted) }
            },
            onDismiss = { confirmDelete = false },
        )
    }
}

@Composable
internal fun RawFieldCard(field: DiaryFieldValue) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = field.label,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(text = field.value, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

@Composable
internal fun SectionTitle(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
}
