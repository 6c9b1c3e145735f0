package logo.stickerhelper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Touch listener of a sticker's resize handle: a drag grows or shrinks the image by the finger's
 * movement and keeps the resize and delete handles on the image's corners, where setViewToAttr
 * places them.
 */
class StickerTouchListener implements View.OnTouchListener {

    private final View imgvw;
    private PtData downpt;
    private int downwdth, downhght;

    StickerTouchListener(View imgvw) {
        this.imgvw = imgvw;
    }

    @Override
    public boolean onTouch(View reszvw, MotionEvent event) {
        // imgvw must sit in a FrameLayout, and its parent's parent must be a StickerLinear.
        FrameLayout.LayoutParams imglp = (FrameLayout.LayoutParams) imgvw.getLayoutParams();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, because the handle moves under the finger.
                downpt = new PtData(event.getRawX(), event.getRawY());
                downwdth = imglp.width;
                downhght = imglp.height;
                break;
            case MotionEvent.ACTION_MOVE:
                // The size is the size at down plus the finger's movement since down, never below
                // 1. A width of 200 with the finger 30 to the left gives 170.
                imglp.width = Math.max(1, (int) (downwdth + event.getRawX() - downpt.pointX));
                imglp.height = Math.max(1, (int) (downhght + event.getRawY() - downpt.pointY));
                imgvw.setLayoutParams(imglp);

                FrameLayout.LayoutParams reszlp = (FrameLayout.LayoutParams) reszvw.getLayoutParams();
                // Centres the resize handle on the image's bottom-right corner: the image margin
                // plus its size, minus half the handle.
                reszlp.leftMargin = imglp.leftMargin + imglp.width - reszlp.width / 2;
                reszlp.topMargin = imglp.topMargin + imglp.height - reszlp.height / 2;
                reszvw.setLayoutParams(reszlp);

                View delvw = ((StickerLinear) imgvw.getParent().getParent()).imgdeletevw;
                FrameLayout.LayoutParams deltlp = (FrameLayout.LayoutParams) delvw.getLayoutParams();
                // The delete handle is centred on the image's right edge, with its top half its
                // own height below the image's top margin.
                deltlp.leftMargin = imglp.leftMargin + imglp.width - deltlp.width / 2;
                deltlp.topMargin = imglp.topMargin + deltlp.height / 2;
                delvw.setLayoutParams(deltlp);
                break;
        }
        // Consumes every event, so the moves keep coming to the handle.
        return true;
    }
}
