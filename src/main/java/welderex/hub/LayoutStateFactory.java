/*
 * Creates start and end layout states for a ChipsLayoutManager. Each call builds a new state
 * around the same layout manager kept from construction.
 */
package welderex.hub;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class LayoutStateFactory
        implements LayoutStateProvider {
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutStateFactory(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final LayoutState createEndState() {
        return new EndLayoutState(this.layoutManager);
    }

    @Override
    public final LayoutState createStartState() {
        return new StartLayoutState(this.layoutManager);
    }
}
