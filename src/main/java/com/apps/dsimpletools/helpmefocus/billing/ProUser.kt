package com.apps.dsimpletools.helpmefocus.billing

/**
 * Represents the pro entitlement.
 */
data class ProUser(val entitled: Boolean) : Entitlement() {
    var id: Int = 1
}
