/*
 * Drives the vertical discover list. When `showTelenutrition` is set, position 0 is a header with
 * a schedule-appointment button, and each later row is one category from `categoryProductMap`.
 * Each category row owns a horizontal `RecyclerView` backed by its own `DiscoverProductAdapter`,
 * which is filled with that category's products on bind. Every setter replaces state and then
 * calls `notifyDataSetChanged`, so the whole list rebinds. A tap on a product card opens the
 * product details screen and posts a `ProductDetailPageViewEvent`, tagged with the row's category
 * and whether the product's UPC is in the heart list.
 */
package com.taltelin.mobile.healthyshopper.ui.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.components.RecyclerItemClickListener;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.ProductDetailPageViewEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The DiscoverCategoryAdapter is the adapter for the UI to show the
 * entire list of discover categories, with an optional telenutrition header
 */

public class DiscoverCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every `CategoryViewHolder`. It is also used for string lookups, preferences and
     * opening the browser.
     */
    private Context context;
    private boolean showTelenutrition;
    /**
     * Maps a category name to its products. Because it is a `HashMap`, rows appear in the map's
     * iteration order, not in the order categories were added.
     */
    private HashMap<String, List<Product>> categoryProductMap = new HashMap<>();
    /**
     * UPCs the user has hearted. The same list reference is handed to each bound row, where it
     * feeds the analytics event's heart flag.
     */
    private List<String> heartUpcList = new ArrayList<>();

    public DiscoverCategoryAdapter(Context context, boolean showTelenutrition) {
        this.context = context;
        this.showTelenutrition = showTelenutrition;
    }

    /**
     * Toggling this adds or removes the header at position 0, which shifts every category row by
     * one.
     */
    public void setShowTelenutrition(boolean showTelenutrition) {
        this.showTelenutrition = showTelenutrition;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setHeartUpcList(List<String> heartUpcList) {
        this.heartUpcList = heartUpcList;
        notifyDataSetChanged();
    }

    /**
     * Replaces a category's products only when it has no list yet or its list holds fewer than 9
     * products. For example, an existing list of 5 is replaced, while an existing list of 9 keeps
     * the new call from having any effect.
     */
    public void setCategoryProductMap(String categoryName, List<Product> products) {
        List<Product> existingList = categoryProductMap.get(categoryName);
        if (existingList == null || existingList.isEmpty() || existingList.size() < 9) {
            categoryProductMap.put(categoryName, products);
            notifyDataSetChanged();
        }
    }

    /**
     * The caller's map becomes the adapter's map. Later single-category updates therefore write
     * into that same map.
     */
    public void setCategoryProductMap(HashMap<String, List<Product>> categoryProductMap) {
        this.categoryProductMap = categoryProductMap;
        notifyDataSetChanged();
    }


    /**
     * `TYPE_HEADER` is returned only for position 0, and only while `showTelenutrition` is true.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // Position 0 is typed TYPE_HEADER only while the header is shown. When showTelenutrition
        // is false, that position gets a normal category row instead.
        if (viewType == TYPE_HEADER && showTelenutrition) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_discover_list_header, parent, false);
            return new HeaderViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_row, parent, false);

        return new CategoryViewHolder(context, v);
    }

    /**
     * Holds only the appointment button. Its click action is attached in `onBindViewHolder`.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final Button scheduleAppointment;

        HeaderViewHolder(View itemView) {
            super(itemView);

            scheduleAppointment = itemView.findViewById(R.id.schedule_appointment);
        }
    }

    /**
     * A category row. Its title, product adapter and heart list are refilled on each bind, so one
     * holder can show different categories over time.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryTitle;
        public RecyclerView productCards;
        public DiscoverProductAdapter adapter;
        public List<String> heatUpcList = new ArrayList<>();
        Context context;

        CategoryViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            categoryTitle = v.findViewById(R.id.row_title);
            productCards = v.findViewById(R.id.product_cards);
            adapter = new DiscoverProductAdapter(context);

            //set linear layout manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Makes the products in a category scroll sideways inside the vertical list.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            productCards.setLayoutManager(layoutManager);
            productCards.setHorizontalScrollBarEnabled(true);
            productCards.setAdapter(adapter);

            // The listener is registered once, when the holder is created. It reads the title,
            // product and heart list at tap time, so a recycled row reports the category it
            // currently shows.
            productCards.addOnItemTouchListener(
                    new RecyclerItemClickListener(context,
                            (view, viewHolder, position) -> {
                                // `DiscoverProductAdapter` sets `product` to null for cards that
                                // are still loading, so taps on those cards do nothing.
                                if (viewHolder instanceof DiscoverProductAdapter.DiscoverProductViewHolder) {
                                    Product product = ((DiscoverProductAdapter.DiscoverProductViewHolder) viewHolder).product;
                                    // The category is taken from the title text set during bind,
                                    // not from the map.
                                    String categoryName = categoryTitle.getText().toString();
                                    if (product == null) {
                                        return;
                                    }

                                    // The details screen gets the 0-based card position, while the
                                    // event below gets it plus one. For example, the third card
                                    // passes 2 here and 3 to the event.
                                    context.startActivity(ProductDetailsActivity.buildIntent(
                                            context,
                                            "discover",
                                            "discover",
                                            position,
                                            product.upc));

                                    new ProductDetailPageViewEvent(
                                            context,
                                            "discover",
                                            "discover",
                                            product.upc,
                                            product.cficDescription,
                                            product.mmmClass,
                                            product.healthScore,
                                            position + 1,
                                            null,
                                            heatUpcList.contains(product.upc),
                                            false,
                                            product.preferences,
                                            SharedPreferenceUtils.getSelectedPreferenceFlags(context),
                                            //category the user is viewing
                                            categoryName)
                                            .post();

                                }
                            })
            );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener is set again on every bind of the header.
        if (holder instanceof HeaderViewHolder && showTelenutrition) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.scheduleAppointment.setOnClickListener(v -> {
                // The URL is read from preferences when the button is tapped, not when the header
                // is bound.
                String url = SharedPreferenceUtils.getOptUPVariables(context).getConnectWithDietitian();
                IntentUtil.openWebBrowser(context, url);

                // The event's label is the button's visible text.
                new ExternalLinkEvent("discover",
                        "discover",
                        ((HeaderViewHolder) holder).scheduleAppointment.getText().toString(),
                        url).post();
            });
        } else if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = ((CategoryViewHolder) holder);
            // Copies the entries on every bind, so the row-to-category mapping follows the map's
            // current iteration order.
            List<Map.Entry<String, List<Product>>> entriesList = new ArrayList<>(categoryProductMap.entrySet());
            // Removes the header offset. With the header shown, position 1 maps to entry 0;
            // without it, position 0 maps to entry 0.
            String categoryName = entriesList.get(showTelenutrition ? position - 1 : position).getKey();

            categoryViewHolder.categoryTitle.setText(categoryName);
            categoryViewHolder.categoryTitle.setContentDescription(context.getString(R.string.label_heading, categoryName));
            // Shares the adapter's heart list with the row, so the tap handler sees whatever list
            // was last set through `setHeartUpcList`.
            categoryViewHolder.heatUpcList = heartUpcList;

            List<Product> value = categoryProductMap.get(categoryName);

            // A null or empty product list clears the row's product adapter.
            if (value != null && value.size() != 0) {
                categoryViewHolder.adapter.setDiscoverProducts(value);
            } else {
                categoryViewHolder.adapter.setDiscoverProducts(new ArrayList<>());
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 categories with the header shown give 5 items.
        return showTelenutrition ? (categoryProductMap.size() + 1) : categoryProductMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (showTelenutrition && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }
}
