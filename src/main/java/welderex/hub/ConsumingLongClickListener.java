/*
 * Long-click handler that reports every long click as handled and does nothing else.
 */
package welderex.hub;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View view) {
    return true;
  }
}
