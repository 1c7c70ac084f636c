/*
 * Returns the simple class name of the repository's runtime class, which may be a subclass of
 * MediaRepository.
 */
package welderex.hub

import com.welderex.framework.repo.media.MediaRepository

internal class SourceNameProvider(private val source: MediaRepository) : () -> String {
    override fun invoke(): String = source::class.java.simpleName
}
