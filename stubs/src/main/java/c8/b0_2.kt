// Stand-in for the shrunk Moshi class, handing on to Moshi.
package c8

import com.squareup.moshi.Moshi

class b0_2 {
    val a: Moshi = Moshi.Builder().build()
}
