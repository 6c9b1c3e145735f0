/*
 * Holds one screen point as float x and y, used to measure drag offsets.
 */
package logo.stickerhelper;

public class PtData {

    float pointX;
    float pointY;

    public PtData(float x, float y) {
        this.pointX = x;
        this.pointY = y;
    }

    @Override
    public String toString() {
        return "x: " + pointX + ",y: " + pointY;
    }
}
