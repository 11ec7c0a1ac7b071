/*
 * Settings calls go unchanged to whichever data source the first getInstance call supplied, so
 * threading and delivery come from that source.
 */
package com.apps.dsimpletools.helpmefocus.settings

import com.apps.dsimpletools.helpmefocus.model.GeneralSettings

/**
 * Single shared instance that forwards settings operations to a data source.
 */
class SettingsRepository constructor(private val dataSource: SettingsDataSource) : SettingsDataSource {

    override fun insertSettings(settings: GeneralSettings) {
        dataSource.insertSettings(settings)
    }

    override fun updateSettings(settings: GeneralSettings) {
        dataSource.updateSettings(settings)
    }

    override fun getSettings(id: Int, callBack: SettingsDataSource.LiveSettingsCallback) {
        dataSource.getSettings(id, callBack)
    }

    companion object {

        private var INSTANCE: SettingsRepository? = null


        /**
         * The null check repeated inside the lock keeps two racing first callers from each
         * building a repository; once one exists, the dataSource argument is ignored.
         */
        fun getInstance(dataSource: SettingsDataSource): SettingsRepository {
            return INSTANCE ?: synchronized(SettingsRepository::class) {
                INSTANCE ?: SettingsRepository(dataSource)
                        .also { INSTANCE = it }
            }
        }
    }
}
