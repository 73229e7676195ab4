// Stand-in for OkHttp's shrunk OkHttpClient.Builder (u_2) and OkHttpClient (v_2), handing on to OkHttp.
package kb

import okhttp3.Interceptor
import okhttp3.OkHttpClient

class u_2 {
    val d = ArrayList<Interceptor>()
}

class v_2(builder: u_2) {
    val a: OkHttpClient = OkHttpClient.Builder().apply { builder.d.forEach { addInterceptor(it) } }.build()
}
