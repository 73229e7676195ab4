package app.flyer.dispatch

import ac.t0_2

/** The one Retrofit client and the api service made from it. */
class ServiceHolder {
    var api: FlyerApi? = null
    val retrofit by lazy { DispatchTask(0, NetworkModule()).invoke() as t0_2 }

    companion object {
        val instance = ServiceHolder()
    }
}
