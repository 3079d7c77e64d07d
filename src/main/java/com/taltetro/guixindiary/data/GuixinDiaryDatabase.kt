/*
 * Room database for the diary entries, created once per process through getDatabase under a
 * double-checked lock. A migration takes schema 1 to 2 by adding the beliefs column. The DAO is
 * reached through diaryDao on the shared instance.
 */
package com.taltetro.guixindiary.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [DiaryEntry::class],
    version = 2,
    exportSchema = false
)
abstract class GuixinDiaryDatabase : RoomDatabase() {
    abstract fun diaryDao(): DiaryDao

    companion object {
        @Volatile
        private var instance: GuixinDiaryDatabase? = null

        /**
         * 新增 beliefs 列，已有记录默认为空字符串，不改动旧字段。
         */
        private val Migration1To2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // NOT NULL needs the DEFAULT so that rows already in the table get a value.
                // Without this registered migration, Room refuses to open a version-1 file.
                db.execSQL(
                    "ALTER TABLE diary_entries ADD COLUMN beliefs TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        fun getDatabase(context: Context): GuixinDiaryDatabase {
            // The unlocked read returns an existing instance cheaply. The second check inside
            // synchronized stops two threads that both saw null from each building a database. The
            // application context avoids holding on to an Activity.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    GuixinDiaryDatabase::class.java,
                    "guixin_diary.db"
                )
                    .addMigrations(Migration1To2)
                    .build()
                    .also { instance = it }
            }
        }
    }
}
