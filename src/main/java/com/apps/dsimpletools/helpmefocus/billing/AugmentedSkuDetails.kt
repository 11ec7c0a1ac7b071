package com.apps.dsimpletools.helpmefocus.billing

/**
 * A SkuDetails object along with supplemental information.
 */
data class AugmentedSkuDetails(
        val sku: String,
        val type: String?,
        val price: String?,
        val title: String?,
        val description: String?,
        val originalJson: String?
)
