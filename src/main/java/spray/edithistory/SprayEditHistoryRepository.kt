package spray.edithistory

import io.reactivex.Single as Call

class SprayEditHistoryRepository(
    private val sprayEditHistoryApi: SprayEditHistoryApi,
) {

    /**
     * Passes straight through; the caller decides when to execute the call.
     */
    fun fetchEditHistory(getEditHistory: GetEditHistory): Call<EditHistory> {
        return sprayEditHistoryApi.fetchEditHistory(getEditHistory)
    }
}
