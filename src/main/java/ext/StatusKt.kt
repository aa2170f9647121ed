package ext

import java.util.Locale

/** Event statuses arrive in mixed case ("NotStarted", "Live", "Ended"); they are compared lower-cased. */
fun normalizeStatus(status: String): String = status.lowercase(Locale.ROOT)
