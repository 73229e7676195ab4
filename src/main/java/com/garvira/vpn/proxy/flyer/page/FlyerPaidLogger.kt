package com.garvira.vpn.proxy.flyer.page

import android.util.Log
import com.garvira.vpn.proxy.flyer.entity.FlyerNetAdConfig

/** The info page's paid-event callback: logs the value with the ad unit id. */
class FlyerPaidLogger(vm: FlyerInfoViewModel, val adUnit: FlyerNetAdConfig, kind: Int) : (Long, String, Int) -> Unit {
    override fun invoke(valueMicros: Long, currencyCode: String, precisionType: Int) {
        Log.i("FlyerAd", "paid ${adUnit.adId}: $valueMicros $currencyCode precision $precisionType")
    }
}
