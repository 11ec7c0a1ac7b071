/*
 * savePurchase and addPurchase insert one PurchaseHolder through insertionAdapter. getPurchases
 * reads every row back through the same serializer, and savePurchases wraps the interface's
 * default bulk save in one transaction. All three share the database, insertionAdapter and
 * serializer fields set at construction.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes purchase_table rows. Each purchase is kept as one data text in the
 * "json|signature" form of PurchaseSerializer; the id is given by AUTOINCREMENT.
 */
public final class AppStateDaoImpl2 implements PurchaseRepository {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PurchaseHolder> insertionAdapter;
    private final PurchaseSerializer serializer = new PurchaseSerializer();

    public AppStateDaoImpl2(RoomDatabase database) {
        this.database = database;
        // The statement names only the data column; serializePurchase produces the string bound to
        // its single placeholder.
        this.insertionAdapter = new EntityInsertionAdapter<PurchaseHolder>(database) {
            @Override
            public String createQuery() {
                return "INSERT INTO `purchase_table` (`data`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseHolder value) {
                stmt.bindString(1, serializer.serializePurchase(value.getData()));
            }
        };
    }

    @Override
    public void savePurchase(PurchaseHolder purchase) {
        // Rejects main-thread calls before any transaction opens; setTransactionSuccessful is
        // reached only if insert did not throw, otherwise endTransaction rolls the insert back.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(purchase);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void savePurchases(Purchase... purchases) {
        this.database.beginTransaction();
        try {
            // Whatever rows the interface's default savePurchases writes are committed together or
            // not at all.
            PurchaseRepository.DefaultImpls.savePurchases(this, purchases);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<PurchaseHolder> getPurchases() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_table", 0);
        this.database.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            // Fails fast if the data column is missing; each row is parsed back into a Purchase
            // and wrapped, and an empty table yields an empty list.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "data");
            List<PurchaseHolder> purchases = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                purchases.add(new PurchaseHolder(serializer.parsePurchase(cursor.getString(columnIndexOrThrow))));
            }
            return purchases;
        } finally {
            // The cursor and the pooled statement are released even if parsing throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void addPurchase(Purchase purchase) {
        savePurchase(new PurchaseHolder(purchase));
    }
}
