/*
 * Loads and displays Google native ads in a TemplateView, with two separate caches chosen by
 * whether adConfig reports a connected state: a time-limited pool for connected and a single held
 * ad for unconnected. loadAd routes to the matching loader. Each loader blocks duplicate requests
 * with a loading flag and a start time, then hands the request to loadCore, which wraps AdLoader.
 * showAd prefers a fresh pooled ad, then the unconnected one, and starts the next load after
 * showing either; if neither exists it only starts a load and shows nothing.
 */
package com.garvira.vpn.proxy.flyerad

import android.graphics.drawable.ColorDrawable

import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

import com.garvira.vpn.proxy.flyer.R

class FlyerNativeAdUtils {
    private val adPool = FlyerNativePool()
    private var connectedLoading = false
    private var connectedTime = 0L
    private var unConnectedAd: FlyerNativeAd? = null
    private var unConnectedLoading = false
    private var unConnectedTime = 0L

    /**
     * Requests one native ad for adConfig.adId(); loaded receives the ad, loadFailed runs on a
     * load error, and callers use either one to clear their loading flag.
     */
    private fun loadCore(adConfig: FlyerAdConfig, loaded: (NativeAd) -> Unit, loadFailed: () -> Unit) {
        val builder = AdLoader.Builder(adConfig.applicationContext(), adConfig.adId())
        builder.forNativeAd {
            loaded(it)
        }
        val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                loadFailed()
            }
        }
        val adLoader = builder.withAdListener(adListener).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Does nothing when the wrapper holds no ad; the paid listener forwards revenue as value in
     * micros, currency code and precision type.
     */
    private fun showAdCore(ad: FlyerNativeAd, adConfig: FlyerAdConfig, adView: TemplateView, connected: Boolean, adValueCallback: (Long, String, Int) -> Unit) {
        val googleNativeAd = ad.ad
        if (googleNativeAd != null) {
            adView.setStyles(NativeTemplateStyle.Builder().build())
            adView.setNativeAd(googleNativeAd)
            googleNativeAd.setOnPaidEventListener(OnPaidEventListener { value ->
                adValueCallback(value.valueMicros, value.currencyCode, value.precisionType)
            })
        }
    }

    private fun grayColor(adConfig: FlyerAdConfig): ColorDrawable {
        return ColorDrawable(adConfig.applicationContext().resources.getColor(R.color.gnt_d1d9e2))
    }

    private fun whiteColor(adConfig: FlyerAdConfig): ColorDrawable {
        return ColorDrawable(adConfig.applicationContext().resources.getColor(R.color.gnt_white))
    }

    /**
     * When the pool already holds a fresh ad, loaded runs at once and no request is made.
     */
    private fun connectedLoad(adConfig: FlyerAdConfig, loaded: () -> Unit) {
        if (!adPool.needNative()) {
            loaded()
            return
        } else if (connectedLoading && System.currentTimeMillis() - connectedTime >= 120000L) {
            // a load pending for two minutes or more is treated as finished
            connectedLoading = false
        }
        // A request is still pending inside its window, so this call returns and its own loaded
        // callback never runs.
        if (connectedLoading) return
        connectedLoading = true
        connectedTime = System.currentTimeMillis()
        loadCore(adConfig, {
            connectedLoading = false
            // interPool stores the ad only if the pool is empty or stale, and the current
            // timestamp starts its 50-minute lifetime.
            adPool.interPool(FlyerNativeAd(System.currentTimeMillis(), it))
            loaded()
        }, {
            connectedLoading = false
        })
    }

    /**
     * Unlike the pool, the held unconnected ad has no age limit, and a stuck load here is reset
     * only after strictly more than 120000 ms.
     */
    private fun unConnectedLoad(adConfig: FlyerAdConfig, loaded: () -> Unit) {
        if (unConnectedAd != null) {
            loaded()
            return
        } else if (unConnectedLoading && System.currentTimeMillis() - unConnectedTime > 120000L) {
            // a load pending for more than two minutes is treated as finished
            unConnectedLoading = false
        }
        if (unConnectedLoading) return
        unConnectedLoading = true
        unConnectedTime = System.currentTimeMillis()
        loadCore(adConfig, {
            unConnectedLoading = false
            unConnectedAd = FlyerNativeAd(System.currentTimeMillis(), it)
            loaded()
        }) {
            unConnectedLoading = false
        }
    }

    private fun connectedShow(ad: FlyerNativeAd, adConfig: FlyerAdConfig, adView: TemplateView, adValueCallback: (Long, String, Int) -> Unit) {
        showAdCore(ad, adConfig, adView, true, adValueCallback)
        // loadAd checks adConfig.connected() again, so the refill may go to either cache.
        loadAd(adConfig)
    }

    private fun unConnectedShow(ad: FlyerNativeAd, adConfig: FlyerAdConfig, adView: TemplateView, adValueCallback: (Long, String, Int) -> Unit) {
        showAdCore(ad, adConfig, adView, false, adValueCallback)
        // Cleared before loadAd so that unConnectedLoad finds no held ad and requests a new one.
        unConnectedAd = null
        loadAd(adConfig)
    }

    fun loadAd(adConfig: FlyerAdConfig, loaded: () -> Unit = {}) {
        if (!adConfig.showAd()) return
        if (adConfig.connected()) {
            connectedLoad(adConfig, loaded)
        } else {
            unConnectedLoad(adConfig, loaded)
        }
    }

    /**
     * A pooled ad loaded 10 minutes ago is shown first, even when an unconnected ad is also held.
     */
    fun showAd(adConfig: FlyerAdConfig, adView: TemplateView, adValue: (Long, String, Int) -> Unit) {
        if (!adPool.needNative()) {
            // needNative returning false means the head exists and is under 50 minutes old, so
            // pollAd returns non-null here.
            val ad = adPool.pollAd()!!
            connectedShow(ad, adConfig, adView, adValue)
        } else if (unConnectedAd != null) {
            unConnectedShow(unConnectedAd!!, adConfig, adView, adValue)
        } else {
            // Nothing is shown in this branch; the caller has to call showAd again once a load has
            // finished.
            loadAd(adConfig)
        }
    }
}
