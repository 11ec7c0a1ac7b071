/*
 * A Timber tree whose log discards everything, so planting it makes Timber.treeCount nonzero
 * without producing output.
 */
package com.apps.dsimpletools.helpmefocus.util

import timber.log.Timber

class ReleaseTree : Timber.Tree(){
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ) {
            // Release builds drop all log output.
        }
    }
