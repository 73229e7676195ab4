package app.flyer.dispatch

import com.squareup.moshi.Moshi

/** What the network client is built from. */
class NetworkModule {
    val moshi = lazy { Moshi.Builder().build() }
}
