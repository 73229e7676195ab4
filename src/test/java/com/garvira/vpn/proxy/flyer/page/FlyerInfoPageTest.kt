/*
 * Checks that FlyerInfoPage shows a native ad loaded before it opens and logs that ad's paid value
 * under the FlyerAd tag.
 */
package com.garvira.vpn.proxy.flyer.page

import android.os.Looper
import ads.AdConfigManager
import com.garvira.vpn.proxy.flyer.StartTest
import com.garvira.vpn.proxy.flyer.entity.FlyerNetAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FlyerInfoPageTest {
    @Test
    fun showsTheLoadedNativeAdAndLogsItsPaidValue() {
        AdConfigManager.instance.updateConfigs(listOf(FlyerNetAdConfig().apply { adType = "native"; adId = "info-unit"; open = 1 }))
        // The first page starts loading info-unit and the idle delivers it, so the second page
        // finds the ad ready.
        Robolectric.buildActivity(FlyerInfoPage::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(FlyerInfoPage::class.java).setup().get()
        assertEquals(listOf("info-unit"), StartTest.texts(page.adView))
        shadowOf(Looper.getMainLooper()).idle()
        // AdLoader uses the unit id as the headline, and the paid event of 0 USD, precision 0, is
        // posted and then delivered by the idle above.
        assertTrue(ShadowLog.getLogsForTag("FlyerAd").any { it.msg == "paid info-unit: 0 USD precision 0" })
    }
}
