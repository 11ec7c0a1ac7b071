/*
 * Wraps SharedPreferences: opens named private or default preferences, stores a value by
 * dispatching on its runtime type, and reads a stored value back with an unchecked cast to the
 * default's type.
 */
package com.apps.dsimpletools.helpmefocus.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit

object PrefsHelper{

        fun getPrefs(context: Context, name:String): SharedPreferences {
            return context.getSharedPreferences(
                name,
                Context.MODE_PRIVATE
            )
        }

        fun getDefaultPrefs(context: Context): SharedPreferences {
            return PreferenceManager
                .getDefaultSharedPreferences(context)
        }

        /**
         * Each branch runs its own edit block, which applies asynchronously; a null value falls
         * into the String? branch, and putString with null removes the key. A Double or any other
         * type throws.
         */
        fun SharedPreferences.set(key:String, value:Any?){
            when(value){
                is String?->{
                    edit{ putString(key, value) }
                }

                is Int->{
                    edit{ putInt(key, value)}
                }

                is Boolean->{
                    edit{ putBoolean(key, value)}
                }

                is Float ->{
                    edit{ putFloat(key, value)}

                }

                is Long ->{
                    edit{ putLong(key, value) }
                }

                is Set<*>->{
                    edit{ putStringSet(key, value as MutableSet<String>)}
                }

                else ->{
                    throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }

        fun putPreference(prefs: SharedPreferences, key: String, value: Any?) = prefs.set(key, value)

        /**
         * A missing key yields default; a stored Int read with a Long default comes back
         * unconverted and fails only where the caller uses it as a Long.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> getPreference(prefs: SharedPreferences, key: String, default: T): T = (prefs.all[key] ?: default) as T
    }
