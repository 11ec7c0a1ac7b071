package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q;

import b.o.a.f_2;

import com.apps.dsimpletools.helpmefocus.model.AppState;

import java.util.concurrent.Callable;

/**
 * Reads and writes app_state rows, which every query here picks out by their date column.
 */
public final class AppStateDaoImpl extends UsageDao {
    private final j_2 database;
    private final c_2<AppState> insertionAdapter;
    private final q updateBypassCountStatement;
    private final q updateScreenShownCountStatement;

    public AppStateDaoImpl(j_2 database) {
        this.database = database;
        this.insertionAdapter = new c_2<AppState>(database) {
            @Override
            public String d() {
                // OR REPLACE means a row clashing on a key is replaced whole, so both counters and
                // the timestamp are overwritten, never added to.
                return "INSERT OR REPLACE INTO `app_state` (`date`,`block_bypass_count`,`block_screen_shown_count`,`last_bypass_timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, AppState value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, (long) value.getBlockBypassCount());
                stmt.bindLong(3, (long) value.getBlockScreenShownCount());
                // Only the timestamp may be null, and it is then stored as SQL NULL.
                if (value.getLastBypassTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getLastBypassTimestamp().longValue());
                }
            }
        };
        new b_2<AppState>(database) {
            @Override
            public String d() {
                return "DELETE FROM `app_state` WHERE `date` = ?";
            }

            @Override
            public void g(f_2 stmt, AppState value) {
                stmt.bindLong(1, value.getDate());
            }
        };
        new b_2<AppState>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `app_state` SET `date` = ?,`block_bypass_count` = ?,`block_screen_shown_count` = ?,`last_bypass_timestamp` = ? WHERE `date` = ?";
            }

            @Override
            public void g(f_2 stmt, AppState value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, (long) value.getBlockBypassCount());
                stmt.bindLong(3, (long) value.getBlockScreenShownCount());
                if (value.getLastBypassTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getLastBypassTimestamp().longValue());
                }
                stmt.bindLong(5, value.getDate());
            }
        };
        this.updateBypassCountStatement = new q(database) {
            @Override
            public String d() {
                return "UPDATE app_state SET block_bypass_count = ?, last_bypass_timestamp = ? WHERE date = ?";
            }
        };
        this.updateScreenShownCountStatement = new q(database) {
            @Override
            public String d() {
                return "UPDATE app_state SET block_screen_shown_count = ? WHERE date = ?";
            }
        };
    }

    @Override
    public void insert(AppState appState) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.h(appState);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<AppState> getAppState(long date) {
        final m statement = m.h("SELECT * FROM app_state WHERE date = ?", 1);
        statement.bindLong(1, date);
        return this.database.i().d(new String[]{"app_state"}, false, new Callable<AppState>() {
            @Override
            public AppState call() {
                AppState appState = null;
                Long valueOf;
                Cursor cursor = androidx.room.t.c_2.b(AppStateDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = androidx.room.t.b_2.c(cursor, "date");
                    int columnIndexOrThrow2 = androidx.room.t.b_2.c(cursor, "block_bypass_count");
                    int columnIndexOrThrow3 = androidx.room.t.b_2.c(cursor, "block_screen_shown_count");
                    int columnIndexOrThrow4 = androidx.room.t.b_2.c(cursor, "last_bypass_timestamp");
                    // With no row for that date the value delivered is null, so observers must
                    // handle a missing date.
                    if (cursor.moveToFirst()) {
                        long j = cursor.getLong(columnIndexOrThrow);
                        int i = cursor.getInt(columnIndexOrThrow2);
                        int i2 = cursor.getInt(columnIndexOrThrow3);
                        // isNull is checked first so that a stored NULL comes back as a null Long
                        // rather than as a number.
                        if (cursor.isNull(columnIndexOrThrow4)) {
                            valueOf = null;
                        } else {
                            valueOf = Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                        }
                        appState = new AppState(j, i, i2, valueOf);
                    }
                    return appState;
                } finally {
                    cursor.close();
                }
            }

            // The statement outlives each call() and is shared by all of them, so v() waits for
            // finalization.
            @Override
            protected void finalize() {
                statement.v();
            }
        });
    }

    @Override
    public int updateScreenShownCount(long date, int numberOfTimes) {
        this.database.b();
        f_2 stmt = this.updateScreenShownCountStatement.a();
        // The count is written as given, not incremented, so callers pass the new total. No row is
        // created here: when none exists for date, 0 rows change and 0 is returned.
        stmt.bindLong(1, (long) numberOfTimes);
        stmt.bindLong(2, date);
        this.database.c();
        try {
            int result = stmt.executeUpdateDelete();
            this.database.t();
            return result;
        } finally {
            this.database.g();
            // f(stmt) sits in finally so every statement taken with a() is passed back, even when
            // the update throws.
            this.updateScreenShownCountStatement.f(stmt);
        }
    }

    @Override
    public int updateBypassCount(long date, int bypassCount, long lastTimestamp) {
        this.database.b();
        f_2 stmt = this.updateBypassCountStatement.a();
        // Binding order follows the SQL: the count, then the timestamp, then the date in the WHERE
        // clause. With no row for date the method returns 0.
        stmt.bindLong(1, (long) bypassCount);
        stmt.bindLong(2, lastTimestamp);
        stmt.bindLong(3, date);
        this.database.c();
        try {
            int result = stmt.executeUpdateDelete();
            this.database.t();
            return result;
        } finally {
            this.database.g();
            this.updateBypassCountStatement.f(stmt);
        }
    }
}
