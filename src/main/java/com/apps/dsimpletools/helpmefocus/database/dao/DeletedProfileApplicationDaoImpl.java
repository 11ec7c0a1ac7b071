/*
 * Records profile applications in the deleted_profile_applications table, with the columns
 * application_id, _id and profile_id. insert writes one row inside a transaction and returns its
 * row id, findByApplicationId reads every row for one application id, and deleteByApplicationId
 * removes those rows. Each method checks that it is not on the main thread before touching the
 * database. The delete statement is compiled once and reused through acquire and release.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.dsimpletools.helpmefocus.model.DeletedProfileApplication;
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication;

import java.util.ArrayList;
import java.util.List;

public final class DeletedProfileApplicationDaoImpl extends DeletedProfileApplicationDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Reused by every insert. It writes rows with INSERT OR REPLACE, so a row that clashes with an
     * existing one on a unique key overwrites it.
     */
    private final EntityInsertionAdapter<DeletedProfileApplication> insertionAdapter;

    public DeletedProfileApplicationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DeletedProfileApplication>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `deleted_profile_applications` (`application_id`,`_id`,`profile_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeletedProfileApplication value) {
                // Any of the three fields may be null and is then bound as SQL NULL. Positions
                // follow the column list in createQuery().
                if (value.getApplicationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getApplicationId());
                }
                if (value.getRecordId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getRecordId().longValue());
                }
                if (value.getProfileId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getProfileId().longValue());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row with the given application id, not just one. The leading space
                // in the SQL text has no effect.
                return " DELETE FROM deleted_profile_applications WHERE application_id = ?";
            }
        };
    }

    @Override
    public void deleteByApplicationId(String applicationId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        // A null id binds NULL, and application_id = NULL matches no row, so nothing is deleted.
        if (applicationId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, applicationId);
        }
        this.database.beginTransaction();
        try {
            // The number of deleted rows is discarded, so callers cannot tell whether anything
            // matched.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release(stmt) sits in finally so the statement from acquire() is passed back even
            // when the delete throws.
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public long insert(DeletedProfileApplication deletedProfileApplication) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The long from insertAndReturnId() is returned only after setTransactionSuccessful()
            // has run.
            long insertionId = this.insertionAdapter.insertAndReturnId(deletedProfileApplication);
            this.database.setTransactionSuccessful();
            return insertionId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ProfileApplication> findByApplicationId(String applicationId) {
        // These two variables are declared once and assigned again for each row inside the loop
        // below.
        Long recordId;
        Long profileId;
        // applicationId is compared with application_id. Each matching row becomes a
        // ProfileApplication built from the same three columns.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM deleted_profile_applications where application_id = ?", 1);
        if (applicationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, applicationId);
        }
        // The check runs after binding but before the query, so a call from the main thread fails
        // before any database work.
        this.database.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int applicationIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "application_id");
            int recordIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int profileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            // The list is sized to the row count. No match gives an empty list, not null.
            ArrayList<ProfileApplication> applications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String storedApplicationId = cursor.getString(applicationIdIndex);
                // Both id columns may be NULL. isNull keeps them as null Longs rather than reading
                // them as numbers.
                if (cursor.isNull(recordIdIndex)) {
                    recordId = null;
                } else {
                    recordId = Long.valueOf(cursor.getLong(recordIdIndex));
                }
                if (cursor.isNull(profileIdIndex)) {
                    profileId = null;
                } else {
                    profileId = Long.valueOf(cursor.getLong(profileIdIndex));
                }
                // Rows come back as ProfileApplication objects, not the DeletedProfileApplication
                // type that insert takes.
                applications.add(new ProfileApplication(storedApplicationId, recordId, profileId));
            }
            return applications;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even if reading
            // a row throws.
            cursor.close();
            statement.release();
        }
    }
}
