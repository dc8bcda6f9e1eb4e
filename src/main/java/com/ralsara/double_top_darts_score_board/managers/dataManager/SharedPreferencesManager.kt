/*
 * Stores and reads typed values in one private SharedPreferences file through overloaded setValue
 * and getValue calls, and clearSettings wipes that file. Every call looks the file up again
 * through DoubleTopApplication.instance, so that instance must exist before any call. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background, so a
 * getValue straight after a setValue sees the new value.
 */
package com.ralsara.double_top_darts_score_board.managers.dataManager

import android.content.Context
import android.content.SharedPreferences
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication

object SharedPreferencesManager {

    /**
     * Renaming this file makes every call use a new, empty file, so values stored under the old
     * name are no longer read.
     */
    private const val PREFERENCES_FILE_KEY = "com.ralsara.doubleTopDartsScoreBoard.PREFERENCES"

    fun setValue(key: String, value: String){

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putString(key, value)
        editor.apply()

    }

    fun setValue(key: String, value: Long){

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putLong(key, value)
        editor.apply()

    }

    fun setValue(key: String, value: Int){

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putInt(key, value)
        editor.apply()

    }

    /**
     * The default is returned only when the key is absent; a key stored as another type makes the
     * SharedPreferences getter throw ClassCastException.
     */
    fun getValue(key: String, defaultValue: Int): Int {

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        return sharedPreferences.getInt(key, defaultValue)
    }

    fun getValue(key: String, defaultValue: String): String {

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        // Because defaultValue cannot be null, getString returns a stored string or that default,
        // and the !! depends on this.
        return sharedPreferences.getString(key, defaultValue)!!
    }

    fun getValue(key: String, defaultValue: Boolean): Boolean {

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun getValue(key: String, defaultValue: Long): Long {

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        return sharedPreferences.getLong(key, defaultValue)
    }

    fun setValue(key: String, value: Boolean){

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putBoolean(key, value)
        editor.apply()

    }

    /**
     * Removes every key in this file, not only settings, so each getValue afterwards returns the
     * caller's default.
     */
    fun clearSettings() {

        val sharedPreferences = DoubleTopApplication.instance.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.clear()
        editor.apply()

    }
}
