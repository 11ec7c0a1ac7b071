/*
 * Stores and reads billing product details in the AugmentedSkuDetails table through Room, with six
 * nullable text columns per row. put writes one row inside a transaction, get looks up one row by
 * sku, and getObserveAll gives a LiveData list that holds only rows whose type is 'inapp' and is
 * re-queried whenever the table changes. cacheSku and cacheSkuDetails hand their work to the
 * SkuDetailsCache default implementations, which can call back into put and get on this same
 * object. All methods share one RoomDatabase handle and one insertion adapter built in the
 * constructor.
 */
package com.apps.dsimpletools.helpmefocus.billing;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AugmentedSkuDetailsDaoImpl implements SkuDetailsCache {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every put call, so the INSERT text is compiled
     * only once.
     */
    private final EntityInsertionAdapter<AugmentedSkuDetails> insertionAdapter;

    public AugmentedSkuDetailsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AugmentedSkuDetails>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a unique key
                // overwrites it instead of failing, so calling put again for the same product
                // refreshes its stored details.
                return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AugmentedSkuDetails value) {
                // Each getter may return null. A null is bound as SQL NULL, because bindString
                // does not accept null. Positions 1 to 6 must match the column order in
                // createQuery().
                if (value.getSku() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSku());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrice());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getOriginalJson() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOriginalJson());
                }
            }
        };
    }

    @Override
    public void put(AugmentedSkuDetails skuDetails) {
        // Room throws here when the call comes from the main thread, unless main-thread queries
        // were allowed when the database was built.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(skuDetails);
            // If insert throws, this line is skipped, so endTransaction in the finally block rolls
            // the write back instead of committing it.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<AugmentedSkuDetails>> getObserveAll() {
        // The statement has no bind arguments and lives as long as the returned LiveData. Rows of
        // any type other than 'inapp' never appear in this list.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
        // Passing the table name makes Room run call() again each time AugmentedSkuDetails is
        // written, for as long as the LiveData has active observers. The false flag runs each
        // query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
            @Override
            public List<AugmentedSkuDetails> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(AugmentedSkuDetailsDaoImpl.this.database, statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if the column is missing, so a change to the
                    // table layout fails here rather than reading the wrong column.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
                    // The list is sized to the row count. An empty table gives an empty list,
                    // never null.
                    ArrayList<AugmentedSkuDetails> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AugmentedSkuDetails(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The shared statement goes back to Room's pool only when this callable is
            // garbage-collected, because every re-query reuses it.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public AugmentedSkuDetails get(String sku) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE sku = ?", 1);
        // A null sku binds NULL. Since sku = NULL is never true in SQL, the lookup then finds no
        // row and get returns null.
        if (sku == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sku);
        }
        this.database.assertNotMainThread();
        AugmentedSkuDetails augmentedSkuDetails = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
            // Only the first matching row is read. If nothing matches, the null set above is
            // returned.
            if (cursor.moveToFirst()) {
                augmentedSkuDetails = new AugmentedSkuDetails(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6));
            }
            return augmentedSkuDetails;
        } finally {
            // The cursor is closed and the statement released in finally, so both run even when
            // reading a column throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void cacheSku(String sku) {
        this.database.beginTransaction();
        try {
            // Runs the interface's default implementation inside a transaction
            SkuDetailsCache.DefaultImpls.cacheSku(this, sku);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public SkuDetails cacheSkuDetails(SkuDetails sku) {
        this.database.beginTransaction();
        try {
            // Runs the interface's default implementation inside a transaction
            SkuDetailsCache.DefaultImpls.cacheSkuDetails(this, sku);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // Returns the same object it was given, and only after the transaction has ended, so a
        // failure in the default implementation reaches the caller as an exception instead of a
        // return value.
        return sku;
    }
}
