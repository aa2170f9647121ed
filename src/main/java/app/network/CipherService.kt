/*
 * Declares one Retrofit call that fetches CipherData as a Call.
 */
package app.network

import app.network.asset.CipherData
import retrofit2.Call
import retrofit2.http.GET

interface CipherService {
    @GET("patron/account/cipher")
    fun getCipher() : Call<CipherData>
}
