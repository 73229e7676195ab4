// Stand-in for Retrofit's shrunk classes in ac: the platform, the Retrofit instance, and markers for the built-in factories that Retrofit's builder adds itself.
package ac

import com.google.android.gms.internal.ads.jb_2
import java.util.concurrent.Executor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The platform: [a] is true where Java 8 types are present; a() is the callback executor (none: Retrofit's default). */
class o0_2(val a: Boolean) {
    fun a(): Executor? = null

    companion object {
        val c = o0_2(true)
    }
}

class n_2(val a: Executor?)

class j_2 private constructor() {
    companion object {
        val a = j_2()
    }
}

class b_2

class a0_2 private constructor() {
    companion object {
        val a = a0_2()
    }
}

/** Retrofit: builds a real Retrofit from the client, base URL and the Moshi converter given. */
class t0_2(client: OkHttpClient, baseUrl: jb_2.Url, converterFactories: List<Any?>, callAdapterFactories: List<Any?>, validateEagerly: Boolean) {
    private val retrofit = Retrofit.Builder().client(client).baseUrl(baseUrl.h).validateEagerly(validateEagerly).apply {
        converterFactories.filterIsInstance<MoshiConverterFactory>().forEach { addConverterFactory(it) }
        callAdapterFactories.filterIsInstance<n_2>().firstOrNull()?.a?.let { callbackExecutor(it) }
    }.build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
