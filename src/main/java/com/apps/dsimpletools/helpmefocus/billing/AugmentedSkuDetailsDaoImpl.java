package com.apps.dsimpletools.helpmefocus.billing;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;

import b.o.a.f_2;

import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores and reads AugmentedSkuDetails rows. Each row carries six text columns, and any of them
 * may be NULL.
 */
public final class AugmentedSkuDetailsDaoImpl implements SkuDetailsCache {
    private final j_2 database;
    private final c_2<AugmentedSkuDetails> insertionAdapter;

    public AugmentedSkuDetailsDaoImpl(j_2 database) {
        this.database = database;
        this.insertionAdapter = new c_2<AugmentedSkuDetails>(database) {
            @Override
            public String d() {
                // OR REPLACE means a row that clashes on a key constraint is removed and the new
                // one is written, so inserting a row whose key already exists does not throw a
                // constraint error.
                return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, AugmentedSkuDetails value) {
                // Each value is bound by position, so indexes 1 to 6 must stay in step with the
                // column list in d(). A null field is written as SQL NULL rather than skipped.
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
    public void insert(AugmentedSkuDetails skuDetails) {
        this.database.b();
        this.database.c();
        // g() sits in finally so it runs whether h() succeeds or throws. t() is reached only after
        // h() returns normally.
        try {
            this.insertionAdapter.h(skuDetails);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<AugmentedSkuDetails>> getInappSkuDetails() {
        // Only rows whose type is exactly the string 'inapp' are returned; any other type value is
        // left out.
        final m statement = m.h("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
        return this.database.i().d(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
            @Override
            public List<AugmentedSkuDetails> call() {
                Cursor cursor = androidx.room.t.c_2.b(AugmentedSkuDetailsDaoImpl.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name once, before the row loop, so the
                    // column order in the table does not matter.
                    int columnIndexOrThrow = androidx.room.t.b_2.c(cursor, "sku");
                    int columnIndexOrThrow2 = androidx.room.t.b_2.c(cursor, "type");
                    int columnIndexOrThrow3 = androidx.room.t.b_2.c(cursor, "price");
                    int columnIndexOrThrow4 = androidx.room.t.b_2.c(cursor, "title");
                    int columnIndexOrThrow5 = androidx.room.t.b_2.c(cursor, "description");
                    int columnIndexOrThrow6 = androidx.room.t.b_2.c(cursor, "originalJson");
                    // The list is sized from getCount() so it never has to grow. An empty result
                    // gives an empty list, never null.
                    ArrayList<AugmentedSkuDetails> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AugmentedSkuDetails(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // Every call() of this callable shares the statement, so call() closes only its cursor
            // and leaves v() until the callable itself is finalized.
            @Override
            protected void finalize() {
                statement.v();
            }
        });
    }

    @Override
    public AugmentedSkuDetails getBySku(String sku) {
        m statement = m.h("SELECT * FROM AugmentedSkuDetails WHERE sku = ?", 1);
        // A null sku makes the query sku = NULL, which in SQL matches no row, so the method then
        // returns null.
        if (sku == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sku);
        }
        this.database.b();
        AugmentedSkuDetails augmentedSkuDetails = null;
        Cursor cursor = androidx.room.t.c_2.b(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.t.b_2.c(cursor, "sku");
            int columnIndexOrThrow2 = androidx.room.t.b_2.c(cursor, "type");
            int columnIndexOrThrow3 = androidx.room.t.b_2.c(cursor, "price");
            int columnIndexOrThrow4 = androidx.room.t.b_2.c(cursor, "title");
            int columnIndexOrThrow5 = androidx.room.t.b_2.c(cursor, "description");
            int columnIndexOrThrow6 = androidx.room.t.b_2.c(cursor, "originalJson");
            // Only the first matching row is read. With no match the method returns null.
            if (cursor.moveToFirst()) {
                augmentedSkuDetails = new AugmentedSkuDetails(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6));
            }
            return augmentedSkuDetails;
        } finally {
            cursor.close();
            // This statement serves a single query, unlike the observed one, so v() runs right
            // after the cursor is closed.
            statement.v();
        }
    }

    @Override
    public void cacheSku(String sku) {
        this.database.c();
        try {
            // Runs the interface's default implementation inside a transaction
            SkuDetailsCache.DefaultImpls.cacheSku(this, sku);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public l cacheSkuDetails(l sku) {
        this.database.c();
        try {
            // Runs the interface's default implementation inside a transaction
            SkuDetailsCache.DefaultImpls.cacheSkuDetails(this, sku);
            this.database.t();
        } finally {
            this.database.g();
        }
        // The object passed in is returned unchanged, after g() has run.
        return sku;
    }
}
