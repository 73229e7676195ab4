/*
 * Drives each FlyerRepository request against FlyerBackend over HTTPS and checks what the
 * repository leaves in KeyValueStorage, FlyerConfigStore, SharedPrefs and AdConfigManager.
 * FlyerBackend answers every path except /app/token with 'invalid token' until one of its issued
 * tokens is sent, so most tests call signIn first. The call helper folds the onSuccess/onError
 * pair into one return value. The last test reaches the same requests through the agree page.
 */
package app.flyer.dispatch

import ads.AdConfigManager
import backend.FlyerBackend
import com.garvira.vpn.proxy.flyer.FlyerApp
import com.garvira.vpn.proxy.flyer.StartTest
import com.garvira.vpn.proxy.flyer.page.FlyerAgreePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import store.FlyerConfigStore
import store.KeyValueStorage
import util.SharedPrefs

/** Each call of FlyerRepository through ServiceHolder's client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FlyerRepositoryTest {
    /**
     * A getter, so apiLazy.value is first read in a test body after setUp has started the backend;
     * from then on the lazy keeps giving the same repository.
     */
    private val repository get() = FlyerRepository.apiLazy.value
    private val prefs get() = KeyValueStorage.instance.prefs()
    private val config = FlyerConfigStore.instance

    @Before
    fun setUp() {
        FlyerBackend.start()
        // FlyerConfigStore.instance outlives a test and fetchServiceSetsServiceData fills
        // serviceData, so it is cleared before each test.
        config.serviceData = null
    }

    /** Runs one call; answers null on onSuccess, else the onError message. */
    private fun call(block: suspend (() -> Unit, (String) -> Unit) -> Unit): String? = runBlocking {
        // A non-null marker, so a block that calls neither callback fails assertNull; onSuccess
        // sets null and onError sets the message.
        var answer: String? = "no answer"
        block({ answer = null }, { answer = it })
        answer
    }

    private fun signIn() = assertNull(call(repository::fetchToken))

    @Test
    fun fetchTokenStoresTokenAndExpiry() {
        assertTrue(repository.needsTokenRefresh())
        signIn()
        assertFalse(repository.needsTokenRefresh())
        // The expiry kept under tokenTime must lie in the future.
        assertTrue(prefs.getLong("tokenTime") > System.currentTimeMillis())
    }

    @Test
    fun fetchConfigSetsListsAndLocalProxy() {
        signIn()
        assertNull(call(repository::fetchConfig))
        assertEquals("com.example.bank", config.blackList)
        assertEquals("com.example.browser", config.whiteList)
        assertTrue(SharedPrefs.of(FlyerApp.instance).getBoolean("localProxy", false))
        assertTrue(prefs.getString("appConfig")!!.contains("\"black\":\"com.example.bank\""))
    }

    @Test
    fun fetchAdConfigHandsUnitsToAdConfigManager() {
        signIn()
        assertNull(call(repository::fetchAdConfig))
        assertEquals("native-unit", AdConfigManager.instance.native().adId())
        assertTrue(prefs.getString("adConfig")!!.contains("rewarded-unit"))
    }

    @Test
    fun fetchNodesStoresNodesWithSpeeds() {
        signIn()
        assertNull(call(repository::fetchNodes))
        val nodes = JSONArray(prefs.getString("nodeList"))
        assertEquals(2, nodes.length())
        // Each stored node must carry a flyerSpeed from 0 to 399, and config.nodes keeps the
        // backend's order.
        for (i in 0 until nodes.length()) assertTrue(nodes.getJSONObject(i).getInt("flyerSpeed") in 0..399)
        assertEquals(listOf("jp-1", "us-1"), config.nodes.map { it.id })
    }

    @Test
    fun fetchServiceSetsServiceData() {
        signIn()
        assertNull(call { ok, error -> repository.fetchService("jp-1", ok, error) })
        assertEquals("jp1.api.example", (config.serviceData as Map<*, *>)["host"])
    }

    @Test
    fun checkIpValueReachesSuccess() {
        signIn()
        assertNull(call { ok, error -> repository.checkIpValue("Japan", "q1", "13", "Tokyo", "JP", ok, error) })
    }

    @Test
    fun fetchOperaResultReachesSuccess() {
        signIn()
        assertNull(call { ok, error -> repository.fetchOperaResult(mutableMapOf("action" to "connect"), ok, error) })
    }

    @Test
    fun errorsReachOnErrorWithTheBackendsMessage() {
        // Before signIn, FlyerBackend finds no issued token in the header and answers 401 'invalid
        // token', which must arrive as the onError message.
        assertEquals("invalid token", call(repository::fetchConfig))
        // The api is called directly to send a body that is not AES-encrypted, so the backend's
        // decrypt fails with 'bad payload'.
        assertEquals("bad payload", runBlocking { repository.api.token("not encrypted".toRequestBody()).msg })
        signIn()
        assertEquals("unknown node", call { ok, error -> repository.fetchService("xx-9", ok, error) })
        // countryName is checked before countryCode, so an empty name gives the countryName
        // message.
        assertEquals("missing parameter countryName", call { ok, error -> repository.checkIpValue("", "q1", "13", "Tokyo", "JP", ok, error) })
        assertEquals("missing parameters", call { ok, error -> repository.fetchOperaResult(mutableMapOf(), ok, error) })
        var thrown = ""
        // errorResult serves as the scope's coroutine context; the exception thrown in launch must
        // reach its lambda as 'boom'.
        runBlocking { CoroutineScope(FlyerRepository.errorResult { thrown = it }).launch { error("boom") }.join() }
        assertEquals("boom", thrown)
    }

    @Test
    fun agreeOpensInfoPageOrToastsTheError() {
        val page = Robolectric.buildActivity(FlyerAgreePage::class.java).setup().get()
        StartTest.agree(page) { org.robolectric.Shadows.shadowOf(page).nextStartedActivity }
        assertFalse(repository.needsTokenRefresh())
        assertEquals("native-unit", AdConfigManager.instance.native().adId())
        // A token the backend never issued makes the next agree fail, and its refusal message is
        // expected as the latest toast.
        prefs.putString("token", "revoked")
        assertEquals("invalid token", StartTest.agree(page) { ShadowToast.getTextOfLatestToast() })
    }
}
