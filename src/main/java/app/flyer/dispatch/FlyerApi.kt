/*
 * Declares the backend's endpoints as Retrofit suspend functions. Each one answers with a
 * FlyerResponse, whose code the caller checks before it reads data. Most calls are GETs that send
 * their arguments as query parameters. The token call posts a body as given, and the result call
 * posts form fields.
 */
package app.flyer.dispatch

import com.garvira.vpn.proxy.flyer.entity.FlyerConfig
import com.garvira.vpn.proxy.flyer.entity.FlyerNetAdConfig
import com.garvira.vpn.proxy.flyer.entity.FlyerNode
import com.garvira.vpn.proxy.flyer.entity.FlyerResponse
import com.garvira.vpn.proxy.flyer.entity.FlyerToken
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's calls, one for each call in FlyerRepository. */
interface FlyerApi {
    /**
     * Sends device, locale and app-version details in the query string; versionCode is a Long, so
     * it goes out as its decimal text, and the answer's data is left untyped.
     */
    @GET("ip/value")
    suspend fun ipValue(
        @Query("id") id: String,
        @Query("countryName") countryName: String,
        @Query("qid") qid: String,
        @Query("areaCode") areaCode: String,
        @Query("cityName") cityName: String,
        @Query("countryCode") countryCode: String,
        @Query("versionName") versionName: String,
        @Query("versionCode") versionCode: Long,
        @Query("appId") appId: String,
        @Query("os") os: String,
        @Query("model") model: String,
        @Query("brand") brand: String,
        @Query("packageName") packageName: String,
    ): FlyerResponse<Any>

    /**
     * The answer's data carries the black and white lists and the local-proxy switch for this app
     * id and version.
     */
    @GET("app/config")
    suspend fun config(
        @Query("appId") appId: String,
        @Query("versionCode") versionCode: Long,
        @Query("versionName") versionName: String,
    ): FlyerResponse<FlyerConfig>

    /**
     * The body is posted exactly as built, so the caller picks its content type and encoding; the
     * answer carries the token and its lapse time in milliseconds.
     */
    @POST("app/token")
    suspend fun token(@Body payload: RequestBody): FlyerResponse<FlyerToken>

    /**
     * The answer's data is a list of ad units, each with its type, id and on/off flag.
     */
    @GET("ad/config")
    suspend fun adConfig(
        @Query("appId") appId: String,
        @Query("deviceId") deviceId: String,
        @Query("type") type: Int,
    ): FlyerResponse<List<FlyerNetAdConfig>>

    @GET("node/list")
    suspend fun nodes(
        @Query("appId") appId: String,
        @Query("deviceId") deviceId: String,
        @Query("language") language: String,
    ): FlyerResponse<List<FlyerNode>>

    @GET("node/service")
    suspend fun service(
        @Query("appId") appId: String,
        @Query("type") type: Int,
        @Query("deviceId") deviceId: String,
        @Query("nodeId") nodeId: String,
        @Query("installTime") installTime: Long,
        @Query("country") country: String,
    ): FlyerResponse<Any>

    @FormUrlEncoded
    @POST("opera/result")
    suspend fun operaResult(@FieldMap params: MutableMap<String, String>): FlyerResponse<Any>
}
