/*
 * Base for activities whose behaviour depends on a pro entitlement. onCreate installs a
 * crash-restart handler and obtains the BillingViewModel. On each proUserLiveData value it stores
 * the flag and then calls the subclass's onProStatusChanged. Helpers open the billing screen and a
 * device-admin request. A permission-settings helper tries vendor security-center screens before
 * the standard app details page.
 */
package com.apps.dsimpletools.helpmefocus.applist

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.CrashRestartHandler
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.billing.BillingViewModel
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.ui.billingScreen.BillingActivity
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import timber.log.Timber

abstract class BaseProActivity : AppCompatActivity(){
    /**
     * Cached entitlement; it stays false until the first billing value arrives.
     */
    private var proUser : Boolean = false

    /**
     * True when some activity matches the intent under MATCH_DEFAULT_ONLY; this probes for a
     * screen without launching it.
     */
    private fun isIntentResolvable(context: Context, intent: Intent?) : Boolean {
        return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    /**
     * Returns true if any of the five vendor autostart, power or permission screens resolves on
     * this device; the checks stop at the first match.
     */
    protected fun canOpenMiuiPermissionSettings(ctx : Context): Boolean {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
        //here I use to get package name dynamically but you can hardcode it for specific package
        intent.putExtra("extra_pkgname", packageName)
        val miuiResolvable =  isIntentResolvable(ctx,
                Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT)) ||
                isIntentResolvable(ctx, Intent()
                            .setComponent(ComponentName("com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"))) ||
                isIntentResolvable(ctx,
                Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT)) ||
                isIntentResolvable(ctx, Intent().setComponent(ComponentName("com.miui.securitycenter",
                                "com.miui.powercenter.PowerSettings"))) ||
                (isIntentResolvable(ctx, intent) )
        return miuiResolvable
    }


    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var billingViewModel: BillingViewModel

    /**
     * Goes through the app's ViewModel factory, so the same instance is kept for this activity's
     * lifetime.
     */
    private fun obtainBillingViewModel(): BillingViewModel = obtainViewModel(BillingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the process-wide default handler, so uncaught exceptions on any thread reach
        // CrashRestartHandler.
        val handler = CrashRestartHandler(this)
        Thread.setDefaultUncaughtExceptionHandler(handler)

        billingViewModel = obtainBillingViewModel()
        billingViewModel.proUserLiveData.observe(this, Observer {
            // A null value counts as not entitled; the flag is stored before the callback, so
            // subclasses that read isProUser inside it see the new value.
            setProUser(it?.entitled ?: false)
            onProStatusChanged(isProUser())
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " isProUser : "+isProUser())
        })
    }

    override fun onResume() {
        super.onResume()
    }

    fun setProUser(proUser : Boolean) {
        this.proUser = proUser
    }

    abstract fun onProStatusChanged(proStatus : Boolean)

    fun isProUser() : Boolean{
        return proUser
    }

    protected open fun openBillingScreen() {
        val intent = Intent(this, BillingActivity::class.java)
        // Started for a result with request code 3, which comes back through onActivityResult.
        startActivityForResult(intent,3)
    }

    /**
     * Tries two vendor permission-editor components in turn. If both throw, for example because
     * the component is not installed, it falls back to the platform app details page for this
     * package.
     */
    protected fun openAppPermissionSettings() {
        try {
            //Open the MIUI permission editor for this app:
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            intent.putExtra("extra_pkgname", packageName)
            startActivity(intent)

        } catch ( ex: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", packageName)
                startActivity(intent)
            }catch ( e :  Exception){
                //Fall back to the app details settings page:
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        }
    }

    protected fun requestDeviceAdmin() {
        // Asks the user to activate this app's device-admin component and shows the explanation
        // string; the result returns with request code 100.
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, DevicePolicyHelper
                .getInstance(application).adminComponent)
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                getString(R.string.admin_mode_enable_explanation))
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, 100)
    }


}
