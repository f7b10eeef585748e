package repository;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.Snackbars;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.ui.search.SearchActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static final String ANA = "ana@example.com";

    @Test
    public void swipingASearchRowAddsItToTheBasketAndUndoTakesItOut() {
        Screens.signIn(ANA, "greens123", "taltelin");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EditText query = search.findViewById(R.id.search_src_text);
        query.setText("milk");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        Await.until(() -> results.getChildCount() > 0);

        swipeToStart(results, results.getChildAt(0));
        Await.until(() -> !TestHealthyShopperApplication.server().basket(ANA).isEmpty());
        assertEquals(Map.of("0004138700212", 1), TestHealthyShopperApplication.server().basket(ANA));
        Snackbars.undo(search);
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).isEmpty());
        Await.until(() -> !((SwipeRefreshLayout) search.findViewById(R.id.search_swipe_to_refresh)).isRefreshing());
    }

    /** A finger drawn across the row towards its start, as far as the list is wide. */
    private static void swipeToStart(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - step * x / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
