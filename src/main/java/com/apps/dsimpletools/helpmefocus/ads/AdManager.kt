/*
 * Loads three kinds of Facebook Audience Network ads into layouts the caller supplies and releases
 * them on request: a standard banner, a full native ad and a native banner. Each load method
 * stores the new ad in a field, and for the native kinds also the target NativeAdLayout, then
 * attaches a listener and starts loading. When a native ad reports it has loaded, its listener
 * inflates a data-bound layout into the stored container. The callbacks read these fields, so a
 * later load call replaces the ad and the container that a pending callback will use. The
 * listeners log through Timber only when a tree is planted.
 */
package com.apps.dsimpletools.helpmefocus.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.NativeAdBinding
import com.apps.dsimpletools.helpmefocus.binding.NativeAdItemBinding
import timber.log.Timber
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

/**
 * Holds at most one ad of each kind at a time; each load call replaces the previous reference, and
 * destroyAds reaches only the current ones.
 */
class AdManager {
    private var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private var nativeBannerAd: NativeBannerAd? = null
    private var nativeAd: NativeAd? = null
    private var bannerLayout : NativeAdLayout? = null
    private var nativeAdLayout : NativeAdLayout? = null
    /**
     * The listeners are created once per manager and reused for every load; the two native
     * callbacks are inner classes so they can read the current ad and layout fields.
     */
    private val bannerListener = BannerAdListener()
    private val nativeAdListener = NativeAdCallback()
    private val nativeBannerAdListener = NativeBannerAdCallback()

    /**
     * Called only from NativeAdCallback.onAdLoaded, after loadNativeAd has set nativeAdLayout.
     * unregisterView first clears any earlier registration of this ad, so it can be registered
     * against the freshly inflated view.
     */
    private fun inflateNativeAd(ad: NativeAd) {
        ad.unregisterView()
        // Inflated with attachToRoot false, so the view is added to the container explicitly on
        // the next line.
        val binding: NativeAdBinding = DataBindingUtil.inflate(LayoutInflater.from(nativeAdLayout?.context), R.layout.native_ad, nativeAdLayout, false)
        nativeAdLayout?.addView(binding.root)

        val adOptionsLayout = AdOptionsView(nativeAdLayout?.context, ad, nativeAdLayout)
        // Clearing the container before inserting at index 0 leaves exactly one options view, even
        // if this runs again for the same binding.
        binding.adChoicesContainer.removeAllViews()
        binding.adChoicesContainer.addView(adOptionsLayout, 0)

        val nativeAdIcon = binding.nativeAdIcon
        val nativeAdTitle = binding.nativeAdTitle
        val nativeAdMedia = binding.nativeAdMedia
        val nativeAdSocialContext = binding.nativeAdSocialContext
        val nativeAdBody = binding.nativeAdBody
        val sponsoredLabel = binding.nativeAdSponsoredLabel
        val nativeAdCallToAction = binding.nativeAdCallToAction

        // Setting the Text.
        nativeAdTitle.text = ad?.advertiserName
        nativeAdBody.text = ad?.adBodyText
        nativeAdSocialContext.text = ad?.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = ad?.adCallToAction
        sponsoredLabel.text = ad?.sponsoredTranslation
        // Register the Title  and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Finally, register all views to the ad.
        ad?.registerViewForInteraction(
            binding.root,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews)
        // Raises the container above its siblings in the parent so the ad is not covered.
        nativeAdLayout?.bringToFront()
    }
    /**
     * Follows the same steps as inflateNativeAd with the smaller native_banner_ad_layout, which
     * has no body text or media view, so registration takes only the icon.
     */
    private fun inflateNativeBannerAd(nativeBannerAd: NativeBannerAd) {
        nativeBannerAd.unregisterView()
        val binding: NativeAdItemBinding = DataBindingUtil.inflate(LayoutInflater.from(bannerLayout?.context), R.layout.native_banner_ad_layout, bannerLayout, false)
        bannerLayout?.addView(binding.root)
        // Create native UI using the ad metadata.
        val adChoicesContainer = binding.adChoicesContainer
        val adOptionsView = AdOptionsView(bannerLayout?.context, nativeBannerAd, bannerLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val nativeAdTitle = binding.nativeAdTitle
        val nativeAdSocialContext = binding.nativeAdSocialContext
        val nativeAdSponsoredLabel = binding.nativeAdSponsoredLabel
        val nativeAdIcon = binding.nativeIconView
        val nativeAdCallToAction = binding.nativeAdCallToAction
        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        nativeAdSponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeBannerAd.registerViewForInteraction(
           binding.root, nativeAdIcon, clickableViews)
        bannerLayout?.bringToFront()
    }
    /**
     * Null fields are skipped through ?., so this can be called before any load. The fields keep
     * their references afterwards.
     */
    fun destroyAds() {
        adView?.destroy()
        nativeBannerAd?.destroy()
        interstitialAd?.destroy()
        nativeAd?.destroy()
    }
    /**
     * The 50dp banner view is added to the LinearLayout at once, before loading finishes.
     * BannerAdListener only logs, so the view stays in place whether the load succeeds or fails.
     */
    fun loadBannerAd(view: LinearLayout, adId:String) {
        adView = AdView(view.context, adId, AdSize.BANNER_HEIGHT_50)
        view.bringToFront()
        view.addView(adView)
        adView?.setAdListener(bannerListener)
        adView?.loadAd()
    }
    fun loadNativeAd(nativeAdLayout: NativeAdLayout, adId: String) {
        // The container is stored before loading starts, because onAdLoaded passes it to
        // inflateNativeAd.
        this.nativeAdLayout = nativeAdLayout
        nativeAd = NativeAd(nativeAdLayout.context, adId)
        nativeAd?.setAdListener(nativeAdListener)
        nativeAd?.loadAd()
    }
    fun loadNativeBannerAd(nativeAdLayout: NativeAdLayout, adId: String) {
        // The native banner uses its own container field, so both native kinds can be shown at the
        // same time.
        bannerLayout = nativeAdLayout
        nativeBannerAd = NativeBannerAd(nativeAdLayout.context, adId)
        nativeBannerAd?.setAdListener(nativeBannerAdListener)
        nativeBannerAd?.loadAd()
    }
    /**
     * Not an inner class because it touches no manager state; it only logs.
     */
    private class BannerAdListener : AdListener {
        override fun onError(ad: Ad?, adError: AdError?) {
            // The treeCount check skips building the log string when no tree is planted.
            if(Timber.treeCount() > 0) {Timber.d(null as Throwable?,"facebook - banner - error "+adError?.errorMessage+" "+adError?.errorCode+" ")}
        }
        override fun onAdLoaded(ad: Ad?) {
            if(Timber.treeCount() > 0) {Timber.d(null as Throwable?," facebook - banner - loaded "+ad?.placementId)}
        }
        override fun onAdClicked(ad: Ad?) {
            if(Timber.treeCount() > 0) {Timber.d(null as Throwable?," facebook - banner - clicked "+ad?.placementId)}
        }
        /**
         * Impressions are not logged.
         */
        override fun onLoggingImpression(ad: Ad?) {
        }
    }
    private inner class NativeAdCallback : NativeAdListener{
        override fun onError(ad: Ad, adError: AdError) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeAd - error "+ad.placementId+" + "+adError.errorMessage+" "+adError.errorCode)}
        }
        override fun onAdLoaded(ad: Ad) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeAd - loaded "+ad.placementId+" ")}
            // The identity check ignores a load callback from an ad that a later loadNativeAd call
            // has replaced, so only the current ad is inflated. The !! applies to the field that
            // was just checked.
            if (nativeAd != null && nativeAd == ad){ inflateNativeAd(nativeAd!!) }

        }
        override fun onAdClicked(ad: Ad) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeAd - clicked "+ad.placementId+" ")}
        }
        /**
         * Impressions are not logged.
         */
        override fun onLoggingImpression(ad: Ad) {
        }
        override fun onMediaDownloaded(ad: Ad) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeAd - mediaDownloaded " +ad.placementId)}
        }
    }
    private inner class NativeBannerAdCallback : NativeAdListener{
        override fun onError(ad: Ad, adError: AdError) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeBannerAd - error "+ad.placementId+" + "+adError.errorMessage+"  "+adError.errorCode)}
        }
        override fun onAdLoaded(ad: Ad) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeBannerAd - loaded "+ad.placementId+" ")}
            // The same identity check as in NativeAdCallback, so only the nativeBannerAd currently
            // held is inflated.
            if (nativeBannerAd != null && nativeBannerAd == ad){ inflateNativeBannerAd(nativeBannerAd!!) }
        }
        override fun onAdClicked(ad: Ad) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeBannerAd - clicked "+ad.placementId+" ")}

        }
        /**
         * Impressions are not logged.
         */
        override fun onLoggingImpression(ad: Ad) {
        }

        /**
         * Media downloads are only logged; the native banner layout has no media view to update.
         */
        override fun onMediaDownloaded(ad: Ad) {
            if(Timber.treeCount() > 0) { Timber.d(null as Throwable?," facebook - nativeBannerAd - mediaDownloaded "+ad.placementId)}
        }
    }
}
