package welderex.hub

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.ContextCompat

/**
 * Draws the speech-bubble drawable [icon] stretched over the whole area behind a message text
 * (Modifier.drawBehind in MessageDialogText).
 */
class MessageDialogDrawer(context: Context, @DrawableRes icon: Int) : (DrawScope) -> Unit {
    private val drawable = ContextCompat.getDrawable(context, icon)

    override fun invoke(scope: DrawScope) {
        val d = drawable ?: return
        d.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
        d.draw(scope.drawContext.canvas.nativeCanvas)
    }
}
