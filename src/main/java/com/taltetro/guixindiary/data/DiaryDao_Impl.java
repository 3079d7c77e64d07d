/*
 * Stores, reads and removes diary entries in the diary_entries table through a Room database
 * passed in at construction. The constructor builds three reusable statement adapters:
 * insert-or-replace, delete by id and update by id. Each suspending write method runs one of these
 * adapters inside a write transaction. Every read maps the sixteen columns of a row onto the
 * DiaryEntry constructor, treating the thirteen text columns as nullable and the id and two
 * timestamps as longs. observeEntries and observeEntry return flows that rerun their query
 * whenever diary_entries changes, while getEntry reads once and completes through the passed
 * Continuation, as every suspending method here does.
 */
package com.taltetro.guixindiary.data;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDao_Impl implements DiaryDao {
  // Database that every method runs against; each call obtains its connection from it through
  // DBUtil or FlowUtil rather than holding one in this object.
  private final RoomDatabase __db;

  // Insert adapter built once in the constructor and reused by every insertEntry call; it supplies
  // both the SQL text and the binding of an entity's fields.
  private final EntityInsertAdapter<DiaryEntry> __insertAdapterOfDiaryEntry;

  // Delete adapter used by deleteEntry; it binds only the id, so it needs nothing else from the
  // entity.
  private final EntityDeleteOrUpdateAdapter<DiaryEntry> __deleteAdapterOfDiaryEntry;

  // Update adapter used by updateEntry; it rewrites every column of the row whose id matches the
  // entity's id.
  private final EntityDeleteOrUpdateAdapter<DiaryEntry> __updateAdapterOfDiaryEntry;

  // Stores the database and defines the three adapters; no SQL is run here, because statements are
  // prepared only when a write method hands an adapter a connection.
  public DiaryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDiaryEntry = new EntityInsertAdapter<DiaryEntry>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entry whose id is 0 is inserted with a
        // NULL id rather than 0. For a non-zero id such as 7, OR REPLACE overwrites any existing
        // row 7 with every bound column instead of failing on the duplicate key.
        return "INSERT OR REPLACE INTO `diary_entries` (`id`,`title`,`event`,`behavior`,`copingStance`,`bodySensation`,`feelings`,`feelingsAboutFeelings`,`perceptions`,`beliefs`,`expectations`,`yearnings`,`selfMessage`,`nextAction`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final DiaryEntry entity) {
        // Placeholders are 1-based and must follow the column list in the SQL above; index 1 feeds
        // nullif, so a getId() of 0 is stored as NULL at that position.
        statement.bindLong(1, entity.getId());
        // Each text field binds NULL when the entity holds null, so a missing section is stored as
        // SQL NULL and the reads below turn it back into null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getEvent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEvent());
        }
        if (entity.getBehavior() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBehavior());
        }
        if (entity.getCopingStance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCopingStance());
        }
        if (entity.getBodySensation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getBodySensation());
        }
        if (entity.getFeelings() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFeelings());
        }
        if (entity.getFeelingsAboutFeelings() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFeelingsAboutFeelings());
        }
        if (entity.getPerceptions() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPerceptions());
        }
        if (entity.getBeliefs() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getBeliefs());
        }
        if (entity.getExpectations() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getExpectations());
        }
        if (entity.getYearnings() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getYearnings());
        }
        if (entity.getSelfMessage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSelfMessage());
        }
        if (entity.getNextAction() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getNextAction());
        }
        // Both timestamps are bound as plain longs with no null handling, and the reads fetch them
        // with getLong, so their units are whatever the entity supplies.
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
      }
    };
    // Deletes match on id alone; every other field of the passed entry is ignored, so an entry
    // with outdated text still removes its row.
    this.__deleteAdapterOfDiaryEntry = new EntityDeleteOrUpdateAdapter<DiaryEntry>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `diary_entries` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final DiaryEntry entity) {
        // The single placeholder is the WHERE id; an entity whose id matches no row deletes
        // nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    // Unlike the insert adapter, this one never creates a row: if no stored row has the entity's
    // id, the statement changes nothing.
    this.__updateAdapterOfDiaryEntry = new EntityDeleteOrUpdateAdapter<DiaryEntry>() {
      @Override
      protected @NonNull String createQuery() {
        // The row is found by the entry's id (placeholder 17), and every column is set, id
        // included. OR ABORT makes a constraint failure abort this statement with an error instead
        // of replacing or skipping the row.
        return "UPDATE OR ABORT `diary_entries` SET `id` = ?,`title` = ?,`event` = ?,`behavior` = ?,`copingStance` = ?,`bodySensation` = ?,`feelings` = ?,`feelingsAboutFeelings` = ?,`perceptions` = ?,`beliefs` = ?,`expectations` = ?,`yearnings` = ?,`selfMessage` = ?,`nextAction` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final DiaryEntry entity) {
        // Index 1 sets the id column and binds the same getId() as index 17, so an update keeps
        // the row under its key.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getEvent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEvent());
        }
        if (entity.getBehavior() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBehavior());
        }
        if (entity.getCopingStance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCopingStance());
        }
        if (entity.getBodySensation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getBodySensation());
        }
        if (entity.getFeelings() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFeelings());
        }
        if (entity.getFeelingsAboutFeelings() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFeelingsAboutFeelings());
        }
        if (entity.getPerceptions() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPerceptions());
        }
        if (entity.getBeliefs() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getBeliefs());
        }
        if (entity.getExpectations() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getExpectations());
        }
        if (entity.getYearnings() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getYearnings());
        }
        if (entity.getSelfMessage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSelfMessage());
        }
        if (entity.getNextAction() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getNextAction());
        }
        // Indices 15 and 16 mirror the insert binding; the SET list and these indices must stay in
        // the same order, or values land in the wrong columns.
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        // The seventeenth value is the WHERE id, bound after all sixteen SET values because it is
        // the last placeholder in the SQL.
        statement.bindLong(17, entity.getId());
      }
    };
  }

  // Resumes with the row id that insertAndReturnId obtains for the inserted row; with OR REPLACE,
  // an entry carrying an existing id still yields a result rather than a conflict error.
  @Override
  public Object insertEntry(final DiaryEntry entry, final Continuation<? super Long> $completion) {
    // Arguments false and true give a writable connection and run the lambda inside a transaction,
    // so an exception thrown by the adapter rolls the insert back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfDiaryEntry.insertAndReturnId(_connection, entry);
    }, $completion);
  }

  // Removing an entry with no matching row is not an error; the affected-row count from handle is
  // dropped, and a successful run resumes with Unit.
  @Override
  public Object deleteEntry(final DiaryEntry entry, final Continuation<? super Unit> $completion) {
    // Same writable, transactional mode as insertEntry, so the delete is committed or rolled back
    // as one unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfDiaryEntry.handle(_connection, entry);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Rewrites the stored row with the entry's current fields; an entry whose id is 0 or absent from
  // the table updates nothing, since this method never inserts.
  @Override
  public Object updateEntry(final DiaryEntry entry, final Continuation<? super Unit> $completion) {
    // Runs in a write transaction like the other writes; an OR ABORT failure surfaces as an
    // exception from this call.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfDiaryEntry.handle(_connection, entry);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns a flow that runs the query when collected and again after each change to
  // diary_entries; an empty table gives an empty list, never null.
  @Override
  public Flow<List<DiaryEntry>> observeEntries() {
    // Entries come back most recently created first; id DESC keeps rows with equal createdAt in a
    // fixed order.
    final String _sql = "SELECT * FROM diary_entries ORDER BY createdAt DESC, id DESC";
    // false means the query runs without a transaction; the table array names diary_entries as the
    // only table whose changes trigger a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"diary_entries"}, (_connection) -> {
      // A fresh statement is prepared on each run and closed in the finally block, so an exception
      // thrown while mapping rows cannot leave it open.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are looked up by column name because the query uses SELECT *;
        // getColumnIndexOrThrow throws when a column is absent, so a missing column fails here
        // before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event");
        final int _columnIndexOfBehavior = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "behavior");
        final int _columnIndexOfCopingStance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copingStance");
        final int _columnIndexOfBodySensation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodySensation");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfFeelingsAboutFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelingsAboutFeelings");
        final int _columnIndexOfPerceptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "perceptions");
        final int _columnIndexOfBeliefs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beliefs");
        final int _columnIndexOfExpectations = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expectations");
        final int _columnIndexOfYearnings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yearnings");
        final int _columnIndexOfSelfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selfMessage");
        final int _columnIndexOfNextAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextAction");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        // A new list is built on every run, so each emission is a separate list object.
        final List<DiaryEntry> _result = new ArrayList<DiaryEntry>();
        // step() advances one row and returns false after the last, so rows are added in the ORDER
        // BY order; with no rows, the loop body never runs.
        while (_stmt.step()) {
          final DiaryEntry _item;
          final long _tmpId;
          // id, createdAt and updatedAt are read with getLong and no isNull check, because they
          // map to primitive longs in the entity.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTitle;
          // Text columns are checked with isNull first, so a stored NULL becomes a null field
          // instead of being read with getText.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpEvent;
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _stmt.getText(_columnIndexOfEvent);
          }
          final String _tmpBehavior;
          if (_stmt.isNull(_columnIndexOfBehavior)) {
            _tmpBehavior = null;
          } else {
            _tmpBehavior = _stmt.getText(_columnIndexOfBehavior);
          }
          final String _tmpCopingStance;
          if (_stmt.isNull(_columnIndexOfCopingStance)) {
            _tmpCopingStance = null;
          } else {
            _tmpCopingStance = _stmt.getText(_columnIndexOfCopingStance);
          }
          final String _tmpBodySensation;
          if (_stmt.isNull(_columnIndexOfBodySensation)) {
            _tmpBodySensation = null;
          } else {
            _tmpBodySensation = _stmt.getText(_columnIndexOfBodySensation);
          }
          final String _tmpFeelings;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmpFeelings = null;
          } else {
            _tmpFeelings = _stmt.getText(_columnIndexOfFeelings);
          }
          final String _tmpFeelingsAboutFeelings;
          if (_stmt.isNull(_columnIndexOfFeelingsAboutFeelings)) {
            _tmpFeelingsAboutFeelings = null;
          } else {
            _tmpFeelingsAboutFeelings = _stmt.getText(_columnIndexOfFeelingsAboutFeelings);
          }
          final String _tmpPerceptions;
          if (_stmt.isNull(_columnIndexOfPerceptions)) {
            _tmpPerceptions = null;
          } else {
            _tmpPerceptions = _stmt.getText(_columnIndexOfPerceptions);
          }
          final String _tmpBeliefs;
          if (_stmt.isNull(_columnIndexOfBeliefs)) {
            _tmpBeliefs = null;
          } else {
            _tmpBeliefs = _stmt.getText(_columnIndexOfBeliefs);
          }
          final String _tmpExpectations;
          if (_stmt.isNull(_columnIndexOfExpectations)) {
            _tmpExpectations = null;
          } else {
            _tmpExpectations = _stmt.getText(_columnIndexOfExpectations);
          }
          final String _tmpYearnings;
          if (_stmt.isNull(_columnIndexOfYearnings)) {
            _tmpYearnings = null;
          } else {
            _tmpYearnings = _stmt.getText(_columnIndexOfYearnings);
          }
          final String _tmpSelfMessage;
          if (_stmt.isNull(_columnIndexOfSelfMessage)) {
            _tmpSelfMessage = null;
          } else {
            _tmpSelfMessage = _stmt.getText(_columnIndexOfSelfMessage);
          }
          final String _tmpNextAction;
          if (_stmt.isNull(_columnIndexOfNextAction)) {
            _tmpNextAction = null;
          } else {
            _tmpNextAction = _stmt.getText(_columnIndexOfNextAction);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Arguments follow the entity constructor's parameter order and must stay aligned with
          // the sixteen values read above; a swapped pair of strings would still compile.
          _item = new DiaryEntry(_tmpId,_tmpTitle,_tmpEvent,_tmpBehavior,_tmpCopingStance,_tmpBodySensation,_tmpFeelings,_tmpFeelingsAboutFeelings,_tmpPerceptions,_tmpBeliefs,_tmpExpectations,_tmpYearnings,_tmpSelfMessage,_tmpNextAction,_tmpCreatedAt,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether the loop finished or threw.
        _stmt.close();
      }
    });
  }

  // Emits the entry with this id, or null when no such row exists. It re-emits after any change to
  // diary_entries, even a change to another row, so collectors can see the same value repeatedly.
  @Override
  public Flow<DiaryEntry> observeEntry(final long id) {
    // LIMIT 1 caps the result at one row, matching the single-entry result; any further matches
    // would be ignored.
    final String _sql = "SELECT * FROM diary_entries WHERE id = ? LIMIT 1";
    return FlowUtil.createFlow(__db, false, new String[] {"diary_entries"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id goes into the only placeholder; because each run prepares a fresh statement, it
        // is bound again every time the flow reruns.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event");
        final int _columnIndexOfBehavior = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "behavior");
        final int _columnIndexOfCopingStance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copingStance");
        final int _columnIndexOfBodySensation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodySensation");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfFeelingsAboutFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelingsAboutFeelings");
        final int _columnIndexOfPerceptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "perceptions");
        final int _columnIndexOfBeliefs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beliefs");
        final int _columnIndexOfExpectations = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expectations");
        final int _columnIndexOfYearnings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yearnings");
        final int _columnIndexOfSelfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selfMessage");
        final int _columnIndexOfNextAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextAction");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final DiaryEntry _result;
        // A single step() is enough: either a row is present and mapped, or this run of the flow
        // emits null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpEvent;
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _stmt.getText(_columnIndexOfEvent);
          }
          final String _tmpBehavior;
          if (_stmt.isNull(_columnIndexOfBehavior)) {
            _tmpBehavior = null;
          } else {
            _tmpBehavior = _stmt.getText(_columnIndexOfBehavior);
          }
          final String _tmpCopingStance;
          if (_stmt.isNull(_columnIndexOfCopingStance)) {
            _tmpCopingStance = null;
          } else {
            _tmpCopingStance = _stmt.getText(_columnIndexOfCopingStance);
          }
          final String _tmpBodySensation;
          if (_stmt.isNull(_columnIndexOfBodySensation)) {
            _tmpBodySensation = null;
          } else {
            _tmpBodySensation = _stmt.getText(_columnIndexOfBodySensation);
          }
          final String _tmpFeelings;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmpFeelings = null;
          } else {
            _tmpFeelings = _stmt.getText(_columnIndexOfFeelings);
          }
          final String _tmpFeelingsAboutFeelings;
          if (_stmt.isNull(_columnIndexOfFeelingsAboutFeelings)) {
            _tmpFeelingsAboutFeelings = null;
          } else {
            _tmpFeelingsAboutFeelings = _stmt.getText(_columnIndexOfFeelingsAboutFeelings);
          }
          final String _tmpPerceptions;
          if (_stmt.isNull(_columnIndexOfPerceptions)) {
            _tmpPerceptions = null;
          } else {
            _tmpPerceptions = _stmt.getText(_columnIndexOfPerceptions);
          }
          final String _tmpBeliefs;
          if (_stmt.isNull(_columnIndexOfBeliefs)) {
            _tmpBeliefs = null;
          } else {
            _tmpBeliefs = _stmt.getText(_columnIndexOfBeliefs);
          }
          final String _tmpExpectations;
          if (_stmt.isNull(_columnIndexOfExpectations)) {
            _tmpExpectations = null;
          } else {
            _tmpExpectations = _stmt.getText(_columnIndexOfExpectations);
          }
          final String _tmpYearnings;
          if (_stmt.isNull(_columnIndexOfYearnings)) {
            _tmpYearnings = null;
          } else {
            _tmpYearnings = _stmt.getText(_columnIndexOfYearnings);
          }
          final String _tmpSelfMessage;
          if (_stmt.isNull(_columnIndexOfSelfMessage)) {
            _tmpSelfMessage = null;
          } else {
            _tmpSelfMessage = _stmt.getText(_columnIndexOfSelfMessage);
          }
          final String _tmpNextAction;
          if (_stmt.isNull(_columnIndexOfNextAction)) {
            _tmpNextAction = null;
          } else {
            _tmpNextAction = _stmt.getText(_columnIndexOfNextAction);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Same sixteen-argument construction as in observeEntries; a change to the entity's
          // constructor must be made in all three read paths.
          _result = new DiaryEntry(_tmpId,_tmpTitle,_tmpEvent,_tmpBehavior,_tmpCopingStance,_tmpBodySensation,_tmpFeelings,_tmpFeelingsAboutFeelings,_tmpPerceptions,_tmpBeliefs,_tmpExpectations,_tmpYearnings,_tmpSelfMessage,_tmpNextAction,_tmpCreatedAt,_tmpUpdatedAt);
        } else {
          // A null result covers both an id that never existed and an entry deleted while the flow
          // was being collected.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // One-shot read using the same query and mapping as observeEntry; it resumes with null when no
  // row has this id and does not watch for later changes.
  @Override
  public Object getEntry(final long id, final Continuation<? super DiaryEntry> $completion) {
    final String _sql = "SELECT * FROM diary_entries WHERE id = ? LIMIT 1";
    // Arguments true and false give a read-only connection with no transaction, unlike the write
    // methods, which pass false and true.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event");
        final int _columnIndexOfBehavior = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "behavior");
        final int _columnIndexOfCopingStance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copingStance");
        final int _columnIndexOfBodySensation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodySensation");
        final int _columnIndexOfFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelings");
        final int _columnIndexOfFeelingsAboutFeelings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feelingsAboutFeelings");
        final int _columnIndexOfPerceptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "perceptions");
        final int _columnIndexOfBeliefs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beliefs");
        final int _columnIndexOfExpectations = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expectations");
        final int _columnIndexOfYearnings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yearnings");
        final int _columnIndexOfSelfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selfMessage");
        final int _columnIndexOfNextAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextAction");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final DiaryEntry _result;
        // As in observeEntry, at most one step() is taken, because LIMIT 1 allows no second row.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpEvent;
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _stmt.getText(_columnIndexOfEvent);
          }
          final String _tmpBehavior;
          if (_stmt.isNull(_columnIndexOfBehavior)) {
            _tmpBehavior = null;
          } else {
            _tmpBehavior = _stmt.getText(_columnIndexOfBehavior);
          }
          final String _tmpCopingStance;
          if (_stmt.isNull(_columnIndexOfCopingStance)) {
            _tmpCopingStance = null;
          } else {
            _tmpCopingStance = _stmt.getText(_columnIndexOfCopingStance);
          }
          final String _tmpBodySensation;
          if (_stmt.isNull(_columnIndexOfBodySensation)) {
            _tmpBodySensation = null;
          } else {
            _tmpBodySensation = _stmt.getText(_columnIndexOfBodySensation);
          }
          final String _tmpFeelings;
          if (_stmt.isNull(_columnIndexOfFeelings)) {
            _tmpFeelings = null;
          } else {
            _tmpFeelings = _stmt.getText(_columnIndexOfFeelings);
          }
          final String _tmpFeelingsAboutFeelings;
          if (_stmt.isNull(_columnIndexOfFeelingsAboutFeelings)) {
            _tmpFeelingsAboutFeelings = null;
          } else {
            _tmpFeelingsAboutFeelings = _stmt.getText(_columnIndexOfFeelingsAboutFeelings);
          }
          final String _tmpPerceptions;
          if (_stmt.isNull(_columnIndexOfPerceptions)) {
            _tmpPerceptions = null;
          } else {
            _tmpPerceptions = _stmt.getText(_columnIndexOfPerceptions);
          }
          final String _tmpBeliefs;
          if (_stmt.isNull(_columnIndexOfBeliefs)) {
            _tmpBeliefs = null;
          } else {
            _tmpBeliefs = _stmt.getText(_columnIndexOfBeliefs);
          }
          final String _tmpExpectations;
          if (_stmt.isNull(_columnIndexOfExpectations)) {
            _tmpExpectations = null;
          } else {
            _tmpExpectations = _stmt.getText(_columnIndexOfExpectations);
          }
          final String _tmpYearnings;
          if (_stmt.isNull(_columnIndexOfYearnings)) {
            _tmpYearnings = null;
          } else {
            _tmpYearnings = _stmt.getText(_columnIndexOfYearnings);
          }
          final String _tmpSelfMessage;
          if (_stmt.isNull(_columnIndexOfSelfMessage)) {
            _tmpSelfMessage = null;
          } else {
            _tmpSelfMessage = _stmt.getText(_columnIndexOfSelfMessage);
          }
          final String _tmpNextAction;
          if (_stmt.isNull(_columnIndexOfNextAction)) {
            _tmpNextAction = null;
          } else {
            _tmpNextAction = _stmt.getText(_columnIndexOfNextAction);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _result = new DiaryEntry(_tmpId,_tmpTitle,_tmpEvent,_tmpBehavior,_tmpCopingStance,_tmpBodySensation,_tmpFeelings,_tmpFeelingsAboutFeelings,_tmpPerceptions,_tmpBeliefs,_tmpExpectations,_tmpYearnings,_tmpSelfMessage,_tmpNextAction,_tmpCreatedAt,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        // The result may be null, so callers must handle a missing entry, for example one removed
        // by deleteEntryById.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes by id without needing a loaded entry; an id with no row deletes nothing and still
  // completes normally with Unit.
  @Override
  public Object deleteEntryById(final long id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM diary_entries WHERE id = ?";
    // Runs in a write transaction like deleteEntry, so observers of diary_entries are notified
    // through the same table-change path once it commits.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step() executes the DELETE; its boolean result is ignored because DELETE returns no
        // rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // The statement is closed even if step() throws, before the transaction finishes.
        _stmt.close();
      }
    }, $completion);
  }

  // Empty because every column maps directly to long or String, so this DAO needs no
  // type-converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
