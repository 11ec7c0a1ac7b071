/*
 * Inflates the static splash layout that LauncherActivity shows in its content frame while it
 * decides where to route; it holds no state or logic.
 */
package com.apps.dsimpletools.helpmefocus.ui.initialScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.apps.dsimpletools.helpmefocus.R

class SplashFragment : Fragment() {

    override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View? {

            return inflater.inflate(R.layout.fragment_splash_screen, container, false)
        }

        companion object {

            fun newInstance(): SplashFragment = SplashFragment()
        }
    }
