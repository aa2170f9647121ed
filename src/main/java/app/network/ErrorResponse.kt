package app.network

import android.content.Context
import app.context.AppContext as ApplicationProxy
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.common.R
import com.dorrimex.android.common.util.Text
import com.dorrimex.android.common.util.resolve

/**
 * Gson fills the first three fields from the error body; errorDescription is marked Expose and set
 * locally, for example from a TextException reason.
 */
open class ErrorResponse(
    @SerializedName("errorCode")
    val errorCode: Int,
    // if errorName exists, display in priority
    @SerializedName("errorName")
    val errorName: String? = "",
    // if causeMsg exists, display it secondly
    @SerializedName("causeMsg")
    val causeMsg: String? = "",
    // if errorDescription exists, display it thirdly
    @Expose
    val errorDescription: Text? = null
) {

    /**
     * Wraps a throwable under code 8700 and uses its message as causeMsg; a null cause gives a
     * null message.
     */
    constructor(cause: Throwable?) : this(8700, null, cause?.message)

    constructor(errorCode: Int, errorName: String?, causeMsg: String?) : this(errorCode, errorName, causeMsg, null)

    /** What callers show as the error's message: the error name first, then the cause. */
    val message: String?
        get() = if (!errorName.isNullOrEmpty()) errorName else causeMsg

    fun getMessageOrDefault(defaultMessage: String): String {
        // Only causeMsg is consulted here, unlike resolveMessage, which checks errorName first.
        return if (causeMsg.isNullOrEmpty()) defaultMessage else causeMsg
    }

    /**
     * Resolves error message in priority order.
     */
    fun resolveMessage(context: Context): String {
        if (!errorName.isNullOrEmpty())
            return errorName
        if (!causeMsg.isNullOrEmpty())
            return causeMsg
        // When the name, cause and description are all null or empty, the generic error string is
        // used.
        return errorDescription?.resolve(context)
            ?: ApplicationProxy.context.getString(R.string.scw_error_3)
    }

    override fun toString(): String {
        return "ErrorResponse(errorCode=$errorCode, errorName='$errorName', causeMsg='$causeMsg')"
    }
}
