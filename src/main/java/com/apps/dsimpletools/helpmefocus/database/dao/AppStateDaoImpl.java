/*
 * Keeps per-day counters in the app_state table, keyed by date: how many times a block was
 * bypassed, how many times the block screen was shown, and the time of the last bypass. insert
 * writes a whole row, and the two update methods overwrite single columns of an existing row,
 * returning how many rows changed. getAppState gives a LiveData for one date that is re-queried
 * whenever app_state is written. Because the updates only touch existing rows, a day's row must be
 * inserted before its counters can be updated.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.dsimpletools.helpmefocus.model.AppState;

import java.util.concurrent.Callable;

public final class AppStateDaoImpl extends AppStateDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AppState> insertionAdapter;
    /**
     * Both update statements are compiled once and shared. Each call takes one with acquire() and
     * gives it back with release().
     */
    private final SharedSQLiteStatement updateBypassCountStatement;
    private final SharedSQLiteStatement updateScreenShownCountStatement;

    public AppStateDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AppState>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE lets insert overwrite an existing row, which resets all four
                // columns, counters included, to the values in the given AppState.
                return "INSERT OR REPLACE INTO `app_state` (`date`,`block_bypass_count`,`block_screen_shown_count`,`last_bypass_timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppState value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, value.getBlockBypassCount());
                stmt.bindLong(3, value.getBlockScreenShownCount());
                // The last bypass timestamp is a nullable Long. Null is stored as SQL NULL, while
                // the other three values are primitives and are always bound.
                if (value.getLastBypassTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getLastBypassTimestamp().longValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<AppState>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `app_state` WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppState value) {
                stmt.bindLong(1, value.getDate());
            }
        };
        new EntityDeletionOrUpdateAdapter<AppState>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `app_state` SET `date` = ?,`block_bypass_count` = ?,`block_screen_shown_count` = ?,`last_bypass_timestamp` = ? WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppState value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, value.getBlockBypassCount());
                stmt.bindLong(3, value.getBlockScreenShownCount());
                if (value.getLastBypassTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getLastBypassTimestamp().longValue());
                }
                stmt.bindLong(5, value.getDate());
            }
        };
        this.updateBypassCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The count and the timestamp are written by one statement, so a reader never sees
                // a new count paired with an old timestamp.
                return "UPDATE app_state SET block_bypass_count = ?, last_bypass_timestamp = ? WHERE date = ?";
            }
        };
        this.updateScreenShownCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE app_state SET block_screen_shown_count = ? WHERE date = ?";
            }
        };
    }

    @Override
    public void insert(AppState appState) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(appState);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The returned LiveData watches only the date passed here, because the date is bound once when
     * the statement is created.
     */
    @Override
    public LiveData<AppState> getAppState(long date) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM app_state WHERE date = ?", 1);
        statement.bindLong(1, date);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"app_state"}, false, new Callable<AppState>() {
            @Override
            public AppState call() {
                AppState appState = null;
                Long lastBypassTimestamp;
                Cursor cursor = androidx.room.util.DBUtil.query(AppStateDaoImpl.this.database, statement, false, null);
                try {
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int blockBypassCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "block_bypass_count");
                    int blockScreenShownCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "block_screen_shown_count");
                    int lastBypassTimestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_bypass_timestamp");
                    // Only the first row is read. If no row exists for the date, the LiveData
                    // emits null.
                    if (cursor.moveToFirst()) {
                        long storedDate = cursor.getLong(dateIndex);
                        int blockBypassCount = cursor.getInt(blockBypassCountIndex);
                        int blockScreenShownCount = cursor.getInt(blockScreenShownCountIndex);
                        // The isNull check keeps a missing timestamp as null in AppState instead
                        // of turning it into a number.
                        if (cursor.isNull(lastBypassTimestampIndex)) {
                            lastBypassTimestamp = null;
                        } else {
                            lastBypassTimestamp = Long.valueOf(cursor.getLong(lastBypassTimestampIndex));
                        }
                        appState = new AppState(storedDate, blockBypassCount, blockScreenShownCount, lastBypassTimestamp);
                    }
                    return appState;
                } finally {
                    cursor.close();
                }
            }

            // The statement outlives each call() and is shared by all of them, so release() waits
            // for finalization.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * numberOfTimes replaces the stored count rather than adding to it. For example, a stored 3
     * and a call with 4 leave 4, so the caller must pass the full new total.
     */
    @Override
    public int updateScreenShownCount(long date, int numberOfTimes) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.updateScreenShownCountStatement.acquire();
        // Bind positions follow the SQL: 1 is the count and 2 is the date in the WHERE clause.
        stmt.bindLong(1, numberOfTimes);
        stmt.bindLong(2, date);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed. It is 0 when no row exists
            // for that date, and the result is still committed.
            int result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
            // release(stmt) sits in finally so every statement taken with acquire() is passed back,
            // even when the update throws.
            this.updateScreenShownCountStatement.release(stmt);
        }
    }

    /**
     * Sets the bypass count and the last bypass time together. The count is an absolute value, so
     * updateBypassCount(d, 2, t) stores 2 and t for date d, whatever was there before.
     */
    @Override
    public int updateBypassCount(long date, int bypassCount, long lastTimestamp) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.updateBypassCountStatement.acquire();
        // Positions 1 to 3 are the count, the timestamp and the date, in the order of the SQL
        // text.
        stmt.bindLong(1, bypassCount);
        stmt.bindLong(2, lastTimestamp);
        stmt.bindLong(3, date);
        this.database.beginTransaction();
        try {
            int result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
            // Released in finally for the same reason as in updateScreenShownCount, so the shared
            // statement is handed back even if the update throws.
            this.updateBypassCountStatement.release(stmt);
        }
    }
}
