package calnovik.textstck;

/**
 * The settings of one styled text that AutoSetDataText shows.
 */
public class TextModel {
    private float flptx; // X place
    private float flptyval; // Y place
    private int wdthval; // width in pixels
    private int hgtval; // height in pixels
    private String txvlaobj; // the text
    private String txstlyval; // font file in assets; empty for the default
    private int txclrval; // text colour
    private int txaplghvl; // text alpha, 0 to 100
    private int shdclr; // shadow colour
    private int shdprcval; // shadow radius
    private int bkgclrvvl; // background colour; 0 for none
    private String bkgrsdrblwal; // background drawable name; "0" for none
    private int intaplval; // background alpha, 0 to 255
    private float flaavl; // rotation in degrees

    public float getFlptx() {
        return flptx;
    }

    public void setFlptx(float flptx) {
        this.flptx = flptx;
    }

    public float getFlptyval() {
        return flptyval;
    }

    public void setFlptyval(float flptyval) {
        this.flptyval = flptyval;
    }

    public int getWdthval() {
        return wdthval;
    }

    public void setWdthval(int wdthval) {
        this.wdthval = wdthval;
    }

    public int getHgtval() {
        return hgtval;
    }

    public void setHgtval(int hgtval) {
        this.hgtval = hgtval;
    }

    public String getTxvlaobj() {
        return txvlaobj;
    }

    public void setTxvlaobj(String txvlaobj) {
        this.txvlaobj = txvlaobj;
    }

    public String getTxstlyval() {
        return txstlyval;
    }

    public void setTxstlyval(String txstlyval) {
        this.txstlyval = txstlyval;
    }

    public int getTxclrval() {
        return txclrval;
    }

    public void setTxclrval(int txclrval) {
        this.txclrval = txclrval;
    }

    public int getTxaplghvl() {
        return txaplghvl;
    }

    public void setTxaplghvl(int txaplghvl) {
        this.txaplghvl = txaplghvl;
    }

    public int getShdclr() {
        return shdclr;
    }

    public void setShdclr(int shdclr) {
        this.shdclr = shdclr;
    }

    public int getShdprcval() {
        return shdprcval;
    }

    public void setShdprcval(int shdprcval) {
        this.shdprcval = shdprcval;
    }

    public int getBkgclrvvl() {
        return bkgclrvvl;
    }

    public void setBkgclrvvl(int bkgclrvvl) {
        this.bkgclrvvl = bkgclrvvl;
    }

    public String getBkgrsdrblwal() {
        return bkgrsdrblwal;
    }

    public void setBkgrsdrblwal(String bkgrsdrblwal) {
        this.bkgrsdrblwal = bkgrsdrblwal;
    }

    public int getIntaplval() {
        return intaplval;
    }

    public void setIntaplval(int intaplval) {
        this.intaplval = intaplval;
    }

    public float getFlaavl() {
        return flaavl;
    }

    public void setFlaavl(float flaavl) {
        this.flaavl = flaavl;
    }
}
