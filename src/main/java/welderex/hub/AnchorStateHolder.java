/*
 * Interface for an object that stores and returns a chips layout AnchorViewState.
 */
package welderex.hub;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public interface AnchorStateHolder {
    AnchorViewState getAnchorState();

    void setAnchorState(AnchorViewState anchorState);
}
