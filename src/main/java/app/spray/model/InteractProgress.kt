/*
 * Maps each interaction progress stage to a fixed int, from 0 to 3.
 */
package app.spray.model

enum class InteractProgress(val progress: Int) {
    NOT_STARTED(0),
    STARTED(1),
    FINISHED(2),
    ERROR(3)
}
