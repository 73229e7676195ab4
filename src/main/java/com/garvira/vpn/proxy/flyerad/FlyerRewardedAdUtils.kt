/*
 * Loads and shows one Google rewarded ad at a time. loadAd fills currentAd when ads are enabled
 * and nothing is held or pending. showAd presents that ad, reports earned rewards and paid
 * revenue, and clears currentAd when the ad is dismissed or fails to show, so the next loadAd
 * fetches a new one.
 */
package com.garvira.vpn.proxy.flyerad

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class FlyerRewardedAdUtils {
    private var currentAd: RewardedAd? = null
    private var loading = false

    fun loadAd(context: Context, adConfig: FlyerAdConfig, loaded: () -> Unit = {}) {
        if (!adConfig.showAd()) return
        if (currentAd != null) {
            loaded()
            return
        }
        // Unlike the native loaders, this flag has no time limit; only the two load callbacks
        // reset it.
        if (loading) return
        loading = true
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adConfig.adId(),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    loading = false
                    currentAd = ad
                    loaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                }

            }
        )
    }

    fun showAd(page: Activity, reward: () -> Unit, close: () -> Unit, adValue: (Long, String, Int) -> Unit) {
        // With no loaded ad nothing runs, not even close.
        currentAd?.run {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdImpression() {
                    // The paid listener is attached at impression and reports value in micros,
                    // currency code and precision type.
                    this@run.setOnPaidEventListener { value ->
                        adValue(value.valueMicros, value.currencyCode, value.precisionType)
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    currentAd = null
                    close()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    currentAd = null
                    close()
                }
            }
            val rewardListener = OnUserEarnedRewardListener {
                reward()
            }
            show(page, rewardListener)
        }
    }

}
