package hkds.rkd.logocreator;

/**
 * One circle of a sunflower pattern: its centre, radius and colour.
 */
public class DrawViewPointModel {
    public float drvwx;
    public float drvwy;
    public float drvwrdus;
    public int drvwcolr;

    public DrawViewPointModel(float x, float y, float radius, int colour) {
        drvwx = x;
        drvwy = y;
        drvwrdus = radius;
        drvwcolr = colour;
    }
}
