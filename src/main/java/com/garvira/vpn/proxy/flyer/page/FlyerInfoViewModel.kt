package com.garvira.vpn.proxy.flyer.page

import ads.AdConfigManager
import com.garvira.vpn.proxy.flyerad.FlyerNativeAdUtils

/** The info page's native ad unit, and the native ads it shows, kept across pages. */
class FlyerInfoViewModel {
    val adManager = nativeAds
    val adUnit = AdConfigManager.instance.native()

    companion object {
        private val nativeAds = FlyerNativeAdUtils()
    }
}
