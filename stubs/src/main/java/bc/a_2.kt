// Stand-in for Retrofit's shrunk MoshiConverterFactory, handing on to converter-moshi.
package bc

import retrofit2.converter.moshi.MoshiConverterFactory

class a_2(moshi: c8.b0_2) {
    val a: MoshiConverterFactory = MoshiConverterFactory.create(moshi.a)
}
