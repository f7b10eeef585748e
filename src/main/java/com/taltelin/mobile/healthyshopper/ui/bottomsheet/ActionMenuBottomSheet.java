/*
 * Bottom sheet that lists the FAQs of one requested type, taken from the stored OptUP FAQ data.
 * onCreate loads those FAQs and a parallel list of their names. onCreateDialog shows the names in
 * a RecyclerView; tapping a row posts a navigation event, opens the FAQ detail screen for that
 * row's id and dismisses the sheet. The sheet opens fully expanded and posts a page view event
 * each time its dialog is built.
 */
package com.taltelin.mobile.healthyshopper.ui.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taltelin.mobile.components.RecyclerItemClickListener;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPFaqs;
import com.taltelin.mobile.healthyshopper.ui.bottomsheet.adapter.ActionMenuRecyclerAdapter;
import com.taltelin.mobile.healthyshopper.ui.faqs.FaqsDetailActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Action Menu bottom sheet is responsible
 * for showing a bottom sheet with list of action menu items.
 */
public class ActionMenuBottomSheet extends BottomSheetDialogFragment {

    /**
     * Argument key for the FAQ type. The value is stored with putSerializable and read back with
     * getString, which works because the value is a String.
     */
    private static final String EXTRAS_INFORMATION_TYPE = "information_string";

    private String requestedType;

    /**
     * faqs and titleList share the same index order, so a tapped row's position selects both the
     * logged title and the FAQ id.
     */
    private List<OptUPFaqs.Faq> faqs;

    private List<String> titleList;

    /**
     * Creates an instance of this bottom sheet.
     *
     * @param informationType is the type of messaging to disply.
     * @return this instance.
     */
    public static ActionMenuBottomSheet newInstance(String informationType) {
        ActionMenuBottomSheet actionMenuBottomSheet = new ActionMenuBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable(EXTRAS_INFORMATION_TYPE, informationType);
        actionMenuBottomSheet.setArguments(args);
        return actionMenuBottomSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the sheet was built through newInstance, so creating
        // the sheet directly would fail here.
        requestedType = getArguments().getString(EXTRAS_INFORMATION_TYPE);
        faqs = SharedPreferenceUtils
                .getOptUPFaqs(getContext())
                .getByType(requestedType);
        // The titles are computed once here, before onCreateDialog builds the adapter from them.
        titleList = getNameList(faqs);
    }

    private List<String> getNameList(List<OptUPFaqs.Faq> faqs) {
        List<String> titles = new ArrayList<>();
        for (OptUPFaqs.Faq each: faqs) {
            titles.add(each.getName());
        }
        return titles;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog =
                (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setContentView(R.layout.layout_action_bottom_sheet);

        ActionMenuRecyclerAdapter adapter = new ActionMenuRecyclerAdapter(titleList);
        // The list is looked up in the dialog's content; if it is missing, the sheet shows with no
        // rows and no tap handling.
        RecyclerView menuList = bottomSheetDialog.findViewById(R.id.recycler_view);

        if (menuList != null) {
            menuList.setLayoutManager(new LinearLayoutManager(getContext()));
            menuList.setAdapter(adapter);
            menuList.addOnItemTouchListener(
                    new RecyclerItemClickListener(getContext(), (recyclerView, view, position) -> {
                        // The category is dashboard when the type equals dashboard in any letter
                        // case, and purchased otherwise. For example, type Dashboard with the
                        // title Returns logs dashboard and Menu Bottom Sheet_Returns.
                        new StartNavigateEvent(
                                requestedType.equalsIgnoreCase("dashboard")
                                        ? "dashboard" : "purchased",
                                "Menu Bottom Sheet",
                                "Menu Bottom Sheet_" + titleList.get(position),
                                null
                        ).post();
                        startActivity(FaqsDetailActivity.buildIntent(getContext(),
                                faqs.get(position).getId()));
                        dismiss();
                    }));
        }

        bottomSheetDialog.setOnShowListener(dialog -> {
            final BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            // Once the sheet is shown, this sets it to fully expanded instead of the default
            // collapsed peek height.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        new PageViewEvent(requestedType.equalsIgnoreCase("dashboard")
                ? "dashboard" : "purchased", "Menu Bottom Sheet")
                .post();

        return bottomSheetDialog;
    }

}
