/*
 * Wraps a billing Purchase with a mutable counter and compares holders by the wrapped purchase
 * alone.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import com.android.billingclient.api.Purchase

class PurchaseHolder(val data: Purchase) {
    var count: Int = 0

    /**
     * A holder also equals a bare Purchase with equal data, and count is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PurchaseHolder)
            return data == other.data
        else if (other is Purchase)
            return data == other
        else return false
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
