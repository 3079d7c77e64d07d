/*
 * Each diary screen gets its fixed titles, icons, button labels and dialog bodies as composable
 * lambdas stored in one object. Each lambda is built once, when the object is first used, so every
 * read returns the same instance. A screen passes these values straight into the slot parameters
 * of its bars, buttons, lists and dialogs. Each slot's receiver type (none, RowScope or
 * LazyItemScope) decides where it can go: a plain slot, a button's row content, or a lazy-list
 * item.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed UI slots reused across diary screens.
 */
internal object DiaryScreenSingletons {
    val titleText: @Composable () -> Unit = { Text("归心日记") }
    val settingsIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Settings, contentDescription = "设置") }
    val newDiaryIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Add, contentDescription = "新建日记") }
    /**
     * The RowScope receiver lets this fill a button's content slot, where the icon, the 8dp spacer
     * and the label are laid out side by side in a row.
     */
    val writeFirstButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text("写第一篇")
    }
    /**
     * A null content description makes accessibility services treat this icon as decorative,
     * unlike the labelled icons around it.
     */
    val searchIcon: @Composable () -> Unit = { Icon(Icons.Default.Search, contentDescription = null) }
    val clearSearchIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Close, contentDescription = "清除搜索") }
    val searchTitle: @Composable () -> Unit = { Text("搜索日记") }
    /**
     * These two lambdas draw nothing, so a slot that needs a value can be filled without showing
     * anything.
     */
    val emptySlotOne: @Composable () -> Unit = {}
    val emptySlotTwo: @Composable () -> Unit = {}
    val deleteIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Delete, contentDescription = "删除日记") }
    /**
     * This is a separate instance with the same content as backIconInDetail, so the two screens do
     * not share one lambda.
     */
    val backIcon: @Composable () -> Unit =
        { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    val writingMethodInfoIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Info, contentDescription = "写作方法") }
    val saveIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Save, contentDescription = "保存") }
    val stableCoreText: @Composable () -> Unit = { Text("内核稳定") }
    /**
     * heightIn caps the column at 420dp, and verticalScroll makes taller content scroll instead of
     * growing the dialog. rememberScrollState keeps the scroll position across recompositions
     * while the content stays shown.
     */
    val writingMethodsContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .heightIn(max = 420.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The first item describes the whole outside-to-inside approach. The seven after it
            // follow that same order, from outward events through feelings and beliefs to action.
            WritingMethodItem(
                title = "从外到内写",
                description = "先写看得见、听得见的事实，再慢慢进入身体、感受、观点、信念和渴望。\n\n不用一次写满，某一层暂时没有答案也可以空着，或写下“我还不知道”。诚实比完整更重要。",
            )
            WritingMethodItem(
                title = "行为 / 故事内容",
                description = "行为 / 故事内容是写发生了什么；比如在什么时间什么地方，和谁，发生了什么事件。",
            )
            WritingMethodItem(
                title = "充分体会身体和感受",
                description = "身体感觉写紧、热、堵、沉、空等具体感受；\n\n感受写情绪，比如悲伤，难过，喜悦，兴奋等等\n\n感受的感受写我如何评价这些情绪，即因为我有这些情绪，而产生的感受或情绪，比如愧疚，压抑等等",
            )
            WritingMethodItem(
                title = "观点和信念",
                description = "观点和信念是指这个情绪的背后，隐藏了自己什么样的观点，涉及到哪些信念。",
            )
            WritingMethodItem(
                title = "期望和期待",
                description = "在这件事情里，我期待他人做什么，我期待自己是怎样的。",
            )
            WritingMethodItem(
                title = "渴望",
                description = "看清楚在期望的背后，隐藏了自己的哪些渴望，比如渴望被爱，被认可，被欣赏，等等",
            )
            WritingMethodItem(
                title = "看清自己",
                description = "“我是”是指看清自己，觉得自己是怎样的，自我的价值感如何。在写的时候，要充分体会自己的感受，允许一切感受发生。",
            )
            WritingMethodItem(
                title = "负责行动",
                description = "我可以为自己做些什么？我可以如何为自己负责？",
            )
        }
    }
    /**
     * The RowScope receiver makes this fit a button's content slot, like the other label-only
     * button texts below.
     */
    val gotItButtonText: @Composable RowScope.() -> Unit = { Text("知道了") }

    val detailTitle: @Composable () -> Unit = { Text("日记详情") }
    val backIconInDetail: @Composable () -> Unit =
        { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    val editIcon: @Composable () -> Unit = { Icon(Icons.Default.Edit, contentDescription = "编辑") }
    val deleteIconLabeled: @Composable () -> Unit =
        { Icon(Icons.Default.Delete, contentDescription = "删除") }

    /**
     * The LazyItemScope receiver means this can only be used as an item's content inside a lazy
     * list.
     */
    val originalRecordHeader: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("原始记录")
    }
    /**
     * The 4dp spacer adds extra room above this second header, setting it apart from the content
     * of the section before it.
     */
    val generatedDraftHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        SectionTitle("生成文稿")
    }
    /**
     * This uses the same icon, 8dp gap and label pattern as writeFirstButtonContent, so the two
     * buttons line up the same way.
     */
    val copyDraftButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text("复制文稿")
    }

    /**
     * This text and the two button labels below make up the body and actions of the delete
     * confirmation dialog.
     */
    val deleteWarningText: @Composable () -> Unit = { Text("删除后无法恢复。") }
    val deleteButtonText: @Composable RowScope.() -> Unit = { Text("删除") }
    val cancelButtonText: @Composable RowScope.() -> Unit = { Text("取消") }
}
