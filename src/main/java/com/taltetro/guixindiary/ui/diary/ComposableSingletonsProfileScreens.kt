/*
 * Holds fixed Compose content as top-level lambda values, each created once when the file
 * initializes and shared by every screen that uses it. None reads state or takes arguments, so
 * each always draws the same text or icon. Values typed with a LazyItemScope receiver go into lazy
 * list items, RowScope ones fill row-based slots such as button content, and plain ones fill
 * label, placeholder, title or icon slots.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 首次设置页顶部的欢迎标题和说明。
 */
internal val welcomeHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The 8.dp spacing of the enclosing Column separates this heading from the explanation
        // below it.
        Text(
            text = "欢迎来到归心日记",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineMedium,
        )
        Text(
            text = "先给这个私密空间留一个称呼和头像。也可以只填一项，或直接跳过。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * editNameLabel draws the same text, so a wording change must be made in both.
 */
internal val nameLabel: @Composable () -> Unit = {
    Text("名字")
}

internal val namePlaceholder: @Composable () -> Unit = {
    Text("在这里输入你的名字")
}

internal val startButtonContent: @Composable RowScope.() -> Unit = {
    Text("开始使用")
}

internal val skipButtonContent: @Composable RowScope.() -> Unit = {
    Text("跳过，使用随机资料")
}

internal val editProfileTitle: @Composable () -> Unit = {
    Text("编辑资料")
}

/**
 * The auto-mirrored arrow flips its direction in right-to-left layouts.
 */
internal val editBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

internal val editNameLabel: @Composable () -> Unit = {
    Text("名字")
}

internal val editNamePlaceholder: @Composable () -> Unit = {
    Text("在这里输入你的名字")
}

internal val saveButtonContent: @Composable RowScope.() -> Unit = {
    Text("保存")
}

internal val profileTitle: @Composable () -> Unit = {
    Text("个人主页")
}

internal val profileBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

/**
 * The content description is what accessibility services announce for this icon-only control.
 */
internal val editIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Edit, contentDescription = "编辑资料")
}

/**
 * Heading text goes through ProfileSectionTitle rather than a raw Text, so its styling is defined
 * there.
 */
internal val writingOverviewTitleItem: @Composable LazyItemScope.() -> Unit = {
    ProfileSectionTitle("写作概览")
}
