package com.apps.dsimpletools.helpmefocus.billing

import androidx.lifecycle.LiveData
import com.android.billingclient.api.SkuDetails

/**
 * Cache of [AugmentedSkuDetails] keyed by SKU.
 */
interface SkuDetailsCache {
    /**
     * Live list of all cached SKU details.
     */
    val observeAll: LiveData<List<AugmentedSkuDetails>>

    /**
     * Returns the cached [AugmentedSkuDetails] or `null` if it is not
     * cached.
     */
    operator fun get(sku: String): AugmentedSkuDetails?

    /**
     * Put an [AugmentedSkuDetails] in the cache.
     */
    fun put(augmentedSkuDetails: AugmentedSkuDetails)

    /**
     * Caches the fields of [skuDetails] and returns it.
     */
    fun cacheSkuDetails(skuDetails: SkuDetails): SkuDetails {
        // Any SkuDetails without at least 12 characters in toString() makes substring throw.
        val sku = skuDetails.sku
        get(sku)

        // Drop the 12-character prefix of toString() to keep the raw JSON.
        val toString = skuDetails.toString()
        val json = toString.substring(12)
        val sku1 = skuDetails.sku
        val type = skuDetails.type

        val price = skuDetails.price
        val title = skuDetails.title
        val description = skuDetails.description
        // Only these fields are kept; the entry is keyed by the same sku read above.
        put(AugmentedSkuDetails(sku1, type, price, title, description, json))

        // Returns its argument unchanged, so it can sit inside a map or chain.
        return skuDetails
    }

    /**
     * Puts an entry for [sku] without any details in the cache.
     */
    fun cacheSku(sku: String) {
        // A placeholder whose details are all null, so get() finds the sku but no price.
        put(AugmentedSkuDetails(sku, null, null, null, null, null))
    }
}
