/*
 * Converts a Purchase to and from one text line that joins its JSON and signature with a pipe.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import com.android.billingclient.api.Purchase

class PurchaseSerializer {

    /**
     * Fields come back in the order serializePurchase writes them.
     */
    fun parsePurchase(data: String): Purchase {
        val split = data.split('|')
        val purchase = Purchase(split[0], split[1])
        return purchase
    }

    fun serializePurchase(purchase: Purchase): String {
        return "${purchase.originalJson}|${purchase.signature}"
    }


}
