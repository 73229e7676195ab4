/*
 * Fills the page with a single TemplateView for the native ad, then runs dispatch kind 2 with the
 * page.
 */
package com.garvira.vpn.proxy.flyer.page

import android.app.Activity
import android.os.Bundle
import app.flyer.dispatch.DispatchTask
import com.google.android.ads.nativetemplates.TemplateView

/** The page after agreeing: it shows the native ad. */
class FlyerInfoPage : Activity() {
    /**
     * The view model is built only when it is first read.
     */
    val viewModel = lazy { FlyerInfoViewModel() }
    lateinit var adView: TemplateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adView = TemplateView(this)
        setContentView(adView)
        // adView is assigned before this call, so whatever the task runs can reach the view.
        DispatchTask(2, this).invoke()
    }
}
