package com.taltelin.mobile.healthyshopper.ui.receipts;

import static com.taltelin.mobile.healthyshopper.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiptPurchasesActivityTest {

    @Test
    public void theReceiptsAreListedEachWithItsStoreOverItsProducts() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        ReceiptPurchasesActivity activity = Screens.start(ReceiptPurchasesActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.receipt_purchased_list);
        Await.until(() -> list.getAdapter().getItemCount() == 13 && list.getChildCount() > 2);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            boolean header = row.findViewById(R.id.receipt_container).getVisibility() == View.VISIBLE;
            rows.add((header ? text(row, R.id.trip_store_location) + ": " : "")
                    + text(row, R.id.home_row_product_description));
        }
        assertEquals(List.of("Hillside: Chocolate Reduced Fat Milk", "Frosted Corn Flakes", "Red Delicious Apples"), rows);
    }
}
