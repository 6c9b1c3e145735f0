/*
 * Pairs a sticker path string with a boolean flag, both public fields.
 */
package logo.stickerhelper;

public class StickerModel {
    public String stckrpth;
    public boolean stckravlb;

    public StickerModel(String path,boolean val){
        stckrpth = path;
        stckravlb = val;
    }
}
