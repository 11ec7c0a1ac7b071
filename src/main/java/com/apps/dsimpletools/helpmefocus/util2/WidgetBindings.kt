/*
 * Fixes the name of the JVM class that holds these top-level binding adapters, which set a
 * RadioButton's text colour list and background from resource ids given in the layout.
 */
@file:JvmName("WidgetBindingsKt")

package com.apps.dsimpletools.helpmefocus.util2

import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

/**
 * Text colours of the block screen's time choices: selectorRes is a colour state list.
 */
@BindingAdapter("textSelector")
fun bindTextSelector(button: RadioButton, selectorRes: Int) {
    button.setTextColor(ContextCompat.getColorStateList(button.context, selectorRes))
}

/**
 * Background drawable of the block screen's time choices.
 */
@BindingAdapter("backgroundDrawable")
fun bindBackgroundDrawable(button: RadioButton, drawableRes: Int) {
    button.setBackgroundResource(drawableRes)
}
