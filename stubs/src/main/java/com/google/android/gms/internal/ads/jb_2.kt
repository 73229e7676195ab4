// Stand-in for OkHttp's shrunk HttpUrl.Builder, handing on to OkHttp's HttpUrl.
package com.google.android.gms.internal.ads

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class jb_2 {
    private var url: HttpUrl? = null

    fun c(base: HttpUrl?, input: String): jb_2 {
        url = base?.resolve(input) ?: input.toHttpUrl()
        return this
    }

    fun a() = Url(url!!)

    /** The built URL; [f] holds its path segments. */
    class Url(val h: HttpUrl) {
        val f: List<String> = h.pathSegments

        override fun toString() = h.toString()
    }
}
