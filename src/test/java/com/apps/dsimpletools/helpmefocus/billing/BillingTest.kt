/*
 * Drives the billing screen against a price cached in the app's database and a purchase injected
 * through BillingClient.setTestPurchase. It checks the result code the screen sets and the stored
 * user row, and for a purchase, that the block screen then allows the five-minute pass.
 */
package com.apps.dsimpletools.helpmefocus.billing

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.data.provider.HelpMeFocusDatabase
import com.apps.dsimpletools.helpmefocus.overlay.BlockScreen
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.ui.billingScreen.BillingActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.waitFor
import mehdi.sakout.fancybuttons.FancyButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sku = "com.apps.dsimpletools.helpmefocus.pro_user"

    @After
    fun tearDown() {
        BlockScreen.closeAll()
        // Cleared so a purchase injected by one test is not seen by the next.
        BillingClient.setTestPurchase(null)
        resetSingletons()
    }

    private fun database() = HelpMeFocusDatabase.getDatabase(app)!!

    /** The store's details of the pro SKU, as the billing repository caches them. */
    private fun cacheProSku() {
        val json = """{"productId":"$sku","type":"inapp","price":"€3.99","title":"Pro","description":"Every feature"}"""
        // The write runs on its own thread, since the test thread is Robolectric's main thread,
        // and join makes the row exist before the screen opens.
        Thread { database().statsDao.cacheSkuDetails(SkuDetails(json)) }.apply { start(); join() }
    }

    private fun openBilling(): BillingActivity {
        cacheProSku()
        val screen = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        // Waiting for the cached price shows the screen has read the cache before a test clicks or
        // goes back.
        waitFor { priceText(screen) == "€3.99" }
        return screen
    }

    private fun purchaseButton(screen: BillingActivity) =
        BlockScreen.views(screen.window.decorView).filterIsInstance<FancyButton>().single()

    private fun priceText(screen: BillingActivity) = (purchaseButton(screen).getChildAt(0) as TextView).text.toString()

    @Test
    fun showsTheCachedPriceAndBackReturnsNotPro() {
        val screen = openBilling()

        screen.onBackPressed()

        assertEquals(30, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unpaidPurchaseShowsTheUnavailableDialogAndReturnsNotPro() {
        val screen = openBilling()

        purchaseButton(screen).performClick()
        // Idling runs the posted work of the click so the dialog is showing before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BlockScreen.dialogShows(screen.getString(R.string.billing_unavailable_desc)))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(30, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        // await { true } returns the first emission even when it is null, so a null result means
        // no user row was stored.
        assertTrue(database().appDao.observeUser().await { true } == null)
    }

    @Test
    fun ownedPurchaseStoresProReturnsProAndAllowsFiveMinutes() {
        // Set before the screen opens, so the purchase is already present when the screen starts
        // its billing work.
        BillingClient.setTestPurchase(Purchase(
            """{"productId":"$sku","purchaseToken":"token-1","purchaseState":0,"acknowledged":false}""", "signature"))

        val screen = openBilling()

        assertTrue(database().appDao.observeUser().await { it?.entitled == true }!!.entitled)
        // Waits for the screen's own pro flag, not only the stored row, before going back.
        waitFor { screen.isProUser() }
        screen.onBackPressed()
        assertEquals(31, shadowOf(screen).resultCode)

        BlockScreen.installBlockedApp()
        BlockScreen.saveUserPassword()
        // Opened with password access, so the five-minute choice goes through the password step
        // below.
        val blockScreen = BlockScreen.open(passwordAccess = true)
        waitFor { blockScreen.isProUser() }
        blockScreen.findViewById<View>(R.id.continue_5min_btn).performClick()
        // The first confirm leads to the password field; the second, after BlockScreen.PASSWORD is
        // typed, sends the bypass.
        blockScreen.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        blockScreen.binding.restrictionAllowAccessPwdEditText.setText(BlockScreen.PASSWORD)
        blockScreen.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one bypass broadcast is expected, carrying 5 as its continue minutes.
        assertEquals(5, BlockScreen.bypassBroadcasts().single().getIntExtra(PrefKeys.BroadcastKeys.continueMinutes, 0))
    }
}
