package app.spray2

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import app.upload.MultipartRequestBuilder
import com.google.gson.Gson
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.data.newspray.PostSprayData
import java.io.IOException
import spray.model.SprayModel

/**
 * Network calls go through SprayApi; local storage goes through sprayDao.
 */
class SprayRepository(
    private val newSprayApi: SprayApi,
    private val context: Context,
    private val sprayDao: app.spray.data.SprayRepository
) {

    fun postSpray(postSprayData: PostSprayData): Single<SprayModel> {
        return newSprayApi.postSpray(postSprayData)
    }

    fun editMultipleMedia(editMultipleMediaToSingle: EditMultipleMediaToSingle): Single<SprayModel> {
        return newSprayApi.editMultipleMedia(editMultipleMediaToSingle)
    }

    fun editSprayText(editSprayText: EditSprayText): Single<SprayModel> {
        return newSprayApi.editSprayText(editSprayText)
    }

    fun getSprays(): Single<List<Spray>> {
        return sprayDao.getSprays()
    }

    fun deleteAllSprays(): Completable {
        return sprayDao.deleteAllSprays()
    }

    fun saveSpray(spray: Spray): Completable {
        return sprayDao.saveSpray(spray)
    }

    /**
     * Sends the spray as JSON in the "spray" field plus every media file under "media", through
     * the upload service.
     */
    @Throws(IOException::class)
    fun uploadSprayWithMedia(
        postSprayData: PostSprayData,
        multipleMedia: List<MultipleMediaData>
    ) {

        // The tag includes the current time in milliseconds so each upload gets its own tag.
        val request = MultipartRequestBuilder(context, "https://api.example/api/spray/")
            .method("POST")
            .tag("spray_${System.currentTimeMillis()}")
            .addField("spray", Gson().toJson(postSprayData))

        // media without a uri is skipped; the upload takes a plain file path
        multipleMedia.forEach {
            it.uri?.let { uri ->
                request.addFile(
                    uri.toString().replace("file://", ""),
                    "media"
                )
            }
        }
        // The upload service sends it in the background; the app's upload observer hears the end.
        request.execute()
    }

    companion object
}
