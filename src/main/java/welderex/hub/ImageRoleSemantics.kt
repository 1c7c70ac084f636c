/*
 * Supplies a reusable semantics block that gives a Compose node the stored content description and
 * the Image role for accessibility services.
 */
package welderex.hub

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class ImageRoleSemantics(private val contentDescription: String) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = contentDescription
        semantics.role = Role.Image
    }
}
