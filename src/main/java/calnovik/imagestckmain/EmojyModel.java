/*
 * Holds one sticker's data as a plain mutable bean: an id, text fields, numeric values, local and
 * server image paths, and download and upload flags. Each field is read and written only through
 * its own getter and setter. No method validates or links fields, so setting one never changes
 * another, and callers keep related fields consistent themselves.
 */
package calnovik.imagestckmain;

public class EmojyModel {

    /**
     * A primitive long, so it reads as 0 until set rather than null.
     */
    private long stickerId;
    private String stickerName;
    private String stickerMnemonic;
    private String subtitle;
    private String hotValue;
    /**
     * Like sequenceValue, this int defaults to 0, while the String fields default to null.
     */
    private int convertValue;
    /**
     * Kept as a String, so callers needing a number must parse it themselves.
     */
    private String thumbHeight;
    private String imageActivePath;
    /**
     * Tracked apart from the boolean downloaded; neither setter updates the other, so the two can
     * disagree.
     */
    private String downloadState;
    private int sequenceValue;
    private String thumbBasePath;
    private String imageServerPath;
    private boolean downloaded = false;
    /**
     * Starts as the text "false" rather than null, so getUploadState returns that string until
     * setUploadState runs, unlike downloadState.
     */
    private String uploadState = "false";


    public long getStickerId() {
        return stickerId;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getStickerMnemonic() {
        return stickerMnemonic;
    }

    public void setStickerMnemonic(String stickerMnemonic) {
        this.stickerMnemonic = stickerMnemonic;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the raw hotValue string, which is null until setHotValue is called.
     */
    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getConvertValue() {
        return convertValue;
    }

    public void setConvertValue(int convertValue) {
        this.convertValue = convertValue;
    }

    public String getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(String thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public String getImageActivePath() {
        return imageActivePath;
    }

    public void setImageActivePath(String imageActivePath) {
        this.imageActivePath = imageActivePath;
    }

    /**
     * Returns the string downloadState, not a boolean, and it is null until setDownloadState is
     * called.
     */
    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public int getSequenceValue() {
        return sequenceValue;
    }

    public void setSequenceValue(int sequenceValue) {
        this.sequenceValue = sequenceValue;
    }

    public String getThumbBasePath() {
        return thumbBasePath;
    }

    public void setThumbBasePath(String thumbBasePath) {
        this.thumbBasePath = thumbBasePath;
    }

    public String getImageServerPath() {
        return imageServerPath;
    }

    public void setImageServerPath(String imageServerPath) {
        this.imageServerPath = imageServerPath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    /**
     * Leaves downloadState unchanged.
     */
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getUploadState() {
        return uploadState;
    }


    /**
     * Accepts any string, including null, which replaces the "false" default.
     */
    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }
}
