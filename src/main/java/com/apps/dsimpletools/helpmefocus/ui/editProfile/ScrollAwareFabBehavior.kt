/*
 * Hides a floating action button while a nested scroll runs inside its coordinator layout, and
 * shows it again when the scroll stops. Starting always returns true, so the behavior is told of
 * every nested scroll on any axis, and the stop callback later restores the button.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import timber.log.Timber

class ScrollAwareFabBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton
                                     , directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
        // Builds and logs the message only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, " onStartNestedScroll : ${child.visibility} ")
        }
        // Only a visible button is hidden; repeated start callbacks during one scroll leave it as
        // is.
        if (child.visibility == View.VISIBLE) {
            child.hide()
        }
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton,
                                    target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, " onStopNestedScroll : ${child.visibility}")
        }
        // Only a GONE button is shown again, so a button left in any other hidden state stays
        // hidden.
        if (child.visibility == View.GONE) {
            child.show()
        }
    }
}
