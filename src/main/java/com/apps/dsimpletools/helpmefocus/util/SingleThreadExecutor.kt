/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread.
 */
package com.apps.dsimpletools.helpmefocus.util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SingleThreadExecutor : Executor {
    private val executor = Executors.newSingleThreadExecutor()
    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
