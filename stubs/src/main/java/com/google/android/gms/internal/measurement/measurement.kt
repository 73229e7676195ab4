// Stand-ins for Play services measurement's shrunk w6_2 (supplies the flags object) and y6_2 (a flag whose b() answers the value registered for its name).
package com.google.android.gms.internal.measurement

class w6_2(private val value: Any) {
    fun a() = value

    companion object {
        @JvmField val b = w6_2(y6_2.c)
    }
}

class y6_2(private val name: String) {
    fun b() = values[name]

    companion object {
        @JvmField val values = HashMap<String, Any>()
        @JvmField val c = y6_2("c")
    }
}
