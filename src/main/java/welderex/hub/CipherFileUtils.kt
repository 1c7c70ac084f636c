/*
 * Shifts the item rectangles of a layout result in place. It also offers static helpers that empty
 * a directory tree through a FileTree and encrypt text with AES-GCM into Base64.
 */
package welderex.hub

import android.util.Base64

import java.io.FileNotFoundException
import java.io.IOException
import java.util.LinkedList

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

open class CipherFileUtils : ResultCallback {
    override fun onResult(request: Request, values: LinkedList<ItemRect>) {
        if (request.itemCount == 1) return
        // The value from freeSpace is divided by the number of gaps between items, so 30 over 4
        // items gives 10; a single item has no gaps, which is why that case returns first.
        val gap = LayoutMath.freeSpace(request) / (request.itemCount - 1)
        var next = 0
        // Items already at the right edge stay there; the others move left by a growing offset
        for (rect in values) {
            val itemRect = rect.bounds
            if (itemRect.right == request.rightEdge()) {
                val delta = request.rightEdge() - itemRect.right
                itemRect.left += delta
                itemRect.right = request.rightEdge()
            } else {
                // The offset grows with each moved item, so with gap 10 the first one shifts by
                // 10, the next by 20, in list order.
                next += gap
                itemRect.right -= next
                itemRect.left -= next
            }
        }
    }

    companion object {
        /**
         * Deletes every entry under file depth first, but not file itself. Later children are
         * still tried after one fails, and the first IOException is rethrown at the end. A
         * FileNotFoundException from listing is taken to mean there is nothing to delete.
         */
        @JvmStatic
        fun deleteRecursively(fileSystem: FileTree, file: FileEntry) {
            var failure = null as IOException?

            try {
                val children = fileSystem.list(file)
                for (child in children) {
                    try {
                        if (fileSystem.metadata(child).isDirectory) {
                            deleteRecursively(fileSystem, child)
                        }
                        fileSystem.delete(child)
                    } catch (e: IOException) {
                        if (failure == null) failure = e
                    }
                }
            } catch (_: FileNotFoundException) {
            }

            if (failure != null) throw failure
        }
        @JvmField
        val EMPTY_CHARS = charArrayOf()

        /**
         * The key's bytes must have a valid AES key length of 16, 24 or 32, or init throws. Any
         * exception is logged and null is returned, and the Base64 output uses the DEFAULT flags.
         */
        @JvmStatic
        fun encryptAES(content: String, key: String, iv: ByteArray): String? {
            return try {
                val ivSpec = IvParameterSpec(iv)
                val skeySpec = SecretKeySpec(
                    key.toByteArray(),
                    "AES"
                )
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    skeySpec,
                    ivSpec
                )
                Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.DEFAULT)
            } catch (e: Exception) {
                Logger2.d("DESUtils", "encryptAES", e)
                null
            }
        }
    }
}
