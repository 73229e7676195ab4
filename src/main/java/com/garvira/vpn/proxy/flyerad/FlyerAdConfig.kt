package com.garvira.vpn.proxy.flyerad

import android.content.Context

/** One ad unit: where it loads, its id, whether ads show and whether a VPN service is connected. */
interface FlyerAdConfig {
    fun applicationContext(): Context

    fun adId(): String

    fun showAd(): Boolean

    fun connected(): Boolean
}
