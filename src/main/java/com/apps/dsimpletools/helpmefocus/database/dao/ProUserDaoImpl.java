/*
 * Persists the user's entitlement state in the pro_user table as an entitled flag and an int id.
 * saveProUser writes a row with INSERT OR REPLACE inside a transaction, and observeUser gives a
 * LiveData of the first row, re-queried whenever pro_user is written and null while the table is
 * empty. saveEntitlements runs the EntitlementStore default implementation inside a single
 * transaction, so all of its writes commit or roll back together.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.dsimpletools.helpmefocus.billing.Entitlement;
import com.apps.dsimpletools.helpmefocus.billing.ProUser;

import java.util.concurrent.Callable;

public final class ProUserDaoImpl implements EntitlementStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ProUser> insertionAdapter;

    public ProUserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProUser>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means saving a ProUser whose key matches an existing row
                // overwrites it instead of adding a second row.
                return "INSERT OR REPLACE INTO `pro_user` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProUser value) {
                // The boolean is stored as 1 or 0. It is read back as true for any nonzero value,
                // so 1 maps to true and 0 to false.
                stmt.bindLong(1, value.getEntitled() ? 1 : 0);
                // The int id is widened to long for binding, so no value is lost.
                stmt.bindLong(2, (long) value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<ProUser>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pro_user` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProUser value) {
                stmt.bindLong(1, (long) value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<ProUser>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `pro_user` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProUser value) {
                stmt.bindLong(1, value.getEntitled() ? 1 : 0);
                stmt.bindLong(2, (long) value.getId());
                stmt.bindLong(3, (long) value.getId());
            }
        };
    }

    @Override
    public void saveProUser(ProUser proUser) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(proUser);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<ProUser> observeUser() {
        // LIMIT 1 with no ORDER BY gives one row. If the table ever held more than one, the query
        // does not define which row is returned.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM pro_user LIMIT 1", 0);
        // Naming pro_user makes the LiveData run call() again after each write to that table, so
        // observers see a saved entitlement without asking again.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"pro_user"}, false, new Callable<ProUser>() {
            @Override
            public ProUser call() {
                ProUser proUser = null;
                Cursor cursor = androidx.room.util.DBUtil.query(ProUserDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entitled");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    if (cursor.moveToFirst()) {
                        // The constructor takes only the flag, so the id is read from its own
                        // column and set afterwards.
                        proUser = new ProUser(cursor.getInt(columnIndexOrThrow) != 0);
                        proUser.setId(cursor.getInt(columnIndexOrThrow2));
                    }
                    return proUser;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is shared by every re-query of this LiveData, so it returns to
                // Room's pool only when the callable is garbage-collected.
                statement.release();
            }
        });
    }

    @Override
    public void saveEntitlements(Entitlement... entitlements) {
        this.database.beginTransaction();
        try {
            // Runs the interface's default implementation inside a transaction
            EntitlementStore.DefaultImpls.saveEntitlements(this, entitlements);
            // Reached only if the default implementation returns normally. Otherwise
            // endTransaction rolls back every entitlement written during the call.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
