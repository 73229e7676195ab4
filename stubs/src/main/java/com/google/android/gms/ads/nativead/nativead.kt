// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead).
package com.google.android.gms.ads.nativead

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class NativeAd(val headline: String) {
    fun setOnPaidEventListener(listener: OnPaidEventListener) {
        // Unlike the SDK, registering here posts one 0 USD paid event.
        Handler(Looper.getMainLooper()).post { listener.onPaidEvent(AdValue(0, "USD", 0)) }
    }
}
