/*
 * Maps each spray kind to an integer code: 30 to 38, and 100 for unavailable.
 */
package app.spray2

enum class SprayType(val sprayType: Int) {
    TEXT(30), EXTERNAL_LINK(31), SPORTY_ARTICLE(32), SPORTY_VIDEO(33), IMAGE(34), VIDEO(35), RESPRAY(
        36
    ),
    BET_CONVERTER(37), MULTIPLE(38), UNAVAILABLE(100)
}
