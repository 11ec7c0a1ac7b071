/*
 * Connects to Google Play Billing and mirrors what it reports into the app database, where screens
 * observe it as LiveData. startDataSourceConnections must run first, because it creates the
 * lateinit client that every other method uses. A successful setup queries the pro SKU and the
 * owned purchases, and a dropped connection reconnects. Both owned-purchase queries and
 * purchase-flow results feed processPurchases, which writes on the disk executor and then
 * acknowledges. The code of every purchase flow is also posted to responseCode for the screen.
 */
package com.apps.dsimpletools.helpmefocus.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.apps.dsimpletools.helpmefocus.data.provider.HelpMeFocusDatabase
import com.apps.dsimpletools.helpmefocus.database.dao.PurchaseHolder
import com.apps.dsimpletools.helpmefocus.util.AppExecutors
import timber.log.Timber

/**
 * Talks to the billing client: caches the pro SKU's details, stores owned purchases and the pro
 * entitlement in the database, and reports the response code of each purchase flow.
 */
class BillingRepository(private val application: Application) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned only in startDataSourceConnections. Touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient
    private val database = HelpMeFocusDatabase.getDatabase(application) as HelpMeFocusDatabase
    private val appExecutors = AppExecutors()

    /**
     * Reflects what cacheSkuDetails has stored, not the raw query result, so it can emit before
     * any query of this session finishes.
     */
    val skuDetailsLiveData: LiveData<List<AugmentedSkuDetails>> = database.statsDao.observeAll
    @Suppress("UNCHECKED_CAST")
    val proUserLiveData: LiveData<ProUser?> = database.appDao.observeUser() as LiveData<ProUser?>
    /**
     * Carries the last code from onPurchasesUpdated, whatever the outcome. Setting value needs the
     * main thread, and the billing client delivers that callback there.
     */
    val responseCode = MutableLiveData<Int>()

    fun startDataSourceConnections() {
        // The billing library requires enablePendingPurchases before build. Pending purchases then
        // reach processPurchases but are skipped until they become PURCHASED.
        playStoreBillingClient = BillingClient.newBuilder(application)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        connectToPlayBillingService()
    }

    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    private fun connectToPlayBillingService() {
        // Starts a connection only when the client is not ready. The result arrives in
        // onBillingSetupFinished.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only a successful setup runs the queries. Any other code is logged, and only when a
        // Timber tree is planted.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetailsAsync()
            queryPurchases()
        } else {
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " billing setup: " + billingResult.debugMessage)
        }
    }

    /**
     * Reconnects on every drop. A successful reconnect runs both queries again through
     * onBillingSetupFinished.
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    private fun querySkuDetailsAsync() {
        val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(PRO_USER_SKU))
                .setType(BillingClient.SkuType.INAPP)
                .build()
        // Caches only an OK result with a non-null list. Each entry is written on the disk
        // executor, off the callback's thread.
        playStoreBillingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                appExecutors.diskIO.execute {
                    skuDetailsList.forEach { database.statsDao.cacheSkuDetails(it) }
                }
            }
        }
    }

    private fun queryPurchases() {
        // Returns the owned purchases at once rather than through a callback. A null purchasesList
        // is skipped.
        val result = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        result.purchasesList?.let { processPurchases(it) }
    }

    /**
     * Stores each purchased item not stored yet, acknowledges it, and grants pro for the pro SKU.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        appExecutors.diskIO.execute {
            // Read once before the loop, so each purchase is checked against the rows stored
            // before this batch.
            val stored = database.sessionDao.getPurchases()
            for (purchase in purchases) {
                // A pending purchase is skipped entirely: it is not stored, it grants no pro and
                // it is not acknowledged.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                if (!stored.contains(PurchaseHolder(purchase))) {
                    database.sessionDao.addPurchase(purchase)
                }
                // Pro is saved for every purchased pro SKU, stored before or not, so a later
                // queryPurchases saves ProUser(true) again.
                if (purchase.sku == PRO_USER_SKU) {
                    database.appDao.saveProUser(ProUser(true))
                }
                // The acknowledgement comes after storing. Its callback only logs the response
                // code.
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
            }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        playStoreBillingClient.acknowledgePurchase(params) { billingResult ->
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " acknowledge: " + billingResult.responseCode)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            // OK with a null list does nothing. ITEM_ALREADY_OWNED re-reads the owned purchases so
            // the entitlement is stored. Other codes, such as USER_CANCELED, only reach
            // responseCode.
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
        }
        // Posted for every code right after the branch, so an observer can see OK while
        // processPurchases is still writing on the disk executor.
        responseCode.value = billingResult.responseCode
    }

    fun launchBillingFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        // Rebuilds SkuDetails from the JSON cached in the database. A malformed string makes this
        // constructor throw JSONException.
        val skuDetails = SkuDetails(augmentedSkuDetails.originalJson)
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // The outcome does not come back from this call. It arrives later in onPurchasesUpdated.
        playStoreBillingClient.launchBillingFlow(activity, params)
    }

    companion object {
        /**
         * The only SKU that querySkuDetailsAsync requests and the only one that grants pro.
         */
        const val PRO_USER_SKU = "com.apps.dsimpletools.helpmefocus.pro_user"
    }
}
