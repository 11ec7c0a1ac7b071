/*
 * Shows the permission setup screen inside LauncherActivity. It inflates the data binding and
 * takes the activity's InitialScreenViewModel as both presenter and viewModel, so the grant and
 * close taps reach the activity's observers. It also loads an instruction GIF from the app's
 * assets with Glide.
 */
package com.apps.dsimpletools.helpmefocus.ui.initialScreen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.apps.dsimpletools.helpmefocus.binding.FragmentInitialSettingsBinding
import com.apps.dsimpletools.helpmefocus.glide.GlideApp

class InitialSettingsFragment : Fragment() {
    lateinit var binding: FragmentInitialSettingsBinding

    override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View? {
            binding = FragmentInitialSettingsBinding.inflateLayout(inflater, container, false)
            // The cast throws if any activity other than LauncherActivity hosts this fragment.
            val activity = requireActivity() as LauncherActivity
            val viewModel = activity.obtainViewModel()
            binding.presenter = viewModel
            binding.viewModel = viewModel

            GlideApp.withContext(context!!)
                    .load(Uri.parse("file:///android_asset/images/provide_permissions.gif"))
                    .into(binding.howToImage)

            return binding.root
        }

        companion object {

            fun newInstance(): InitialSettingsFragment = InitialSettingsFragment()
        }
    }
