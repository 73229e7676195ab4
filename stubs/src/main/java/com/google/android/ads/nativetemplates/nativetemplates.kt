// Stand-in for the Google Mobile Ads native templates (com.google.android.ads.nativetemplates).
package com.google.android.ads.nativetemplates

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView(context: Context) : FrameLayout(context) {
    private val headline = TextView(context).also { addView(it) }

    fun setStyles(styles: NativeTemplateStyle) {}

    /**
     * The SDK's TemplateView also fills the body, icon, media and call-to-action views; this stub
     * sets only the headline.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        headline.text = nativeAd.headline
    }
}

class NativeTemplateStyle {
    class Builder {
        fun build() = NativeTemplateStyle()
    }
}
