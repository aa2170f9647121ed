/*
 * Event names that web page JavaScript passes as the first argument to the bridge's triggerFlow
 * methods.
 */
package app.matchlist

enum class BridgeEvent(val event : String) {
    LOGIN("LOGIN"),
    AGE_VERIFICATION("AGE_VERIFICATION"),
    OPEN_WEB_LINK("OPEN_WEB_LINK"),

    ERROR("ERROR");
}
