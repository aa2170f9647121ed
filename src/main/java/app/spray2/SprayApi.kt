/*
 * Retrofit declarations for three multipart POSTs to the same spray/ path. Each sends its body as
 * one part named "spray" and returns the server's SprayModel as a Single.
 */
package app.spray2

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import io.reactivex.Single
import com.dorrimex.android.spray.data.newspray.PostSprayData
import spray.model.SprayModel

interface SprayApi {
    @Multipart
    @POST("spray/")
    fun postSpray(@Part("spray") postSprayData: PostSprayData?): Single<SprayModel>

    @Multipart
    @POST("spray/")
    fun editMultipleMedia(@Part("spray") editMultipleMediaToSingle: EditMultipleMediaToSingle?): Single<SprayModel>

    @Multipart
    @POST("spray/")
    fun editSprayText(@Part("spray") editSprayText: EditSprayText?): Single<SprayModel>
}
