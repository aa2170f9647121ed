/*
 * Passes edit-history requests straight to the Retrofit API, with no caching, mapping or
 * threading.
 */
package spray.edithistory

import io.reactivex.Single

class SprayEditHistoryRepository(
    private val sprayEditHistoryApi: SprayEditHistoryApi,
) {

    fun fetchEditHistory(getEditHistory: GetEditHistory): Single<EditHistory> {
        return sprayEditHistoryApi.fetchEditHistory(getEditHistory)
    }
}
