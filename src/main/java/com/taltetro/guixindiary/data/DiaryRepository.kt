/*
 * Passes each call straight to DiaryDao, giving the app one entry point to diary storage.
 */
package com.taltetro.guixindiary.data

import kotlinx.coroutines.flow.Flow

class DiaryRepository(private val diaryDao: DiaryDao) {
    fun observeEntries(): Flow<List<DiaryEntry>> = diaryDao.observeEntries()

    fun observeEntry(id: Long): Flow<DiaryEntry?> = diaryDao.observeEntry(id)

    suspend fun getEntry(id: Long): DiaryEntry? = diaryDao.getEntry(id)

    /**
     * Returns the row id. Under REPLACE, an existing id overwrites that row.
     */
    suspend fun insertEntry(entry: DiaryEntry): Long = diaryDao.insertEntry(entry)

    suspend fun updateEntry(entry: DiaryEntry) = diaryDao.updateEntry(entry)

    suspend fun deleteEntryById(id: Long) = diaryDao.deleteEntryById(id)
}
