/*
 * Room access to diary_entries. Flow queries re-emit whenever the table changes, and the suspend
 * calls do one-off reads and writes.
 */
package com.taltetro.guixindiary.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface DiaryDao {
    /**
     * Newest first. For equal createdAt values, the higher id, usually the later insert, comes
     * first.
     */
    @Query("SELECT * FROM diary_entries ORDER BY createdAt DESC, id DESC")
    fun observeEntries(): Flow<List<DiaryEntry>>

    /**
     * Emits null while no row has this id, for example after the entry is deleted.
     */
    @Query("SELECT * FROM diary_entries WHERE id = :id LIMIT 1")
    fun observeEntry(id: Long): Flow<DiaryEntry?>

    @Query("SELECT * FROM diary_entries WHERE id = :id LIMIT 1")
    suspend fun getEntry(id: Long): DiaryEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntry(entry: DiaryEntry): Long

    /**
     * Matches the row by primary key; if no row has that id, nothing changes.
     */
    @Update
    suspend fun updateEntry(entry: DiaryEntry)

    @Delete
    suspend fun deleteEntry(entry: DiaryEntry)

    /**
     * Deletes by key alone, so no loaded entity is needed; an unknown id deletes nothing.
     */
    @Query("DELETE FROM diary_entries WHERE id = :id")
    suspend fun deleteEntryById(id: Long)
}
