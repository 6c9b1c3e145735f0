package hkds.rkd.logocreator;

/**
 * One circle of a sunflower pattern: its centre, radius and colour.
 */
public class DrawViewPointModel {
    public float x;
    public float y;
    public float radius;
    public int colour;

    /**
     * Holds the values as given; nothing is checked.
     */
    public DrawViewPointModel(float x, float y, float radius, int colour) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.colour = colour;
    }
}
