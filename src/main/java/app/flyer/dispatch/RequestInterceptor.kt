package app.flyer.dispatch

import okhttp3.Interceptor
import okhttp3.Response
import store.KeyValueStorage

/** Sends the stored token with each request once there is one. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = KeyValueStorage.instance.prefs().getString("token")
        if (token.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}
