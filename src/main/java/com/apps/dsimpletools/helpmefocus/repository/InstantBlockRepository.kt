/*
 * Process-wide repository that forwards every call unchanged to the InstantBlockDataSource it was
 * built with, so threading and storage follow that source.
 */
package com.apps.dsimpletools.helpmefocus.repository

import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings

class InstantBlockRepository(private val dataSource: InstantBlockDataSource): InstantBlockDataSource {

    override fun saveSettings(instantBlockSettings: InstantBlockSettings) {
        dataSource.saveSettings(instantBlockSettings)
    }

    override fun loadSettings(id: Int, callBack: InstantBlockDataSource.Callback) {
        return dataSource.loadSettings(id, callBack)
    }


    companion object {

        private var INSTANCE: InstantBlockRepository? = null

        /**
         * Returns the single instance of this class, creating it if necessary.
         */
        fun getInstance(dataSource: InstantBlockDataSource) : InstantBlockRepository {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // from each creating an instance. Later calls return the first instance and ignore
            // their dataSource argument.
            return INSTANCE ?: synchronized(InstantBlockRepository::class) {
                INSTANCE ?: InstantBlockRepository(dataSource).also { INSTANCE = it }
            }
        }
    }
}
