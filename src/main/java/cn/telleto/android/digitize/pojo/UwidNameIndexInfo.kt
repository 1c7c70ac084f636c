/*
 * Holds a named start-and-count range and checks an index against the range's bounds divided by
 * four.
 */
package cn.telleto.android.digitize.pojo

class UwidNameIndexInfo(var name: String, var start: Int, var count: Int){

    fun fitIndexDuration(index: Int): Boolean {
        return (start/4) <= index && index <= ((start + count) / 4)
    }
}
