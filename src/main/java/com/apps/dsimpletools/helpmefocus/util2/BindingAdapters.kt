/*
 * Lets layouts set a Spinner's adapter through the spinnerAdapter attribute; @JvmStatic is needed
 * because data binding calls binding adapters as static methods.
 */
package com.apps.dsimpletools.helpmefocus.util2

import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.BindingAdapter

object BindingAdapters {
    /**
     * Gives the spinner its entries; a null adapter (no view model bound yet) empties it.
     */
    @BindingAdapter("spinnerAdapter")
    @JvmStatic
    fun setSpinnerAdapter(spinner: Spinner, adapter: ArrayAdapter<CharSequence>?) {
        spinner.adapter = adapter
    }
}
