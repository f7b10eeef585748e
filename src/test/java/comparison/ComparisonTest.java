package comparison;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.Snackbars;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ComparisonTest {
    private static final String ANA = "ana@example.com";

    @Test
    public void twoProductsPickedInSearchAreComparedSideBySideSavedAndAddedToCart() {
        Screens.signIn(ANA, "greens123", "taltelin");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the tool bar's menu with its search view
        EditText query = search.findViewById(R.id.search_src_text);
        query.setText("milk");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        Await.until(() -> results.getAdapter().getItemCount() == 5 && results.getChildCount() > 1);

        Shadows.shadowOf(search).clickMenuItem(R.id.menu_compare_products);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the rows rebound with their check boxes
        results.getChildAt(0).performClick();
        results.getChildAt(1).performClick();
        Intent compare = Shadows.shadowOf(search).getNextStartedActivityForResult().intent;
        ComparisonActivity comparison = Robolectric.buildActivity(ComparisonActivity.class, compare).setup().visible().get();

        // The higher score first: almond milk (84) beside the organic lowfat milk (78).
        View card1 = comparison.findViewById(R.id.product_card1);
        View card2 = comparison.findViewById(R.id.product_card2);
        Await.until(() -> "Unsweetened Almond Milk".contentEquals(((TextView) card1.findViewById(R.id.product_description)).getText()));
        assertEquals("84", ((TextView) card1.findViewById(R.id.score)).getText().toString());
        assertEquals("78", ((TextView) card2.findViewById(R.id.score)).getText().toString());
        TextView calories = comparison.findViewById(R.id.calories).findViewById(R.id.value_product1);
        Await.until(() -> calories.getText().length() > 0);

        TextView save = card2.findViewById(R.id.save_to_fav);
        save.performClick();
        Await.until(() -> comparison.getString(R.string.label_saved).contentEquals(save.getText()));

        card1.findViewById(R.id.add_to_cart_button).performClick();
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).containsKey("0004138700212"));
        Snackbars.undo(comparison);
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).isEmpty());
    }
}
