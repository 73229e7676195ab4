// Stand-in for the app's backend server, which can't be had: MockWebServer over HTTPS for api.example on
// 127.0.0.1:443, answering each FlyerApi path from the request and the data in stubs/backend.json.
package backend

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONArray
import org.json.JSONObject

object FlyerBackend {
    private const val KEY = "AES_KEY_16_BYTES"
    private val data = JSONObject(File("stubs/backend.json").readText())
    private val tokens = HashMap<String, Long>()
    private var server: MockWebServer? = null

    private class Refused(val code: Int, message: String) : Exception(message)

    /** Starts serving once, and makes this JVM trust the server's certificate. */
    @Synchronized
    fun start() {
        if (server != null) return
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("api.example").build()
        val trustStore = KeyStore.getInstance("PKCS12")
        trustStore.load(null, null)
        trustStore.setCertificateEntry("api.example", certificate.certificate)
        val file = File.createTempFile("backend", ".p12")
        file.outputStream().use { trustStore.store(it, KEY.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", KEY)
        server = MockWebServer().apply {
            useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(answer(request).toString())
            }
            start(InetAddress.getByName("127.0.0.1"), 443)
        }
    }

    private fun answer(request: RecordedRequest): JSONObject = try {
        val body = request.body.readUtf8()
        val data = if (request.path == "/app/token") token(body) else {
            val lapseTime = tokens[request.getHeader("token")]
            if (lapseTime == null || lapseTime < System.currentTimeMillis()) throw Refused(401, "invalid token")
            val url = if (request.method == "POST") "https://api.example/?$body".toHttpUrl() else request.requestUrl!!
            route(request.requestUrl!!.encodedPath, (url.queryParameterNames - "").associateWith { url.queryParameter(it) ?: "" })
        }
        JSONObject().put("code", 200).put("msg", "ok").put("data", data)
    } catch (e: Refused) {
        JSONObject().put("code", e.code).put("msg", e.message)
    }

    private fun token(payload: String): JSONObject {
        val params = try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(KEY.toByteArray()))
            JSONObject(String(cipher.doFinal(Base64.getDecoder().decode(payload))))
        } catch (e: Exception) {
            throw Refused(400, "bad payload")
        }
        val now = System.currentTimeMillis()
        if (params.optString("packageName") != data.getString("packageName") || params.optString("appId") != data.getString("appId")) {
            throw Refused(403, "unknown app")
        }
        if (params.optString("deviceId").isEmpty()) throw Refused(400, "missing parameter deviceId")
        if (Math.abs(now - params.optLong("timeStamp")) > 600_000L) throw Refused(400, "stale payload")
        val token = UUID.randomUUID().toString()
        tokens[token] = now + data.getLong("tokenLifeMillis")
        return JSONObject().put("token", token).put("lapseTime", tokens[token])
    }

    private fun route(path: String, params: Map<String, String>): Any {
        fun need(vararg names: String) = names.forEach { if (params[it].isNullOrEmpty()) throw Refused(400, "missing parameter $it") }
        if (params["appId"].let { it != null && it != data.getString("appId") }) throw Refused(403, "unknown app")
        return when (path) {
            "/ip/value" -> {
                need("countryName", "countryCode")
                JSONObject().put("countryCode", params["countryCode"]).put("cityName", params["cityName"])
            }
            "/app/config" -> need("appId").let { data.getJSONObject("config") }
            "/ad/config" -> need("appId", "deviceId").let { data.getJSONArray("ads") }
            "/node/list" -> {
                need("appId", "deviceId", "language")
                JSONArray(nodes().map { JSONObject().put("id", it.getString("id")).put("name", it.getString("name")) })
            }
            "/node/service" -> {
                need("appId", "deviceId", "nodeId")
                val node = nodes().firstOrNull { it.getString("id") == params["nodeId"] } ?: throw Refused(404, "unknown node")
                JSONObject(node.getJSONObject("service").toString()).put("nodeId", node.getString("id"))
            }
            "/opera/result" -> if (params.isEmpty()) throw Refused(400, "missing parameters") else JSONObject().put("received", params.size)
            else -> throw Refused(404, "unknown path")
        }
    }

    private fun nodes() = data.getJSONArray("nodes").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
}
