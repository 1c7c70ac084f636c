/*
 * Holds four corner points on a BitGrid and derives an integer bounding box from them. Both
 * constructors store the corners and then call computeBounds. computeBounds fills in a missing
 * left or right side from the grid edge and sets minX, maxX, minY and maxY. The checking
 * constructor needs at least one top and one bottom, and a top point on either side needs its
 * bottom on that side.
 */
package welderex.hub;

public final class AnchorBounds {
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public BitGrid grid;
    public GridPoint leftTop;
    public GridPoint leftBottom;
    public GridPoint rightTop;
    public GridPoint rightBottom;

    /**
     * Copies the grid and corner references, not the points, and skips the null checks. A source
     * built by either constructor has all four corners set by its own computeBounds, so no side is
     * filled in again here.
     */
    public AnchorBounds(AnchorBounds anchorBounds) {
        BitGrid grid = anchorBounds.grid;
        GridPoint leftTop = anchorBounds.leftTop;
        GridPoint leftBottom = anchorBounds.leftBottom;
        GridPoint rightTop = anchorBounds.rightTop;
        GridPoint rightBottom = anchorBounds.rightBottom;
        this.grid = grid;
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.computeBounds();
    }

    public AnchorBounds(BitGrid grid, GridPoint leftTop, GridPoint leftBottom, GridPoint rightTop, GridPoint rightBottom) throws PointNotFoundException {
        // Rejects inputs missing a top on both sides, missing a bottom on both sides, or with a
        // top lacking the bottom on the same side. For example, leftTop and leftBottom with both
        // right points null passes, and the right side is then placed on the last grid column.
        if (leftTop == null && rightTop == null || leftBottom == null && rightBottom == null || leftTop != null && leftBottom == null || rightTop != null && rightBottom == null) {
            throw PointNotFoundException.INSTANCE;
        }
        this.grid = grid;
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.computeBounds();
    }

    // Fills in a missing side from the grid edge, then derives the bounding box.
    public final void computeBounds() {
        // A missing left side goes to column 0 at the right corners' rows. A missing right side
        // goes to column width - 1, so a grid 640 wide puts it at x 639.
        if (this.leftTop == null) {
            this.leftTop = new GridPoint(0.0f, this.rightTop.y);
            this.leftBottom = new GridPoint(0.0f, this.rightBottom.y);
        } else if (this.rightTop == null) {
            int width = this.grid.width;
            this.rightTop = new GridPoint(width - 1, this.leftTop.y);
            this.rightBottom = new GridPoint(width - 1, this.leftBottom.y);
        }
        // Each edge takes the outer extreme of its two corners: smallest left x, largest right x,
        // smallest top y and largest bottom y. The int cast truncates each value, so 3.7 becomes
        // 3.
        this.minX = (int)Math.min(this.leftTop.x, this.leftBottom.x);
        this.maxX = (int)Math.max(this.rightTop.x, this.rightBottom.x);
        this.minY = (int)Math.min(this.leftTop.y, this.rightTop.y);
        this.maxY = (int)Math.max(this.leftBottom.y, this.rightBottom.y);
    }
}
