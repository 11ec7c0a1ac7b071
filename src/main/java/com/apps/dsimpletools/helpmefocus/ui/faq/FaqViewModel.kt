/*
 * Loads the FAQ in two stages. A cached JSON copy in shared preferences is shown at once if
 * present, then the file is downloaded from Firebase Storage, parsed, shown and cached. Both paths
 * parse with Gson into qnaList, fire faqLiveData and update loadingState and errorState for the
 * layout. Failures are recorded in Crashlytics. loadFaq is the entry point and must be called
 * first, because it assigns the preferences that every other step uses.
 */
package com.apps.dsimpletools.helpmefocus.ui.faq

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import androidx.databinding.ObservableBoolean
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.applist.AppListViewModel
import com.apps.dsimpletools.helpmefocus.util.PrefsHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class FaqViewModel(context: Application) : AppListViewModel(context) {

    lateinit var qnaList: List<FaqItem>
    private lateinit var prefs: SharedPreferences
    /**
     * This 1 MiB cap is passed to getBytes, so the download fails if the stored file is larger.
     */
    private val maxFileSize = 1024 * 1024L
    private val gson = Gson()
    private val storage = FirebaseStorage.getInstance()
    private val appContext = context
    val loadingState = ObservableBoolean(false)
    val errorState = ObservableBoolean(false)
    val faqLiveData = SingleLiveEvent<Void?>()
    private var storageRef = storage.reference
    private var faqFileRef = storageRef.child("hmf_faq/hmf-faq.json")

    //Tries to load faq data from shared prefs first. If success fill the list with data
    private fun loadFaqFromPrefs() {

        // "undefined" is the fallback for a missing key and marks that nothing is cached yet. In
        // that case the loading flag stays set until the download clears it.
        val loadedFaq = prefs.getString("FAQ_PREF_KEY", "undefined")!!

        if ("undefined" != loadedFaq) {
            try {
                val itemType = object : TypeToken<List<FaqItem>>() {}.type
                qnaList = gson.fromJson(loadedFaq, itemType)
                // These Timber checks skip building the log message when no logging tree is
                // planted.
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, " Loaded from prefs data : $qnaList")
                }
                faqLiveData.call()
                errorState.set(false)
                loadingState.set(false)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                errorState.set(true)
                loadingState.set(false)
            }
        }
    }

    //Downloading faq from firebase storage
    private fun downloadFaq() {
        faqFileRef.getBytes(maxFileSize).addOnSuccessListener { faqByteArray ->
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, " Loaded faq data ")
            }
            errorState.set(false)
            loadingState.set(false)
            // After the states above, so that a parse failure leaves errorState set.
            parseFaqBytes(faqByteArray)
        }.addOnFailureListener { it ->
            errorState.set(true)
            loadingState.set(false)
            FirebaseCrashlytics.getInstance().recordException(it)
        }

    }

    //Prepare the faq list from given byte array
    private fun parseFaqBytes(bytes: ByteArray) {
        try {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val faqJson = String(bytes)
            val itemType = object : TypeToken<List<FaqItem>>() {}.type
            qnaList = gson.fromJson(faqJson, itemType)
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, " Loaded data : $qnaList")
            }
            faqLiveData.call()
            // Only JSON that parsed successfully is cached, so a bad download never overwrites a
            // good cached copy.
            saveFaqToPrefs(faqJson)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            errorState.set(true)
            loadingState.set(false)
        }
    }

    //Save faq json to prefs;
    private fun saveFaqToPrefs(json: String) {
        PrefsHelper.putPreference(prefs, "FAQ_PREF_KEY", json)
    }

    //Loads Faq from firestorage or data saved locally;
    fun loadFaq() {
        loadingState.set(true)
        prefs = PrefsHelper.getPrefs(appContext, "SHARED_PREFERENCES_KEY")
        // The cached list is shown first and is then replaced when the download succeeds.
        loadFaqFromPrefs()
        downloadFaq()

        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, " Model : ${Build.MANUFACTURER}")
        }
    }

}
