/*
 * Computes summary numbers for a list of diary entries, measured against a given time in
 * milliseconds. They are the total count, the entries created in the past 7 and 30 days, and an
 * average per calendar day since the earliest entry.
 */
package com.taltetro.guixindiary.ui.diary

import com.taltetro.guixindiary.data.DiaryEntry
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

internal data class DiaryStats(
    val totalCount: Int,
    val lastWeekCount: Int,
    val lastMonthCount: Int,
    val averagePerDay: Double,
) {
    companion object {
        fun from(entries: List<DiaryEntry>, now: Long = System.currentTimeMillis()): DiaryStats {
            val weekStart = now - 7 * 24 * 60 * 60 * 1000
            // The 30L forces Long arithmetic, because 30 days is 2,592,000,000 ms, which is beyond
            // Int range. The 7-day product of 604,800,000 still fits in Int.
            val monthStart = now - 30L * 24 * 60 * 60 * 1000
            val daysTracked = calculateDaysTracked(entries, now)
            return DiaryStats(
                totalCount = entries.size,
                lastWeekCount = entries.count { it.createdAt >= weekStart },
                lastMonthCount = entries.count { it.createdAt >= monthStart },
                averagePerDay = if (daysTracked > 0) entries.size.toDouble() / daysTracked else 0.0,
            )
        }

        private fun calculateDaysTracked(entries: List<DiaryEntry>, now: Long): Long {
            val earliest = entries.minOfOrNull { it.createdAt } ?: return 0L
            val zoneId = ZoneId.systemDefault()
            val startDate = Instant.ofEpochMilli(earliest).atZone(zoneId).toLocalDate()
            val endDate = Instant.ofEpochMilli(now).atZone(zoneId).toLocalDate()
            // Counts calendar days inclusively in the device zone. An earliest entry two days
            // before now gives 2 + 1 = 3. An earliest entry later than now clamps to 0 and gives
            // 1.
            return (ChronoUnit.DAYS.between(startDate, endDate).coerceAtLeast(0) + 1)
        }
    }
}
