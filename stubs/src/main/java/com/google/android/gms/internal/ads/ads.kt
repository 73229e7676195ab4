// Stand-ins for Play services ads' shrunk w30 (a callback taking an object), b41 (makes a primitive from a key), n10 (a listener), x41 (a key message) and ax (the primitive made from it).
package com.google.android.gms.internal.ads

import com.google.android.gms.internal.measurement.o3_2
import java.security.GeneralSecurityException

interface w30 {
    fun f(obj: Any)
}

interface b41 {
    @Throws(GeneralSecurityException::class)
    fun s(message: o3_2): Any
}

class n10(private val onU: () -> Unit) {
    fun u() = onU()
}

class x41 : o3_2()

class ax(val key: x41)
