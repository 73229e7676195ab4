// Stand-in for Play services' shrunk message class o3_2: the app's version name, version code and package name.
package com.google.android.gms.internal.measurement

import com.garvira.vpn.proxy.flyer.FlyerApp

open class o3_2 {
    companion object {
        private fun info() = FlyerApp.instance.packageManager.getPackageInfo(l(), 0)

        @JvmStatic fun k(): String = info().versionName ?: ""

        @JvmStatic fun h(): Long = info().longVersionCode

        @JvmStatic fun l(): String = FlyerApp.instance.packageName
    }
}
