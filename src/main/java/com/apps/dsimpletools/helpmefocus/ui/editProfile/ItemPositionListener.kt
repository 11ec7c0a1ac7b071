/*
 * Callback that receives a changed list position as an Int.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

interface ItemPositionListener {
    fun onPositionChanged(position: Int)
}
