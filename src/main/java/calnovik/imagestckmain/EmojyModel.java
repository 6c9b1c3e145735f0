package calnovik.imagestckmain;

/**
 * Plain mutable holder for one sticker's fields; it does no validation, so any value, including
 * null, is stored as given.
 */
public class EmojyModel {

    private long stickerId;
    private String stickerName;
    private String stickerMnemonic;
    private String subtitle;
    private String hotValue;
    private int convertValue;
    /**
     * Thumb height is kept as a string, so any numeric use needs parsing by the caller.
     */
    private String thumbHeight;
    private String imageActivePath;
    private String downloadState;
    private int sequenceValue;
    private String thumbBasePath;
    private String imageServerPath;
    /**
     * This boolean is separate from downloadState; setting one never updates the other, so callers
     * must keep both in step themselves.
     */
    private boolean downloaded = false;
    /**
     * Upload state is held as a string and starts as the text "false", not null, so a reader that
     * compares it to "false" sees a fresh model as not uploaded.
     */
    private String uploadState = "false";


    public long getStkidvl() {
        return stickerId;
    }

    public void setStkidvl(long stickerId) {
        this.stickerId = stickerId;
    }

    public String getStrnm() {
        return stickerName;
    }

    public void setStrnm(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getStmnct() {
        return stickerMnemonic;
    }

    public void setStmnct(String stickerMnemonic) {
        this.stickerMnemonic = stickerMnemonic;
    }

    public String getStsubvl() {
        return subtitle;
    }

    public void setStsubvl(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the raw hotValue string, which is null until setStrhtvl is called.
     */
    public String IS_HOT() {
        return hotValue;
    }

    public void setStrhtvl(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getIntconvl() {
        return convertValue;
    }

    public void setIntconvl(int convertValue) {
        this.convertValue = convertValue;
    }

    public String getSttmhvl() {
        return thumbHeight;
    }

    public void setSttmhvl(String thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public String getStimgactpth() {
        return imageActivePath;
    }

    public void setStimgactpth(String imageActivePath) {
        this.imageActivePath = imageActivePath;
    }

    /**
     * Returns the string downloadState, not a boolean, and it is null until setStisdwld is called.
     */
    public String IS_DOWNLOADED() {
        return downloadState;
    }

    public void setStisdwld(String downloadState) {
        this.downloadState = downloadState;
    }

    public int getIntseqval() {
        return sequenceValue;
    }

    public void setIntseqval(int sequenceValue) {
        this.sequenceValue = sequenceValue;
    }

    public String getSttmbpth() {
        return thumbBasePath;
    }

    public void setSttmbpth(String thumbBasePath) {
        this.thumbBasePath = thumbBasePath;
    }

    public String getStimgsrvrpth() {
        return imageServerPath;
    }

    public void setStimgsrvrpth(String imageServerPath) {
        this.imageServerPath = imageServerPath;
    }

    public boolean isBoldwldvl() {
        return downloaded;
    }

    public void setBoldwldvl(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getStrupldvl() {
        return uploadState;
    }


    public void setStrupldvl(String uploadState) {
        this.uploadState = uploadState;
    }
}
