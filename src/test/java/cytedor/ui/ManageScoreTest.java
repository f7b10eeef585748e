package cytedor.ui;

import static com.taltelin.mobile.healthyshopper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageScoreTest {

    @Test
    public void leavingAReceiptOutOfTheScoreUpdatesTheUsersOwnScoreOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        ManageScoreActivity activity = Screens.start(ManageScoreActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.manageScoreRecyclerView);
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("Hillside", text(list.getChildAt(0), R.id.trip_store_location));

        list.getChildAt(0).findViewById(R.id.omit_all_upc).performClick();
        assertEquals("6 changes", text(activity.findViewById(android.R.id.content), R.id.actionCounter));
        activity.findViewById(R.id.updateButton).findViewById(com.taltelin.design.R.id.kds_button_root_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(activity::isFinishing);

        ScoreResponse mine = SharedPreferenceUtils.getScoreObject(app, "MANAGE_SCORE");
        ScoreResponse household = SharedPreferenceUtils.getScoreObject(app, "HOUSEHOLD_SCORE");
        assertEquals(723, mine.overallScore);
        assertEquals(16, mine.productCount);
        assertEquals(715, household.overallScore);
        assertEquals(22, household.productCount);
        assertFalse(SharedPreferenceUtils.showDashboardWithoutTab(app));
    }
}
