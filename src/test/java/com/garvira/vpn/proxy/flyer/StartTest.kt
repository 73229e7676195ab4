/*
 * Launches FlyerAgreePage under Robolectric, prints the texts each page shows, and builds
 * FlyerInfoPage from the intent that the agree tap starts. agree is shared with
 * FlyerRepositoryTest: it clicks, then polls until its answer lambda yields a value.
 */
package com.garvira.vpn.proxy.flyer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.FlyerBackend
import com.garvira.vpn.proxy.flyer.page.FlyerAgreePage
import com.garvira.vpn.proxy.flyer.page.FlyerInfoPage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app as its launcher does, prints each page, and agrees with the backend stand-in running. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun start() {
        FlyerBackend.start()
        val agreePage = Robolectric.buildActivity(FlyerAgreePage::class.java).setup().get()
        assertTrue("Agree" in texts(agreePage.window.decorView))
        println("FlyerAgreePage shows: ${texts(agreePage.window.decorView).joinToString(" | ")}")
        val infoPage = Robolectric.buildActivity(FlyerInfoPage::class.java, agree(agreePage) { shadowOf(agreePage).nextStartedActivity }).setup().get()
        println("FlyerInfoPage opens, showing: ${texts(infoPage.window.decorView).joinToString(" | ")}")
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** Taps agree, then runs the main looper until [answer] gives a result. */
        fun <T> agree(page: FlyerAgreePage, answer: () -> T?): T {
            page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
            // The answer may come from work outside the main looper, so each round idles, checks
            // and sleeps 50 ms; 400 rounds cap the wait at about 20 seconds plus idling time.
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                answer()?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("no answer to agree")
        }

        /**
         * Collects non-empty texts depth-first in child order; EditTexts count as TextViews, and
         * other views give nothing.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOfNotNull(view.text.toString().ifEmpty { null })
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
