package com.garvira.vpn.proxy.flyerad

import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad and the time it loaded. */
class FlyerNativeAd(val loadTime: Long, val ad: NativeAd?)
