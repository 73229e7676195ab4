/*
 * Exercises FlyerNativeAdUtils and FlyerRewardedAdUtils on Robolectric's main looper and clock: ad
 * loads post their results, so idle() delivers them, and later() moves the time the utils read.
 * show() returns the headline a TemplateView received, or an empty string when no ad was set. The
 * tests cover the open flag, pending loads with a two-minute retry, the pool used while
 * serviceData is set, a fifty-minute age limit and the order of rewarded callbacks.
 */
package com.garvira.vpn.proxy.flyerad

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.garvira.vpn.proxy.flyer.entity.FlyerNetAdConfig
import com.google.android.ads.nativetemplates.TemplateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import store.FlyerConfigStore
import java.time.Duration

// Instrumenting this package puts System.currentTimeMillis() in the code under Robolectric's clock.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.garvira.vpn.proxy.flyerad"])
class FlyerAdUtilsTest {
    /**
     * JUnit builds a new instance per test, so every test starts from adId 'a' and open 1 even
     * though tests change them.
     */
    private val cfg = FlyerNetAdConfig().apply { adId = "a"; open = 1 }
    private val page by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun reset() {
        // FlyerConfigStore.instance is shared by all tests, and several of them set serviceData.
        FlyerConfigStore.instance.serviceData = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun later(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    private fun show(u: FlyerNativeAdUtils, paid: (Long, String, Int) -> Unit = { _, _, _ -> }) =
        TemplateView(cfg.applicationContext()).also { u.showAd(cfg, it, paid) }.let { (it.getChildAt(0) as TextView).text.toString() }

    @Test
    fun nativeAdLoadsShowsAndReportsItsValue() {
        val u = FlyerNativeAdUtils()
        val paid = mutableListOf<Triple<Long, String, Int>>()
        u.loadAd(cfg)
        idle()
        assertEquals("a", show(u) { m, c, p -> paid += Triple(m, c, p) })
        idle()
        assertEquals(listOf(Triple(0L, "USD", 0)), paid)
    }

    @Test
    fun nativePoolIsShownBeforeSlotAndEachShowLoadsTheNext() {
        val u = FlyerNativeAdUtils()
        assertEquals("", show(u))
        idle()
        FlyerConfigStore.instance.serviceData = Any()
        cfg.adId = "b"
        // With serviceData set, 'b' is expected in the pool, while the slot holds the 'a' loaded
        // after the first empty show.
        u.loadAd(cfg)
        idle()
        cfg.adId = "c"
        assertEquals("b", show(u))
        idle()
        FlyerConfigStore.instance.serviceData = null
        // There is no idle between these two shows: the first takes the pooled 'c' and the second
        // takes the slot's 'a'.
        assertEquals(listOf("c", "a"), List(2) { show(u) })
        idle()
        assertEquals("c", show(u))
    }

    @Test
    fun nativeLoadIsSkippedWhileOffOrPendingAndRetriedAfterFailureOrTwoMinutes() {
        for (service in listOf(null, Any())) {
            FlyerConfigStore.instance.serviceData = service
            val u = FlyerNativeAdUtils()
            var loaded = 0
            cfg.open = 0
            u.loadAd(cfg) { loaded++ }
            cfg.open = 1
            cfg.adId = ""
            u.loadAd(cfg) { loaded++ }
            idle()
            cfg.adId = "a"
            u.loadAd(cfg) { loaded++ }
            // 119_999 ms after the pending load, a new call is still skipped; 2 ms more passes
            // 120_000 and the next call loads, giving two callbacks in all for either serviceData
            // value.
            later(119_999)
            u.loadAd(cfg) { loaded++ }
            later(2)
            u.loadAd(cfg) { loaded++ }
            idle()
            assertEquals(2, loaded)
        }
    }

    @Test
    fun nativePooledAdOlderThanFiftyMinutesIsDropped() {
        FlyerConfigStore.instance.serviceData = Any()
        val u = FlyerNativeAdUtils()
        u.loadAd(cfg)
        idle()
        // 3_000_000 ms is exactly fifty minutes and the ad still shows; the ad loaded after that
        // show is then 3_000_001 ms old and is dropped.
        later(3_000_000)
        assertEquals("a", show(u))
        idle()
        later(3_000_001)
        assertEquals("", show(u))
    }

    @Test
    fun rewardedAdGivesRewardThenCloseAfterItsValue() {
        val u = FlyerRewardedAdUtils()
        val events = mutableListOf<Any>()
        u.loadAd(page, cfg)
        idle()
        u.showAd(page, { events += "reward" }, { events += "close" }) { m, c, p -> events += Triple(m, c, p) }
        // Paid value, then reward, then close: the order in which RewardedAd.show fires them.
        assertEquals(listOf(Triple(0L, "USD", 0), "reward", "close"), events)
    }

    @Test
    fun rewardedShowsNothingUnlessLoadedAndRetriesAfterFailure() {
        val u = FlyerRewardedAdUtils()
        val events = mutableListOf<String>()
        val show = { u.showAd(page, { events += "reward" }, { events += "close" }) { _, _, _ -> } }
        cfg.adId = ""
        u.loadAd(page, cfg)
        idle()
        show()
        cfg.adId = "a"
        u.loadAd(page, cfg)
        idle()
        show()
        // A shown rewarded ad is used up, so this second show adds nothing.
        show()
        assertEquals(listOf("reward", "close"), events)
    }
}
