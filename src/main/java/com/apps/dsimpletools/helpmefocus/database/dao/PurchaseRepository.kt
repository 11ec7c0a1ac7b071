package com.apps.dsimpletools.helpmefocus.database.dao

import com.android.billingclient.api.Purchase

/**
 * Storage for purchases.
 */
interface PurchaseRepository {
    /**
     * Saves a single purchase.
     */
    fun savePurchase(purchase: PurchaseHolder)

    /**
     * Saves each of the given purchases.
     */
    fun savePurchases(vararg purchases: Purchase) {
        // Each purchase gets a fresh holder with count 0; none given saves nothing.
        purchases.forEach {
            savePurchase(PurchaseHolder(it))
        }
    }


    fun getPurchases(): List<PurchaseHolder>

    fun addPurchase(purchase: Purchase)
}
