/*
 * Only SUCCESS counts as success; PROCESSING and FAILED both give false.
 */
package app.image

fun ImageRequestQueue.ImageRequest.RequestState.isSuccess() =
    this == ImageRequestQueue.ImageRequest.RequestState.SUCCESS
