/*
 * RecyclerView decoration that draws the list_seperator drawable as a line under each attached
 * child. The line is inset horizontally by the RecyclerView's padding plus optional left and right
 * margins, which default to 0.
 */
package com.apps.dsimpletools.helpmefocus.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R

class DividerItemDecoration constructor(context: Context, private val leftMargin: Int = 0, private val rightMargin: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Null if the drawable cannot be loaded; onDraw then draws nothing.
     */
    private var divider: Drawable?

    init {
        divider = ContextCompat.getDrawable(context, R.drawable.list_seperator)
    }


    /**
     * onDraw paints before the children, and getItemOffsets is not overridden, so no space is
     * reserved and a child covering that area is drawn over the divider.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftMargin
        // For example width 1080, paddings 16, margins 32 and 0 give left 48 and right 1064.
        val right = parent.width - parent.paddingRight - rightMargin
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height, or 0 without a drawable.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
