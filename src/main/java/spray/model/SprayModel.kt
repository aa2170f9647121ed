/*
 * Gson-mapped spray record that toSpray turns into a Spray. During the conversion it resets the
 * upload progress of the parent and grandparent, and the new Spray starts at NOT_STARTED.
 */
package spray.model

import app.spray.model.InteractProgress
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.feed.GetResource
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.interact.Spray

/**
 * Every field except id is private, so code outside this class reads them only through toSpray.
 */
data class SprayModel(
    @SerializedName("id") val id: String,
    @SerializedName("userId") private val userId: String,
    @SerializedName("avatar") private val avatar: String?,
    @SerializedName("nickname") private val nickname: String?,
    @SerializedName("privacy") private val privacy: Int,
    @SerializedName("resource") private val resource: GetResource,
    @SerializedName("content") private val content: String?,
    @SerializedName("createTime") private val createTime: Long,
    @SerializedName("isEdit") private val isEdit: Boolean,
    @SerializedName("interact") private val interact: Interact?,
    @SerializedName("shared") private val shared: Shared?,
    @SerializedName("comment") private val comment: Comment?,
    @SerializedName("parent") private val parent: Spray?,
    @SerializedName("isNotAvailable") private val isNotAvailable: Boolean?,
    @SerializedName("updateTime") private val updateTime: Long?
) {
    /**
     * Arguments are passed by position, so their order must match the Spray constructor. The last
     * two set the new Spray's progress to NOT_STARTED and pass null.
     */
    fun toSpray() = Spray(
        id,
        userId,
        avatar,
        nickname,
        privacy,
        resource,
        content,
        createTime,
        isEdit,
        interact,
        shared,
        comment,
        parent?.apply {
            // Only two levels are reset: the parent and its own parent. Deeper ancestors keep
            // their progress.
            this.parent?.uploadProgress = InteractProgress.NOT_STARTED
            this.uploadProgress = InteractProgress.NOT_STARTED
        },
        isNotAvailable,
        updateTime,
        InteractProgress.NOT_STARTED,
        null,
    )
}
