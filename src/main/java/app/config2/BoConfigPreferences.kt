/*
 * Persists BO image configuration in the BOConfig preferences file as a long update timestamp plus
 * one string per image key. The string values are read and written only through the listener.
 */
package app.config2

import android.content.Context
import app.common.BasePreferences
import app.captcha.ImageBoConfigRepo

class BoConfigPreferences(context: Context) : BasePreferences(context, "BOConfig") {
    var updateTime by longPreference(PREF_KEY_BO_IMAGE_UPDATE_TIME)
    val listener = object : BoImageStore {
        override fun setImageValue(image: ImageBoConfigRepo.ImageKey, newValue: String?) {
            // A null value deletes the entry under image.key rather than storing an empty string.
            if (newValue == null) {
                remove(image.key)
            } else {
                createImagePref(image).data = newValue
            }
        }

        // A missing entry reads back as an empty string, through the "" default and orEmpty.
        override fun getImageValue(image: ImageBoConfigRepo.ImageKey): String =
            createImagePref(image).data.orEmpty()
    }

    /**
     * Builds a new delegate wrapper on each call, and it stores under the raw image.key.
     */
    private fun createImagePref(image: ImageBoConfigRepo.ImageKey) =
        ImageKeyPreference(image.key, "", this)

    private fun buildPrefKey(image: ImageBoConfigRepo.ImageKey) = "pref-key-${image.key}}"

    private class ImageKeyPreference(key: String, defaultValue: String, preferences: BasePreferences) {
        var data by preferences.stringPreference(key, defaultValue)
    }

    companion object {
        private const val PREF_KEY_BO_IMAGE_UPDATE_TIME = "pref-bo-image-update-time"
    }
}
