package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_MainActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app as a person would, from the home screen: each step clicks a real view and starts
 * the screen that the click asked for, handing results back the way the system does.
 */
public class AppFlow {

    /**
     * Starts the home screen fully set up. Every flow in the tests begins here.
     */
    public static Delegate_MainActivity startHome() {
        // A static flag, so it holds for any editor started later in the same test.
        Editorpagescreen_activity.brushMode = true;
        return Robolectric.buildActivity(Delegate_MainActivity.class).setup().get();
    }

    /** Starts the activity that from asked for last, checking that it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeks first, so a wrong class fails the check before the intent is taken. It is null,
        // and fails here, if nothing was started.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Takes the intent off the queue, so the next call sees the activity started after it.
        shadowOf(from).getNextStartedActivity();
        // The intent is passed on so its extras reach the new activity. setup() runs it up to
        // resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that child finished with back to parent, for the request parent made. */
    public static void deliverResult(Activity parent, Activity child) {
        // Requests are taken in the order they were made, so each child must be delivered in that
        // order. A child that never set a result hands back RESULT_CANCELED.
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Home, Create logo, a category's first sample: the editor opened with that sticker. */
    public static Editorpagescreen_activity openEditor() {
        Delegate_MainActivity home = startHome();
        home.findViewById(R.id.createlogo).performClick();
        ChooseLogoCategorypagescreen_activity category = next(home, ChooseLogoCategorypagescreen_activity.class);
        // Row 0 must already be laid out; otherwise the view holder is null and categoryRow
        // throws.
        categoryRow(category, 0).findViewById(R.id.catsample1).performClick();
        // The category screen was started for a result from home, and home only opens the editor
        // once that result arrives.
        deliverResult(home, category);
        return next(home, Editorpagescreen_activity.class);
    }

    public static View categoryRow(ChooseLogoCategorypagescreen_activity category, int position) {
        RecyclerView list = category.findViewById(R.id.categoryrecycler_view);
        // Only rows that are already laid out have a view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A press at (x1, y1), a move to (x2, y2) and a lift there, sent to view. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // The move and the lift come 10 and 20 ms after the press, so the gesture has a duration.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** A press and a lift at (x, y), sent to view. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Unlike drag, a tap does not idle the main looper; callers that need posted work run it
        // themselves.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void idle() {
        // Runs every task posted to the main thread so far.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
