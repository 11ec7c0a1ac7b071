package com.apps.dsimpletools.helpmefocus.billing

/**
 * Base class for entitlements.
 */
abstract class Entitlement {
    /**
     * Declared outside the constructor, so ProUser equals, hashCode and copy ignore it.
     */
    var status: Int = 1
}
