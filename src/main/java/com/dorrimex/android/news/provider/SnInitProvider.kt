/*
 * Registers the application context with AppContext when the system creates this content provider,
 * which on Android happens at process start, before Application.onCreate. The provider serves no
 * data: getType, query, insert, update and delete all throw UnsupportedOperationException.
 */
package com.dorrimex.android.news.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.context.AppContext

/**
 * Hands the application context to [AppContext] when the provider is created.
 * It offers no data; every data operation is unsupported.
 */
internal class SnInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // context is set by the time onCreate runs, so the !! does not fail here; returning true
        // reports that the provider loaded.
        AppContext.instance.init(context!!)
        return true
    }

    /**
     * A caller that resolves a URI against this provider gets an exception, not an empty result.
     */
    override fun getType(uri: Uri): String? = throw UnsupportedOperationException(
        "This method is not provided. You shouldn't use this."
    )

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException(
        "This method is not provided. You shouldn't use this."
    )

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = throw UnsupportedOperationException(
        "This method is not provided. You shouldn't use this."
    )

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = throw UnsupportedOperationException(
        "This method is not provided. You shouldn't use this."
    )

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = throw UnsupportedOperationException(
        "This method is not provided. You shouldn't use this."
    )
}
