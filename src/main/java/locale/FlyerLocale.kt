/*
 * Reads the country and language of the default locale anew on each access.
 */
package locale

import java.util.Locale

object FlyerLocale {
    val flyerCountry: String
        get() = Locale.getDefault().country

    fun flyerLanguage(): String = Locale.getDefault().language
}
