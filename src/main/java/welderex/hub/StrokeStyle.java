package welderex.hub;

public abstract class StrokeStyle {
    public boolean enabled = true;

    public float strokeWidth = 5f;

    public float shadowRadius = 5f;

    public float shadowDx = od4.c(10f);

    public int shadowColor = -16777216;
}
