package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.taltetro.guixindiary.data.DiaryEntry
import com.taltetro.guixindiary.data.UserProfile
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

private val DayFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日 EEEE", Locale.CHINA)
private val TimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryListScreen(
    model: DiaryViewModel,
    profile: UserProfile,
    onNewDiary: () -> Unit,
    onOpenDiary: (Long) -> Unit,
    onProfile: () -> Unit,
    onSettings: () -> Unit,
) {
    val entries by model.entries.collectAsState()
    var query by rememberSaveable { mutableStateOf("") }
    val entryToDelete = remember { mutableStateOf<DiaryEntry?>(null) }
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                title = DiaryScreenSingletons.titleText,
                actions = {
                    TextButton(onClick = onProfile) {
                        AvatarImage(avatarUri = profile.avatarUri, size = 28.dp)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(profile.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    IconButton(onClick = onSettings, content = DiaryScreenSingletons.settingsIcon)
                    IconButton(onClick = onNewDiary, content = DiaryScreenSingletons.newDiaryIcon)
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            if (entries.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("还没有日记", style = MaterialTheme.typography.titleMedium)
                    Button(onClick = onNewDiary, content = DiaryScreenSingletons.writeFirstButtonContent)
                }
                return@Column
            }
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                leadingIcon = DiaryScreenSingletons.searchIcon,
                trailingIcon = if (query.isEmpty()) null else {
                    { IconButton(onClick = { query = "" }, content = DiaryScreenSingletons.clearSearchIcon) }
                },
                placeholder = DiaryScreenSingletons.searchTitle,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
            val shown = entries.filter { entry ->
                entry.toFormState().fieldValues().any { it.value.contains(query, ignoreCase = true) }
            }
            if (shown.isEmpty()) {
                Text(
                    text = "没有找到匹配的日记",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(16.dp),
                )
                return@Column
            }
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                timelineDays(shown).forEach { day ->
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(day.dateLabel, fontWeight = FontWeight.SemiBold)
                            Spacer(modifier = Modifier.width(8.dp))
                            Text("共 ${day.count} 篇", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                    val dayEntries = shown.subList(day.firstEntryIndex, day.firstEntryIndex + day.count)
                    val listItem = DiaryListItem(dayEntries, onOpenDiary, entryToDelete)
                    items(
                        count = day.count,
                        key = DiaryListItemKey({ it.id }, dayEntries),
                        contentType = DiaryListItemContentType(DiaryListDefaultContentType, dayEntries),
                    ) { offset -> listItem(this, offset) }
                }
            }
        }
    }

    entryToDelete.value?.let { entry ->
        DeleteConfirmDialog(
            onConfirm = {
                entryToDelete.value = null
                scope.launch { deleteListEntry(model, entry) }
            },
            onDismiss = { entryToDelete.value = null },
        )
    }
}

/**
 * Groups entries, already ordered newest created first, by the local day they were created.
 */
private fun timelineDays(entries: List<DiaryEntry>): List<TimelineDay> {
    val zoneId = ZoneId.systemDefault()
    return entries.withIndex()
        .groupBy { Instant.ofEpochMilli(it.value.createdAt).atZone(zoneId).format(DayFormatter) }
        .map { (dateLabel, group) -> TimelineDay(dateLabel, group.size, group.first().index) }
}

@Composable
internal fun DiaryEntryCard(entry: DiaryEntry, onOpen: () -> Unit, onDelete: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = entry.title.ifBlank { UntitledDiaryTitle },
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (entry.event.isNotBlank()) {
                    Text(
                        text = entry.event,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Text(
                    text = Instant.ofEpochMilli(entry.createdAt).atZone(ZoneId.systemDefault()).format(TimeFormatter),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            IconButton(onClick = onDelete, content = DiaryScreenSingletons.deleteIcon)
        }
    }
}

/**
 * Asks before an entry is deleted, from the list and from the detail screen alike.
 */
@Composable
internal fun DeleteConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = DiaryScreenSingletons.deleteButtonText) },
        dismissButton = { TextButton(onClick = onDismiss, content = DiaryScreenSingletons.cancelButtonText) },
        text = DiaryScreenSingletons.deleteWarningText,
    )
}
