/*
 * Shows the active-block overlay: a grid of the selected apps' icons and, for non-pro users, a
 * banner ad loaded three seconds after the view is created. onCreateView inflates the binding,
 * takes the view model from InstantBlockActivity, derives the grid's column count from the screen
 * width, then sets up the list and schedules the ad. onPause cancels any pending ad load, and
 * onDestroy destroys the ads if an AdManager was created.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.apps.dsimpletools.helpmefocus.ads.AdManager
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.binding.InstantBlockOverlayBinding

class InstantBlockOverlayFragment : Fragment() {
    lateinit var binding: InstantBlockOverlayBinding

    private lateinit var displayMetrics: DisplayMetrics
    private var screenWidthDp: Float = 0f
    private var spanCount: Int = 0
    private var adBanner: AdManager?= null
    /**
     * Bound to the creating thread's looper; all its pending callbacks are removed in onPause, so
     * a pause within three seconds cancels the ad load.
     */
    private val handler = Handler()

    lateinit var viewModel: InstantBlockViewModel

    private fun loadBannerAd() {
        handler.postDelayed({
            if (activity != null) {
                try {
                    // Casts the activity to BaseProActivity; any exception, from the cast or from
                    // ad loading, is caught and printed.
                    if (!((activity as BaseProActivity).isProUser())) {
                        if(adBanner != null) {
                            adBanner!!.loadBannerAd(binding.bannerContainer, "YOUR_BANNER_PLACEMENT_ID")
                        }else{
                            adBanner = AdManager().also {
                                it.loadBannerAd(binding.bannerContainer, "YOUR_BANNER_PLACEMENT_ID")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 3000
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = AppIconsAdapter()
        // The column count never exceeds the number of selected apps. For example, a 360dp-wide
        // screen gives 12 columns, and 5 selected apps reduce that to 5. With no apps the count
        // becomes 0 and no layout manager is set.
        if (viewModel.selectedApps.size < spanCount) spanCount = viewModel.selectedApps.size
        if (spanCount > 0) binding.recyclerView.layoutManager = GridLayoutManager(context?.applicationContext, spanCount)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InstantBlockOverlayBinding.inflateLayout(inflater, container, false)

        viewModel = (activity as InstantBlockActivity).createViewModel()
        binding.viewModel = viewModel

        displayMetrics = context?.resources!!.displayMetrics
        screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        spanCount = (screenWidthDp / 30).toInt()
        setupRecyclerView()
        loadBannerAd()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if(adBanner != null) {
            adBanner!!.destroyAds()
        }
    }

    companion object {
        fun newInstance(): InstantBlockOverlayFragment {
            return InstantBlockOverlayFragment()
        }
    }
}
