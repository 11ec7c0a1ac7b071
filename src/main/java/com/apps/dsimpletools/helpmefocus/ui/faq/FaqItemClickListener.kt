/*
 * Callback given to each row's binding, reporting the tapped row's position.
 */
package com.apps.dsimpletools.helpmefocus.ui.faq

interface FaqItemClickListener {
    fun onItemClick (position : Int)
}
