package com.taltelin.mobile.healthyshopper.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.taltelin.mobile.healthyshopper.data.domain.OptUPFaqs;
import com.taltelin.mobile.healthyshopper.ui.bottomsheet.ActionMenuBottomSheet;
import com.taltelin.mobile.healthyshopper.ui.faqs.FaqsDetailActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.List;

/**
 * This class contains Faqs helper methods.
 *
 */
public class FaqUtils {
    /**
     * Shows the Faq for the given type. Shows dialog listing all the Faqs associated with
     * the type or directly the FAQ details if there is only one.
     *
     * @param context application context
     * @param fragmentManager FragmentManager
     * @param type faq type
     */
    public static void showFaqs(Context context, FragmentManager fragmentManager, String type) {
        // Does nothing when no FAQs are stored, the fragment manager is null, or no FAQ has the
        // type. Several matches open a bottom sheet, and exactly one opens its detail screen
        // directly.
        OptUPFaqs optUPFaqs = SharedPreferenceUtils.getOptUPFaqs(context);
        if (fragmentManager != null && optUPFaqs != null) {
            List<OptUPFaqs.Faq> list = optUPFaqs.getByType(type);
            if (list.size() > 1) {
                ActionMenuBottomSheet fragment = ActionMenuBottomSheet.newInstance(type);
                fragment.show(fragmentManager, fragment.getTag());
            }
            else if (list.size() == 1) {
                context.startActivity(FaqsDetailActivity.buildIntent(context, list.get(0).getId()));
            }
        }
    }

}
