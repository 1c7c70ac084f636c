/*
 * Receives drag offsets, fling velocities and a release notification from touch gestures.
 */
package welderex.hub

interface TouchGestureListener {

    fun onDrag(offsetX: Float, offsetY: Float)

    fun onFling(velocityX: Float, velocityY: Float)

    fun onRelease()
}
