package com.apps.dsimpletools.helpmefocus.database.dao

import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.billing.Entitlement
import com.apps.dsimpletools.helpmefocus.billing.ProUser

/**
 * Storage for the user's entitlements.
 */
interface EntitlementStore {
    /**
     * Saves each [ProUser] among the given entitlements.
     */
    fun saveEntitlements(vararg entitlements: Entitlement) {
        // Anything that is not a ProUser is skipped; an empty call saves nothing.
        entitlements.forEach {
            if (it is ProUser) {
                saveProUser(it)
            }
        }
    }

    /**
     * Saves the pro entitlement.
     */
    fun saveProUser(user: ProUser)

    /**
     * Live version of the stored pro entitlement.
     */
    fun observeUser(): LiveData<ProUser>
}
