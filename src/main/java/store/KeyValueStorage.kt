/*
 * Wraps the app's private "flyer" preferences and a Moshi instance behind one shared
 * KeyValueStorage. RequestInterceptor reads the stored token through prefs().
 */
package store

import com.garvira.vpn.proxy.flyer.FlyerApp
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.SharedPrefs

/** Preferences and JSON for what the app keeps between runs. */
class KeyValueStorage {
    private val prefs = Prefs()
    private val json = Json()

    fun prefs() = prefs

    fun json() = json

    class Prefs {
        /**
         * Fetched through FlyerApp.instance on every use, so this works only after the
         * application's onCreate has run.
         */
        private val prefs get() = SharedPrefs.of(FlyerApp.instance)

        /**
         * apply writes to disk in the background, but a getString right after still sees the new
         * value.
         */
        fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

        /**
         * Null when the key is absent.
         */
        fun getString(key: String): String? = prefs.getString(key, null)

        /**
         * Takes the value before the key, the other way round from putString.
         */
        fun putLong(value: Long, key: String) = prefs.edit().putLong(key, value).apply()

        /**
         * 0 when the key is absent.
         */
        fun getLong(key: String): Long = prefs.getLong(key, 0L)
    }

    class Json {
        val moshi: Moshi = Moshi.Builder().build()

        /**
         * Builds a List<T> adapter from the element class, so the list is written as a JSON array
         * of T.
         */
        fun <T> listToJson(type: Class<T>, list: List<T>): String =
            moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
    }

    companion object {
        val instance = KeyValueStorage()
    }
}
