/*
 * Drags a sticker image and its resize and delete handles together as one unit. On touch down it
 * hides the handles of every sticker in the activity's shared list, stores this sticker's index
 * from its grandparent's tag as the selected one, and shows its own handles. It also records the
 * raw touch point and the three views' margins at that moment. Each move then adds the finger's
 * total offset since the down to those margins, so the three views keep their relative positions.
 */
package logo.stickerhelper;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import hkds.rkd.logocreator.Editorpagescreen_activity;

class ComonViewTouchListener implements View.OnTouchListener {

    /**
     * Left and top margins of the image, the resize handle and the delete handle, captured at
     * touch down.
     */
    int intiglft, pshbtnlft, pshdellft;
    int intimgtp, pshbtntp, pshdelt;

    /**
     * Raw screen point of the touch down; moves are measured against it, so a move needs a prior
     * down.
     */
    PtData ptobj;
    FrameLayout.LayoutParams reszlp, deltlp, vwlp;

    private View vwreszimg, vwdelimg;

    ComonViewTouchListener(View pshbtnimg, View delbtnimg) {
        this.vwreszimg = pshbtnimg;
        this.vwdelimg = delbtnimg;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                for (int stckrindx = 0; stckrindx < Editorpagescreen_activity.totstckrlist.size(); stckrindx++) {
                    Editorpagescreen_activity.totstckrlist.get(stckrindx).hidePushView();
                }
                String strselpos = ((StickerLinear) view.getParent().getParent()).getTag() + "";
                // The tag must hold an integer string; anything else makes parseInt throw.
                Editorpagescreen_activity.selstckrindxval = Integer.parseInt(strselpos);
                Log.e("selpos", Editorpagescreen_activity.selstckrindxval + "-");
                vwreszimg.setVisibility(View.VISIBLE);
                vwdelimg.setVisibility(View.VISIBLE);

                if (vwlp == null) vwlp = (FrameLayout.LayoutParams) view.getLayoutParams();

                if (reszlp == null) {
                    reszlp = (FrameLayout.LayoutParams) vwreszimg.getLayoutParams();
                    deltlp = (FrameLayout.LayoutParams) vwdelimg.getLayoutParams();
                }

                // Raw coordinates are screen-based, so they don't shift as the dragged view itself
                // moves.
                ptobj = getRawPoint(event);

                intiglft = vwlp.leftMargin;
                intimgtp = vwlp.topMargin;

                pshbtnlft = reszlp.leftMargin;
                pshbtntp = reszlp.topMargin;

                pshdellft = deltlp.leftMargin;
                pshdelt = deltlp.topMargin;
                break;

            case MotionEvent.ACTION_MOVE: // a pointer was moved
                PtData curr = getRawPoint(event);
                // Example: a down at (300,500) and a move to (340,470) give offsets 40 and -30,
                // which are added to every start margin.
                float movelftpos = curr.pointX - ptobj.pointX;
                float moveuptpos = curr.pointY - ptobj.pointY;

                vwlp.leftMargin = (int) (intiglft + movelftpos);
                vwlp.topMargin = (int) (intimgtp + moveuptpos);

                view.setLayoutParams(vwlp);

                reszlp.leftMargin = (int) (pshbtnlft + movelftpos);
                reszlp.topMargin = (int) (pshbtntp + moveuptpos);

                vwreszimg.setLayoutParams(reszlp);

                deltlp.leftMargin = (int) (pshdellft + movelftpos);
                deltlp.topMargin = (int) (pshdelt + moveuptpos);

                vwdelimg.setLayoutParams(deltlp);
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

    private PtData getRawPoint(MotionEvent et) {
        int x = (int) et.getRawX();
        int y = (int) et.getRawY();
        return new PtData(x, y);
    }
}
