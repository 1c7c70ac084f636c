package welderex.hub

import coil.request.ImageRequest

/** Events of an image request. */
interface ImageRequestEvents {

    /** Listener of an image request's start, success, error and cancel (coil's ImageRequest.Listener). */
    interface ImageRequestListener : ImageRequest.Listener
}
