/*
 * Publishes the running Application in onCreate; reading the lateinit instance any earlier throws.
 */
package com.garvira.vpn.proxy.flyer

import android.app.Application

class FlyerApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: FlyerApp
    }
}
