/*
 * Declares the two tap callbacks of the initial screen, which InitialScreenViewModel implements.
 */
package com.apps.dsimpletools.helpmefocus.ui.initialScreen

import android.view.View

interface InitialScreenClickListener {
    fun onCloseClicked(view: View)
    fun onGrantClicked(view: View)
}
