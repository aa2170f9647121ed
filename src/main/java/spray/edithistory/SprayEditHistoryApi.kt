/*
 * Retrofit endpoint that POSTs a refId body and emits the spray's edit history once.
 */
package spray.edithistory

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface SprayEditHistoryApi {
    @POST("/api/spray/editHistory")
    fun fetchEditHistory(
        @Body refId: GetEditHistory
    ): Single<EditHistory>
}
