/*
 * Holds a SoundPool and two synchronized, insertion-ordered maps of PlaybackInfo, one keyed by id
 * and one by SoundGroup.
 */
package welderex.hub

import android.media.SoundPool
import java.util.Collections
import java.util.LinkedHashMap

class SoundPoolManager(val soundPool: SoundPool) {
    val playersById = Collections.synchronizedMap(LinkedHashMap<Int, PlaybackInfo>())
    val playersByGroup = Collections.synchronizedMap(LinkedHashMap<SoundGroup, MutableList<PlaybackInfo>>())
}
