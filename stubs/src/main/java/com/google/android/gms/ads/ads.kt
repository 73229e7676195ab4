// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader(private val adUnitId: String, private val loaded: (NativeAd) -> Unit, private val listener: AdListener) {
    fun loadAd(request: AdRequest) {
        // Unlike the SDK, which fetches an ad, this stub fails an empty id and loads any other on
        // the next main-looper turn, headlined by the id.
        Handler(Looper.getMainLooper()).post { if (adUnitId.isEmpty()) listener.onAdFailedToLoad(LoadAdError()) else loaded(NativeAd(adUnitId)) }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var loaded: (NativeAd) -> Unit = {}
        private var listener = AdListener()
        fun forNativeAd(loaded: (NativeAd) -> Unit) = apply { this.loaded = loaded }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(adUnitId, loaded, listener)
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

open class AdError

class LoadAdError : AdError()

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

class AdValue(val valueMicros: Long, val currencyCode: String, val precisionType: Int)

abstract class FullScreenContentCallback {
    open fun onAdImpression() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward()
}
