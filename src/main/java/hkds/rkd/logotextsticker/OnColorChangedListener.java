package hkds.rkd.logotextsticker;

/**
 * Told of the colour that a LineColorPicker's touch picked.
 */
public interface OnColorChangedListener {
    /**
     * color is the int from the picker's colors array.
     */
    void onColorChanged(int color);
}
