/*
 * Contract for saving, clearing and reading one string value per image key.
 */
package app.config2

import app.captcha.ImageBoConfigRepo

interface BoImageStore {
    fun setImageValue(image: ImageBoConfigRepo.ImageKey, newValue: String?)
    fun getImageValue(image: ImageBoConfigRepo.ImageKey): String
}
