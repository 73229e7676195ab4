/*
 * Holds native ads for the connected state with a 50-minute lifetime; because interPool adds only
 * when needNative reports the pool empty or expired, it keeps at most one ad.
 */
package com.garvira.vpn.proxy.flyerad

import java.util.LinkedList

class FlyerNativePool {
    private val adPool = LinkedList<FlyerNativeAd>()

    fun needNative(): Boolean {
        val head = adPool.peek()
        if (head == null) return true
        // a pooled ad older than 50 minutes is discarded
        if (System.currentTimeMillis() - head.loadTime > 3000000L) {
            adPool.clear()
            return true
        }
        return false
    }

    fun interPool(ad: FlyerNativeAd) {
        if (!needNative()) return
        adPool.push(ad)
    }

    fun pollAd(): FlyerNativeAd? {
        return adPool.poll()
    }
}
