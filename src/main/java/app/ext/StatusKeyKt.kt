package app.ext

import ext.normalizeStatus

/** The event status as the lists compare it ("notstarted", "live", "ended", ...). */
fun String.toStatusKey(): String = normalizeStatus(this)
