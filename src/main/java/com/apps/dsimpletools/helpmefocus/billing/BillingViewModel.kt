/*
 * Owns one BillingRepository per view model, so the billing connection opens when the view model
 * is created and closes in onCleared. The getters hand the repository's LiveData straight through,
 * so every observer of one view model shares the same sources.
 */
package com.apps.dsimpletools.helpmefocus.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/**
 * Gives a screen the cached SKU details, the pro entitlement and the result of its purchase flow.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BillingRepository(application)

    val proUserLiveData: LiveData<ProUser?> = repository.proUserLiveData

    init {
        repository.startDataSourceConnections()
    }

    /**
     * The SKU details cached in the database.
     */
    fun getPurchases(): LiveData<List<AugmentedSkuDetails>> = repository.skuDetailsLiveData

    /**
     * Emits the code of each finished purchase flow, cancellations included.
     */
    fun getResponseCode(): LiveData<Int> = repository.responseCode

    fun launchPurchaseFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        repository.launchBillingFlow(activity, augmentedSkuDetails)
    }

    override fun onCleared() {
        super.onCleared()
        repository.endDataSourceConnections()
    }
}
