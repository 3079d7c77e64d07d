/*
 * Turns one diary entry into a readable reflection text. The title comes first, then one labelled
 * sentence per entry field, in a fixed order with blank lines between the groups. Each blank field
 * is replaced by its own fixed wording, so every label appears even for an empty entry.
 */
package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry

/**
 * The title shown for an entry whose title is blank.
 */
internal const val UntitledDiaryTitle = "一次冰山日记"

/**
 * Generates a local reflection summary from one diary entry.
 */
fun DiaryEntry.generateReflectionText(): String {
    val titleText = title.ifBlank { UntitledDiaryTitle }
    // The final trim drops the newline left by the last appendLine, and also strips any leading
    // whitespace of a non-blank title.
    return buildString {
        appendLine(titleText)
        appendLine()
        appendLine("今天我想记录的是：${event.sentenceFallback("我还没有把事件完整写下来，但我愿意先从此刻能说出的部分开始。")}")
        appendLine()
        appendLine("当这件事发生时，我注意到自己的行为是：${behavior.sentenceFallback("我还在观察自己当时做了什么、说了什么，以及没有做什么。")}")
        appendLine("我可能进入的应对姿态是：${copingStance.sentenceFallback("我还没有确认自己的应对姿态，但我愿意慢慢看见它。")}")
        appendLine()
        appendLine("回到身体，我感受到：${bodySensation.sentenceFallback("身体里还有一些模糊的信号，等待我更温柔地倾听。")}")
        appendLine("在情绪层面，我感到：${feelings.sentenceFallback("我暂时还说不清具体情绪，但我允许这些感受存在。")}")
        appendLine("当我看见这些情绪时，我又对它们产生了：${feelingsAboutFeelings.sentenceFallback("我还在辨认自己如何看待这些情绪。")}")
        appendLine()
        appendLine("我对这件事的观点或解释是：${perceptions.sentenceFallback("我正在分辨哪些是事实，哪些是我的解释。")}")
        appendLine("我更深一层的信念是：${beliefs.sentenceFallback("我还在辨认自己关于自我、他人和世界的信念。")}")
        appendLine("我心里带着的期待是：${expectations.sentenceFallback("我还在寻找自己真正期待的部分。")}")
        appendLine("在期待更深处，我看见自己的渴望是：${yearnings.sentenceFallback("我渴望被理解、被接纳，也渴望更真实地靠近自己。")}")
        appendLine()
        appendLine("回到最深处的自己，我想确认：${selfMessage.sentenceFallback("我是有生命力的，我正在靠近自己的核心。")}")
        appendLine("接下来，我愿意尝试：${nextAction.sentenceFallback("先做一个小而具体的行动，让自己回到更安稳的位置。")}")
    }.trim()
}

/**
 * Text made only of spaces or line breaks counts as blank; any other value is returned untouched,
 * surrounding whitespace included.
 */
private fun String.sentenceFallback(fallback: String): String {
    return if (isBlank()) fallback else this
}
