package app.matchlist

/** The JSON payload of a page's OPEN_WEB_LINK event: the link to open. */
class WebLinkPayload(val url: String)

/** The JSON payload of a page's ERROR event: the message to show. */
class ErrorPayload(val message: String)
