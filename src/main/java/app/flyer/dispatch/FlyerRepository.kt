/*
 * Wraps the FlyerApi Retrofit service. Each suspend fetch method calls one endpoint and treats
 * response code 200 as success. On success it writes the returned data into KeyValueStorage
 * preferences, the shared FlyerConfigStore or AdConfigManager, then reports through onSuccess;
 * other codes go to onError. The companion shares one repository through a lazy holder and builds
 * coroutine contexts whose handler routes thrown exceptions to an error callback.
 * needsTokenRefresh reads what fetchToken stores, so it returns true until fetchToken has saved a
 * non-empty token.
 */
package app.flyer.dispatch

import ads.AdConfigManager
import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.google.android.gms.internal.measurement.o3_2
import com.garvira.vpn.proxy.flyer.FlyerApp
import com.garvira.vpn.proxy.flyer.entity.FlyerConfig
import com.garvira.vpn.proxy.flyer.entity.FlyerNetAdConfig
import com.garvira.vpn.proxy.flyer.entity.FlyerNode
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import locale.FlyerLocale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import store.FlyerConfigStore
import store.KeyValueStorage
import util.SharedPrefs

class FlyerRepository {
    val storage: KeyValueStorage = KeyValueStorage.instance
    val api: FlyerApi

    init {
        // The Retrofit proxy is created once and kept on the ServiceHolder singleton, so every
        // repository reuses the same api object; the !! below relies on this assignment.
        val serviceHolder = ServiceHolder.instance
        if (serviceHolder.api == null) {
            serviceHolder.api = serviceHolder.retrofit.create(FlyerApi::class.java)
        }
        this.api = serviceHolder.api!!
    }

    /**
     * Shared store that fetchConfig, fetchNodes and fetchService write into.
     */
    val config = FlyerConfigStore.instance

    // Device id: Base64 of ANDROID_ID followed by the build serial
    private fun flyerId(): String {
        val androidId =
            Settings.Secure.getString(FlyerApp.instance.contentResolver, Settings.Secure.ANDROID_ID)
        val serialNumber = Build.SERIAL
        val flyerIdString = "$androidId$serialNumber"
        val flyerIdBytes = flyerIdString.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the id on one line with no trailing newline, since it travels as a request
        // parameter.
        return Base64.encodeToString(flyerIdBytes, Base64.NO_WRAP)
    }
    suspend fun checkIpValue(
        countryName: String,
        qid: String,
        areaCode: String,
        cityName: String,
        countryCode: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // onSuccess fires only on code 200; any other code passes the server's msg to onError.
        val response = api.ipValue(
            config.ipValueId,
            countryName,
            qid,
            areaCode,
            cityName,
            countryCode,
            o3_2.k(),
            o3_2.h(),
            "YOUR_APP_ID",
            "Android ${Build.VERSION.RELEASE}",
            Build.MODEL,
            Build.BRAND,
            o3_2.l()
        )
        if (200 == response.code) {
            onSuccess()
        }else{
            onError(response.msg)
        }
    }

    suspend fun fetchConfig(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val response = api.config("YOUR_APP_ID", o3_2.h(), o3_2.k())
        // Both code 200 and non-null data are required; a 200 with null data goes to onError.
        if (200 == response.code && response.data != null) {
            config.blackList = (response.data?.black ?: "")
            config.whiteList = (response.data?.white ?: "")
            // useLocalProxy arrives as an integer flag: 1 stores true, while 0, any other value or
            // a missing value stores false.
            SharedPrefs.of(FlyerApp.instance).edit().putBoolean("localProxy", (response.data?.useLocalProxy ?: 0) == 1).apply()
            // onSuccess runs before appConfig is written, so a callback that reads appConfig at
            // once may still see the previous value.
            onSuccess()
            val data = response.data
            storage.prefs().putString(
                "appConfig",
                if (data != null) storage.json().moshi.adapter(FlyerConfig::class.java).toJson(data) else ""
            )
        }else{
            onError(response.msg)
        }
    }

    suspend fun fetchToken(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // The whole JSON object, including a millisecond timestamp and the device id, is encrypted
        // below.
        val params = JSONObject().apply {
            put("packageName", "com.garvira.vpn.proxy.flyer")
            put("appId", "YOUR_APP_ID")
            put("timeStamp", System.currentTimeMillis())
            put("deviceId", flyerId())
        }.toString()
        val encryptedPayload = try {
            // With CBC and PKCS5 padding, an 80-byte JSON string pads to 96 bytes of ciphertext,
            // which Base64 turns into 128 characters.
            Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec("AES_KEY_16_BYTES".toByteArray(StandardCharsets.UTF_8), "AES"),
                    IvParameterSpec("AES_KEY_16_BYTES".toByteArray(StandardCharsets.UTF_8))
                )
            }.let {
                Base64.encodeToString(it.doFinal(params.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
            }
        } catch (ex: Exception) {
            // On any cipher failure the payload becomes an empty string and the request is still
            // sent.
            ex.printStackTrace()
            ""
        }
        val response = api.token(
            encryptedPayload.toRequestBody("text/plain".toMediaTypeOrNull())
        )
        if (200 == response.code) {
            storage.prefs().putString("token", response.data?.token ?: "")
            // tokenTime falls back to 0 when data is missing, which makes needsTokenRefresh return
            // true on its next check.
            storage.prefs().putLong(response.data?.lapseTime ?: 0L, "tokenTime")
            onSuccess()
        } else {
            onError(response.msg)
        }
    }

    // True when no token is stored or it expires within ten minutes
    fun needsTokenRefresh(): Boolean {
        val token = storage.prefs().getString("token") ?: ""
        val expiryTime = storage.prefs().getLong("tokenTime")
        val currentTime = System.currentTimeMillis()
        // Example: with tokenTime 500,000 ms after now the difference is below 600,000, so this
        // returns true; at 700,000 ms ahead it returns false if the token is non-empty.
        return token.isEmpty() || (expiryTime - currentTime) < 600_000L
    }

    suspend fun fetchAdConfig(
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    )  {
        val response = api.adConfig("YOUR_APP_ID", flyerId(), 0)
        if (200 == response.code) {
            // The same list goes to AdConfigManager for live use and to the adConfig preference as
            // JSON.
            AdConfigManager.instance.updateConfigs(response.data)
            storage.prefs().putString("adConfig",storage.json().listToJson(FlyerNetAdConfig::class.java, response.data))
            onSuccess()
        } else {
            onError(response.msg)
        }
    }

    suspend fun fetchNodes(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val response = api.nodes("YOUR_APP_ID", flyerId(),FlyerLocale.flyerLanguage())
        if (200 == response.code) {
            // mock flyerSpeed
            for (item in response.data) {
                // (0 until 400) gives values from 0 to 399.
                item.setFlyerSpeed((0 until 400).random())
            }
            // Speeds are set before serializing, so both the cached nodeList and the config store
            // carry them.
            storage.prefs().putString("nodeList",storage.json().listToJson(FlyerNode::class.java, response.data))
            // Cache nodes to config store
            config.updateNodes(response.data)
            onSuccess()
        } else {
            onError(response.msg)
        }
    }

    suspend fun fetchService(
        nodeId: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // Sends the stored installTime and the FlyerLocale country along with the chosen node id.
        val response = api.service("YOUR_APP_ID", 0, flyerId(), nodeId, storage.prefs().getLong("installTime"),FlyerLocale.flyerCountry)
        if (200 == response.code && response.data != null) {
            // serviceData is replaced only on 200 with non-null data; otherwise the previous value
            // stays.
            config.serviceData = response.data
            onSuccess()
        } else {
            onError(response.msg)
        }
    }

    suspend fun fetchOperaResult(
        params: MutableMap<String, String>,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // The map is passed through unchanged and nothing is stored on success.
        val response = api.operaResult(params)
        if (200 == response.code) {
            onSuccess()
        } else {
            onError(response.msg)
        }
    }

    companion object {
        @JvmField
        val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlyerRepository() }

        @JvmStatic
        fun unavailableError(repo: FlyerRepository): CoroutineContext {
            // Uses errorResult with a handler that ignores the message, so exceptions are caught
            // without reaching any callback.
            return errorResult { }
        }

        @JvmStatic
        fun errorResult(error: (String) -> Unit): CoroutineContext {
            // Dispatchers.IO keeps network work off the main thread; the handler forwards a thrown
            // exception's message, or an empty string when it has none, to error.
            return Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                error(throwable.message ?: "")
            }
        }
    }
}
