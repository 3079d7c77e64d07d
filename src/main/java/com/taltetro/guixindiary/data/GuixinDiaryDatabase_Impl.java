package com.taltetro.guixindiary.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class that Room.databaseBuilder loads for GuixinDiaryDatabase, written by hand in place of the
 * one Room's annotation processor would generate: the schema of diary_entries, its validation on
 * open, the invalidation tracker behind the DAO's flows, and the single DiaryDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GuixinDiaryDatabase_Impl extends GuixinDiaryDatabase {
  // Room stores this hash in room_master_table and compares it on every open; it is the one Room
  // computes for the version 2 schema of DiaryEntry.
  private static final String IDENTITY_HASH = "6b26a5d217a78f96f520db874030026e";

  // The 13 text columns of DiaryEntry, in the order of its constructor.
  private static final String[] TEXT_COLUMNS = {"title", "event", "behavior", "copingStance",
      "bodySensation", "feelings", "feelingsAboutFeelings", "perceptions", "beliefs", "expectations",
      "yearnings", "selfMessage", "nextAction"};

  private volatile DiaryDao _diaryDao;

  @Override
  protected @NonNull RoomOpenDelegate createOpenDelegate() {
    return new RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        final StringBuilder columns = new StringBuilder("`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        for (String column : TEXT_COLUMNS) {
          columns.append(", `").append(column).append("` TEXT NOT NULL");
        }
        columns.append(", `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `diary_entries` (" + columns + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `diary_entries`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public @NonNull RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String column : TEXT_COLUMNS) {
          columns.put(column, new TableInfo.Column(column, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo expected = new TableInfo("diary_entries", columns,
            new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
        final TableInfo existing = TableInfo.read(connection, "diary_entries");
        if (!expected.equals(existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "diary_entries(com.taltetro.guixindiary.data.DiaryEntry).\n"
              + " Expected:\n" + expected + "\n"
              + " Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected @NonNull InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(),
        new HashMap<String, Set<String>>(), "diary_entries");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "diary_entries");
  }

  @Override
  protected @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
    converters.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
    return converters;
  }

  @Override
  public @NonNull Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public @NonNull List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public DiaryDao diaryDao() {
    if (_diaryDao != null) {
      return _diaryDao;
    }
    synchronized (this) {
      if (_diaryDao == null) {
        _diaryDao = new DiaryDao_Impl(this);
      }
      return _diaryDao;
    }
  }
}
