/*
 * Groups three executors: diskIO runs tasks one at a time in order, networkIO runs up to three at
 * once, and mainThread posts tasks to the main looper.
 */
package com.apps.dsimpletools.helpmefocus.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class AppExecutors(

    val diskIO: Executor = SingleThreadExecutor(),

    val networkIO: Executor = Executors.newFixedThreadPool(3),

    val mainThread: Executor = MainThreadExecutor()
) {

    private class MainThreadExecutor : Executor {

        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
