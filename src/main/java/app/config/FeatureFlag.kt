/*
 * Pairs each feature flag with the string key it is identified by.
 */
package app.config

enum class FeatureFlag(
    val key: String
) {
    ENABLE_PHONE_BOOK_SYNC("enable_phone_book_sync"),
    ENABLE_OLYMPICS("enable_olympics"),
    BO_CONFIG_IMAGE_EXPIRED_TIME("bo_config_image_expired_time")
}
