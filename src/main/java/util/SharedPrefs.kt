/*
 * Opens the private preferences file named "flyer" for the given context.
 */
package util

import android.content.Context
import android.content.SharedPreferences

object SharedPrefs {
    fun of(context: Context): SharedPreferences = context.getSharedPreferences("flyer", Context.MODE_PRIVATE)
}
