package calnovik.textstck;

/**
 * The settings of one styled text that AutoSetDataText shows.
 */
public class TextModel {
    /**
     * x, y and rotation go to View.setX, setY and setRotation.
     */
    private float x; // X place
    private float y; // Y place
    /**
     * width and height become the view's layout params.
     */
    private int width; // width in pixels
    private int height; // height in pixels
    private String text; // the text
    /**
     * Must not be null, because AutoSetDataText calls isEmpty on it.
     */
    private String fontName; // font file in assets; empty for the default
    private int textColor; // text colour
    /**
     * AutoSetDataText scales this to 0 to 255 and keeps only the red, green and blue of textColor.
     */
    private int textAlpha; // text alpha, 0 to 100
    private int shadowColor; // shadow colour
    /**
     * A radius of 0 shows no shadow.
     */
    private int shadowRadius; // shadow radius
    private int bgColor; // background colour; 0 for none
    /**
     * Checked before bgColor, so any name other than "0" hides bgColor.
     */
    private String bgDrawable; // background drawable name; "0" for none
    /**
     * Applied to whichever background was set, drawable or colour.
     */
    private int bgAlpha; // background alpha, 0 to 255
    private float rotation; // rotation in degrees

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
