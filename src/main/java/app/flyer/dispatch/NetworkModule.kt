package app.flyer.dispatch

/** What the network client is built from. */
class NetworkModule {
    val moshi = lazy { c8.b0_2() }
}
