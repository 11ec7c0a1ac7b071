/*
 * Each call builds a new Gson; toList turns a null column into an empty list rather than null.
 */
package com.apps.dsimpletools.helpmefocus.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of package names as one JSON text column; toList reads back what fromList wrote.
 */
class Converters {

    fun fromList(list: List<String>): String? = Gson().toJson(list)

    fun toList(value: String?): List<String> =
        if (value == null) emptyList() else Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)
}
