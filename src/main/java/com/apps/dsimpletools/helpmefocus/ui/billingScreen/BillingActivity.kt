/*
 * Screen for buying the pro upgrade through the billingViewModel it inherits. One observer scans
 * the offered items for the pro SKU, shows its price through the bound title and keeps it for the
 * buy button. A second observer maps billing response codes to dialogs. Every way out of the
 * screen goes through finishWithResult, which reports the pro state at the moment of finishing.
 */
package com.apps.dsimpletools.helpmefocus.ui.billingScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.android.billingclient.api.BillingClient
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.binding.BillingBinding
import com.apps.dsimpletools.helpmefocus.billing.AugmentedSkuDetails
import com.apps.dsimpletools.helpmefocus.helpers.setupActionBar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class BillingActivity : BaseProActivity(), View.OnClickListener {
    /**
     * Bound to the layout title; empty until an item with the pro SKU arrives, then it holds that
     * item's price.
     */
    private val titleField = ObservableField("")
    /**
     * Bound to the layout; onProStatusChanged switches it between VISIBLE and GONE.
     */
    private val progressVisibility = ObservableInt(View.GONE)
    /**
     * Stays null until the pro SKU is found, and onClick does nothing while it is null.
     */
    private var skuDetails: AugmentedSkuDetails? = null
    private lateinit var binding: BillingBinding

    override fun onSupportNavigateUp(): Boolean {
        finishWithResult()
        return true
    }

    override fun onProStatusChanged(isPro: Boolean) {
        progressVisibility.set(if (isPro) View.VISIBLE else View.GONE)
    }

    override fun onBackPressed() {
        // Sets the result and calls finish before the default back handling runs.
        finishWithResult()
        super.onBackPressed()
    }

    private fun showAlreadyProDialog() {
        MaterialDialog(this).show {
            title(R.string.billing_already_pro_user_title)
            message(R.string.billing_already_pro_user_desc)
            positiveButton(R.string.ok)

            // Closing the dialog in any way ends the activity with a result, in this dialog and
            // the two below.
            onDismiss {
                finishWithResult()
            }
            onCancel {
                finishWithResult()
            }
        }
    }

    private fun showBillingUnavailableDialog() {
        MaterialDialog(this).show {
            title(R.string.billing_unavailable_title)
            message(R.string.billing_unavailable_desc)
            positiveButton(R.string.ok)

            onDismiss {
                finishWithResult()
            }
            onCancel {
                finishWithResult()
            }
        }
    }

    private fun showThankYouDialog() {
        MaterialDialog(this).show {
            title(R.string.pro_features_thank_you)
            message(R.string.pro_features_thank_you_desc)
            positiveButton(R.string.ok)

            onDismiss {
                finishWithResult()
            }
            onCancel {
                finishWithResult()
            }
        }
    }

    private fun finishWithResult() {
        // Reads isProUser at finish time: 31 when pro, 30 otherwise. After setProUser(true) in the
        // OK branch, closing the thank-you dialog returns 31.
        val resultCode = if (isProUser()) 31 else 30
        setResult(resultCode)
        finish()
    }

    override fun onClick(v: View?) {
        val selectedSkuDetails = skuDetails
        if (selectedSkuDetails != null) {
            // The clicked view is not checked; any click bound to this listener starts the flow
            // for the stored SKU.
            billingViewModel.launchPurchaseFlow(this, selectedSkuDetails)
        }
    }

    @SuppressLint("LogConditional")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing)
        binding.clickListener = this
        binding.titleText = titleField
        binding.visibility = progressVisibility

        setupActionBar(R.id.toolbar) {
            setHomeAsUpIndicator(ContextCompat.getDrawable(
                this@BillingActivity, R.drawable.ic_close))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.billing_screen_title)
        }

        // Every entry is scanned, so if more than one matches the pro SKU, the last one sets the
        // title and skuDetails.
        billingViewModel.getPurchases().observe(this) { purchases ->
            for (purchase in purchases) {
                val sku = purchase.sku
                purchase.price
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?,
                    " sku == SKU_PRO_USER_ID : " + (sku == "com.apps.dsimpletools.helpmefocus.pro_user"))
                if (sku == "com.apps.dsimpletools.helpmefocus.pro_user") {
                    titleField.set(purchase.price)
                    // ObservableField.set notifies only when the value changes, so this forces a
                    // refresh even when the price is the same.
                    titleField.notifyChange()
                    skuDetails = purchase
                }
            }
        }

        billingViewModel.getResponseCode().observe(this) { responseCode ->
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    FirebaseCrashlytics.getInstance()
                        .log(" purchase successful. code: $responseCode ")
                    if (Timber.treeCount() > 0) Timber.i(null as Throwable?,
                        " purchase successful. code: $responseCode ")
                    // The dialog is shown first and the pro flag is stored right after, so the
                    // flag is already true when the dialog is closed.
                    showThankYouDialog()
                    setProUser(true)
                    onProStatusChanged(true)
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    FirebaseCrashlytics.getInstance()
                        .log("  Item already owned: $responseCode ")
                    if (Timber.treeCount() > 0) Timber.i(null as Throwable?, " Item already owned ")
                    showAlreadyProDialog()
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    FirebaseCrashlytics.getInstance()
                        .log("  billing unavailable $responseCode ")
                    if (Timber.treeCount() > 0) Timber.i(null as Throwable?,
                        " billing unavailable $responseCode ")
                    showBillingUnavailableDialog()
                }
                else -> {
                    // other response codes you want to handle.
                }
            }
        }
    }

    @SuppressLint("LogConditional")
    override fun onResume() {
        super.onResume()
        // Only logs, and only when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onResume ")
    }
}
