/*
 * Connects Android data binding to this module's layouts. Given an inflated root view and its
 * R.layout id, it builds the matching binding object. It also turns root tag strings back into
 * layout ids and binding variable ids into names. An R.layout id is first narrowed to a local
 * number from 1 to 72 through INTERNAL_LAYOUT_ID_LOOKUP, and that number picks one of two helper
 * switches of up to 50 layouts each. Every case checks that the root view's tag is the one exact
 * string expected for that layout before constructing the binding, so the tag strings in the
 * switches and in InnerLayoutIdLookup must stay identical.
 */
package com.taltelin.mobile.healthyshopper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.databinding.ActivityBannerBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityDiscoverHelpBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityEmptyFrameBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityFeedbackBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityFullScreenMessageBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityLoginBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityOnBoardingBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivityPreferenceManagementBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivitySearchBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ActivitySplashBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.DetailsNutritionBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.DietitianBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FaqsBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentComparisonNutritionFactBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentDiscoverBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentFavoriteBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentGuestHouseholdFragmentBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentMyAccountPageBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentOptupScoreBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentPreferenceManagementBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentProductComparisonBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentPurchasedBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.FragmentReceiptPurchasedBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemComparisonProductBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemComparisonSubNutritionFactBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemOptupScoreTabBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemProductCellBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemProductListBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemProductSelectionListBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemReceiptPurchasedListBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemStaticFeatureMessageBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ItemTripInformationBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutAlternateBottomSheetBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutAlternateInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutBannerInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutBetterForYouHeaderBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutDashboardScreenShotBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagComparisonScreenBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagSearchBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagsBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutFeatureMovingMessageBottomSheetBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutFirstTimeLoginBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutHouseholdScoreInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutInfoIconExplanationBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutInternetConnectionErrorBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutLoadingAndErrorSectionBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutOptupInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutOptupScoreBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutOptupScoreTrendingBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutProductDetailContentBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutProductItemBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutProductScoreInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutPromptMessageSheetBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutPurchasesBreakdownInfoBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutScoringFactorBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutSelectedTagBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutShopByDietBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutSignInBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutStaticFeatureMessageBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutStepperBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.LayoutTooltipBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.MaintainTabBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.MinimizeTabBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ModerateTabBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.ProductDetailBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.PurchaseBreakdownBindingImpl;
import com.taltelin.mobile.healthyshopper.databinding.TermsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. All lookup tables are static and filled
 * once in static initializers, so an instance holds no state of its own and every instance shares
 * the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 72 without gaps, one per layout in alphabetical order of
   * the layout name. 0 is never used because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout that is not listed here.
   */
  private static final int LAYOUT_ACTIVITYBANNER = 1;

  private static final int LAYOUT_ACTIVITYDISCOVERHELP = 2;

  private static final int LAYOUT_ACTIVITYEMPTYFRAME = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYFULLSCREENMESSAGE = 5;

  private static final int LAYOUT_ACTIVITYINFO = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYPREFERENCEMANAGEMENT = 9;

  private static final int LAYOUT_ACTIVITYSEARCH = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_DETAILSINSET = 12;

  private static final int LAYOUT_DETAILSNUTRITION = 13;

  private static final int LAYOUT_DIETITIAN = 14;

  private static final int LAYOUT_FAQS = 15;

  private static final int LAYOUT_FRAGMENTCOMPARISONNUTRITIONFACT = 16;

  private static final int LAYOUT_FRAGMENTDISCOVER = 17;

  private static final int LAYOUT_FRAGMENTFAVORITE = 18;

  private static final int LAYOUT_FRAGMENTGUESTHOUSEHOLDFRAGMENT = 19;

  private static final int LAYOUT_FRAGMENTMYACCOUNTPAGE = 20;

  private static final int LAYOUT_FRAGMENTOPTUPSCORE = 21;

  private static final int LAYOUT_FRAGMENTPREFERENCEMANAGEMENT = 22;

  private static final int LAYOUT_FRAGMENTPRODUCTCOMPARISON = 23;

  private static final int LAYOUT_FRAGMENTPURCHASED = 24;

  private static final int LAYOUT_FRAGMENTRECEIPTPURCHASED = 25;

  /**
   * A constant's value decides which helper builds the layout, since (value - 1) / 50 must point
   * at the helper whose switch carries its case: here (26 - 1) / 50 = 0, so the case lives in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMCOMPARISONNUTRITIONFACT = 26;

  private static final int LAYOUT_ITEMCOMPARISONNUTRITIONFACTGREYBACK = 27;

  private static final int LAYOUT_ITEMCOMPARISONPRODUCT = 28;

  private static final int LAYOUT_ITEMCOMPARISONSUBNUTRITIONFACT = 29;

  private static final int LAYOUT_ITEMOPTUPSCORETAB = 30;

  private static final int LAYOUT_ITEMPRODUCTCELL = 31;

  private static final int LAYOUT_ITEMPRODUCTLIST = 32;

  private static final int LAYOUT_ITEMPRODUCTSELECTIONLIST = 33;

  private static final int LAYOUT_ITEMRECEIPTPURCHASEDLIST = 34;

  private static final int LAYOUT_ITEMSTATICFEATUREMESSAGE = 35;

  private static final int LAYOUT_ITEMTRIPINFORMATION = 36;

  private static final int LAYOUT_LAYOUTALTERNATEBOTTOMSHEET = 37;

  private static final int LAYOUT_LAYOUTALTERNATEINFO = 38;

  private static final int LAYOUT_LAYOUTBANNERINFO = 39;

  private static final int LAYOUT_LAYOUTBETTERFORYOUHEADER = 40;

  private static final int LAYOUT_LAYOUTDASHBOARDSCREENSHOT = 41;

  private static final int LAYOUT_LAYOUTDIETARYTAGCOMPARISONSCREEN = 42;

  private static final int LAYOUT_LAYOUTDIETARYTAGSEARCH = 43;

  private static final int LAYOUT_LAYOUTDIETARYTAGS = 44;

  private static final int LAYOUT_LAYOUTFEATUREMOVINGMESSAGEBOTTOMSHEET = 45;

  private static final int LAYOUT_LAYOUTFIRSTTIMELOGIN = 46;

  private static final int LAYOUT_LAYOUTHOUSEHOLDSCOREINFO = 47;

  private static final int LAYOUT_LAYOUTINFOICONEXPLANATION = 48;

  private static final int LAYOUT_LAYOUTINLINEUPDATEMESSAGE = 49;

  /**
   * 50 is the last number of the first block: (50 - 1) / 50 = 0, so this layout is built in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_LAYOUTINTERNETCONNECTIONERROR = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so this number and every higher one go to
   * internalGetViewDataBinding1. Renumbering a layout across this boundary means moving its case
   * to the other helper.
   */
  private static final int LAYOUT_LAYOUTLOADINGANDERRORSECTION = 51;

  private static final int LAYOUT_LAYOUTOPTUPINFO = 52;

  private static final int LAYOUT_LAYOUTOPTUPSCORE = 53;

  private static final int LAYOUT_LAYOUTOPTUPSCORETRENDING = 54;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILCONTENT = 55;

  private static final int LAYOUT_LAYOUTPRODUCTITEM = 56;

  private static final int LAYOUT_LAYOUTPRODUCTSCOREINFO = 57;

  private static final int LAYOUT_LAYOUTPROMPTMESSAGESHEET = 58;

  private static final int LAYOUT_LAYOUTPURCHASESBREAKDOWNINFO = 59;

  private static final int LAYOUT_LAYOUTSCORINGFACTOR = 60;

  private static final int LAYOUT_LAYOUTSELECTEDTAG = 61;

  private static final int LAYOUT_LAYOUTSHOPBYDIET = 62;

  private static final int LAYOUT_LAYOUTSIGNIN = 63;

  private static final int LAYOUT_LAYOUTSTATICFEATUREMESSAGE = 64;

  private static final int LAYOUT_LAYOUTSTEPPER = 65;

  private static final int LAYOUT_LAYOUTTOOLTIP = 66;

  private static final int LAYOUT_MAINTAINTAB = 67;

  private static final int LAYOUT_MINIMIZETAB = 68;

  private static final int LAYOUT_MODERATETAB = 69;

  private static final int LAYOUT_PRODUCTDETAIL = 70;

  private static final int LAYOUT_PURCHASEBREAKDOWN = 71;

  /**
   * 72 is the highest number and the size hint given to both tables below. A 73rd layout would
   * still fall in block 1, since (73 - 1) / 50 = 1, but any number above 100 gives block 2, which
   * the switch in getDataBinder has no case for, so that call would return null.
   */
  private static final int LAYOUT_TERMS = 72;

  /**
   * Maps each R.layout resource id to its local number. The capacity of 72 matches the entry
   * count, so the backing arrays do not need to grow while the static block fills them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // put calls does not matter. Putting the same R.layout id twice would keep only the later
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner, LAYOUT_ACTIVITYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_help, LAYOUT_ACTIVITYDISCOVERHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty_frame, LAYOUT_ACTIVITYEMPTYFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_message, LAYOUT_ACTIVITYFULLSCREENMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preference_management, LAYOUT_ACTIVITYPREFERENCEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_inset, LAYOUT_DETAILSINSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_nutrition, LAYOUT_DETAILSNUTRITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dietitian, LAYOUT_DIETITIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faqs, LAYOUT_FAQS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comparison_nutrition_fact, LAYOUT_FRAGMENTCOMPARISONNUTRITIONFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_household_fragment, LAYOUT_FRAGMENTGUESTHOUSEHOLDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_account_page, LAYOUT_FRAGMENTMYACCOUNTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optup_score, LAYOUT_FRAGMENTOPTUPSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preference_management, LAYOUT_FRAGMENTPREFERENCEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_comparison, LAYOUT_FRAGMENTPRODUCTCOMPARISON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchased, LAYOUT_FRAGMENTPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipt_purchased, LAYOUT_FRAGMENTRECEIPTPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comparison_nutrition_fact, LAYOUT_ITEMCOMPARISONNUTRITIONFACT);
    // item_comparison_nutrition_fact and its grey_back variant are distinct resources, so they get
    // distinct numbers, 26 and 27, and distinct binding cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comparison_nutrition_fact_grey_back, LAYOUT_ITEMCOMPARISONNUTRITIONFACTGREYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comparison_product, LAYOUT_ITEMCOMPARISONPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comparison_sub_nutrition_fact, LAYOUT_ITEMCOMPARISONSUBNUTRITIONFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_optup_score_tab, LAYOUT_ITEMOPTUPSCORETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_cell, LAYOUT_ITEMPRODUCTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_list, LAYOUT_ITEMPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_selection_list, LAYOUT_ITEMPRODUCTSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receipt_purchased_list, LAYOUT_ITEMRECEIPTPURCHASEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_static_feature_message, LAYOUT_ITEMSTATICFEATUREMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_information, LAYOUT_ITEMTRIPINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alternate_bottom_sheet, LAYOUT_LAYOUTALTERNATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alternate_info, LAYOUT_LAYOUTALTERNATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_info, LAYOUT_LAYOUTBANNERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_better_for_you_header, LAYOUT_LAYOUTBETTERFORYOUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_screen_shot, LAYOUT_LAYOUTDASHBOARDSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dietary_tag_comparison_screen, LAYOUT_LAYOUTDIETARYTAGCOMPARISONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dietary_tag_search, LAYOUT_LAYOUTDIETARYTAGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dietary_tags, LAYOUT_LAYOUTDIETARYTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_moving_message_bottom_sheet, LAYOUT_LAYOUTFEATUREMOVINGMESSAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_first_time_login, LAYOUT_LAYOUTFIRSTTIMELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_household_score_info, LAYOUT_LAYOUTHOUSEHOLDSCOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_icon_explanation, LAYOUT_LAYOUTINFOICONEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inline_update_message, LAYOUT_LAYOUTINLINEUPDATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_internet_connection_error, LAYOUT_LAYOUTINTERNETCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_and_error_section, LAYOUT_LAYOUTLOADINGANDERRORSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_optup_info, LAYOUT_LAYOUTOPTUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_optup_score, LAYOUT_LAYOUTOPTUPSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_optup_score_trending, LAYOUT_LAYOUTOPTUPSCORETRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_content, LAYOUT_LAYOUTPRODUCTDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_item, LAYOUT_LAYOUTPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_score_info, LAYOUT_LAYOUTPRODUCTSCOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prompt_message_sheet, LAYOUT_LAYOUTPROMPTMESSAGESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_purchases_breakdown_info, LAYOUT_LAYOUTPURCHASESBREAKDOWNINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scoring_factor, LAYOUT_LAYOUTSCORINGFACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_tag, LAYOUT_LAYOUTSELECTEDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop_by_diet, LAYOUT_LAYOUTSHOPBYDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_in, LAYOUT_LAYOUTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_static_feature_message, LAYOUT_LAYOUTSTATICFEATUREMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stepper, LAYOUT_LAYOUTSTEPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tooltip, LAYOUT_LAYOUTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintain_tab, LAYOUT_MAINTAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minimize_tab, LAYOUT_MINIMIZETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moderate_tab, LAYOUT_MODERATETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail, LAYOUT_PRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_breakdown, LAYOUT_PURCHASEBREAKDOWN);
    // After this last put the table holds 72 entries, and any R.layout id not listed reads back as
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms, LAYOUT_TERMS);
  }

  /**
   * Builds the binding for one root view. layoutId is translated to a local number, the view's tag
   * must be non-null, and the number picks a helper by block of 50. Returns null when layoutId is
   * not listed here, and throws when a listed layout's view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so an unknown layoutId gives 0 and goes
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table only ever yields 1 to 72 for listed ids, so testing for > 0 is the same as asking
    // whether the layout belongs to this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unlisted layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      // A listed layout with an untagged root fails here with RuntimeException before any helper
      // runs, so the helpers are only ever called with a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // With 72 layouts only indexes 0 and 1 can occur. Any other index would drop out of the
      // switch to the null return.
      switch(methodIndex) {
        case 0: {
          // Handles local numbers 1 to 50. The helper either returns a new binding or throws, so
          // for these numbers control never reaches the null below.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Handles local numbers 51 to 72 in the same way, returning a binding or throwing.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // With the current table this is reached only when layoutId is unknown, since every number
    // from 1 to 72 returns or throws above.
    return null;
  }

  /**
   * Multi-root variant. It checks the input and the first view's tag the same way as the
   * single-view method but has no helper to dispatch to, so it returns null for every input that
   * does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view method; an unknown layoutId skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws for a listed layout whose first view has no tag, even though the method would
        // otherwise return null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * This is the reverse of the tag checks in the helpers. It turns a root tag such as
   * layout/faqs_0 into the R.layout.faqs id and returns 0 for a null or unknown tag, the same "not
   * found" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class and its
    // 72-entry map are not initialised just for this call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built on
    // the first call with a non-null tag. The map holds boxed Integers, so a miss comes back as
    // null rather than 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing null would throw NullPointerException, so a miss is mapped to 0 explicitly. A tag
    // such as layout/unknown_0 gives null from the map and 0 from this method.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 8 are known, and any
   * other id, including a negative one, yields null because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, the first call initialises InnerBrLookup. The result is returned as
    // is, so callers receive null for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new instances of two other mappers: the data binding
   * library's base adapters mapper and the design package's mapper. The layouts and variables
   * those mappers handle are not in the tables of this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two add calls below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.taltelin.design.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds bindings for local numbers 1 to 50. Each case accepts exactly one tag string, the
   * layout name written as layout/<name>_0, and constructs that layout's binding class from the
   * given component and view. Any other tag throws IllegalArgumentException naming the layout and
   * the tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // localizedLayoutId is always from 1 to 50 here, because getDataBinder chooses this helper
    // only for block 0.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYBANNER: {
        // The literal is the receiver of equals, so a tag of another type, or a String with
        // different text, simply compares unequal and reaches the throw. The same string is the
        // key for activity_banner in InnerLayoutIdLookup.
        if ("layout/activity_banner_0".equals(tag)) {
          return new ActivityBannerBindingImpl(component, view);
        }
        // Throwing here keeps a listed layout with a mismatched root tag distinct from an unknown
        // layout, which getDataBinder answers with null.
        throw new IllegalArgumentException("The tag for activity_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOVERHELP: {
        if ("layout/activity_discover_help_0".equals(tag)) {
          return new ActivityDiscoverHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discover_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPTYFRAME: {
        if ("layout/activity_empty_frame_0".equals(tag)) {
          return new ActivityEmptyFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLSCREENMESSAGE: {
        if ("layout/activity_full_screen_message_0".equals(tag)) {
          return new ActivityFullScreenMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_screen_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFO: {
        if ("layout/activity_info_0".equals(tag)) {
          return new ActivityInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          return new ActivityOnBoardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREFERENCEMANAGEMENT: {
        if ("layout/activity_preference_management_0".equals(tag)) {
          return new ActivityPreferenceManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preference_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSINSET: {
        if ("layout/details_inset_0".equals(tag)) {
          return new DetailsInsetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_inset is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSNUTRITION: {
        if ("layout/details_nutrition_0".equals(tag)) {
          return new DetailsNutritionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_nutrition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIETITIAN: {
        if ("layout/dietitian_0".equals(tag)) {
          return new DietitianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dietitian is invalid. Received: " + tag);
      }
      // Short tags such as layout/faqs_0 follow the same rule. equals needs the full text, so a
      // prefix, or the same name with a different trailing number, is rejected.
      case  LAYOUT_FAQS: {
        if ("layout/faqs_0".equals(tag)) {
          return new FaqsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for faqs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPARISONNUTRITIONFACT: {
        if ("layout/fragment_comparison_nutrition_fact_0".equals(tag)) {
          return new FragmentComparisonNutritionFactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comparison_nutrition_fact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITE: {
        if ("layout/fragment_favorite_0".equals(tag)) {
          return new FragmentFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
      }
      // The resource name contains the word fragment twice, and the tag must repeat the name
      // exactly, so both occurrences are part of the compared string.
      case  LAYOUT_FRAGMENTGUESTHOUSEHOLDFRAGMENT: {
        if ("layout/fragment_guest_household_fragment_0".equals(tag)) {
          return new FragmentGuestHouseholdFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_household_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYACCOUNTPAGE: {
        if ("layout/fragment_my_account_page_0".equals(tag)) {
          return new FragmentMyAccountPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_account_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPTUPSCORE: {
        if ("layout/fragment_optup_score_0".equals(tag)) {
          return new FragmentOptupScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optup_score is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREFERENCEMANAGEMENT: {
        if ("layout/fragment_preference_management_0".equals(tag)) {
          return new FragmentPreferenceManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preference_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTCOMPARISON: {
        if ("layout/fragment_product_comparison_0".equals(tag)) {
          return new FragmentProductComparisonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_comparison is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASED: {
        if ("layout/fragment_purchased_0".equals(tag)) {
          return new FragmentPurchasedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIPTPURCHASED: {
        if ("layout/fragment_receipt_purchased_0".equals(tag)) {
          return new FragmentReceiptPurchasedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipt_purchased is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPARISONNUTRITIONFACT: {
        if ("layout/item_comparison_nutrition_fact_0".equals(tag)) {
          return new ItemComparisonNutritionFactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comparison_nutrition_fact is invalid. Received: " + tag);
      }
      // The grey_back tag differs from the plain nutrition fact tag only by its suffix. Because
      // equals compares the whole string, neither case accepts a view inflated from the other
      // layout.
      case  LAYOUT_ITEMCOMPARISONNUTRITIONFACTGREYBACK: {
        if ("layout/item_comparison_nutrition_fact_grey_back_0".equals(tag)) {
          return new ItemComparisonNutritionFactGreyBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comparison_nutrition_fact_grey_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPARISONPRODUCT: {
        if ("layout/item_comparison_product_0".equals(tag)) {
          return new ItemComparisonProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comparison_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPARISONSUBNUTRITIONFACT: {
        if ("layout/item_comparison_sub_nutrition_fact_0".equals(tag)) {
          return new ItemComparisonSubNutritionFactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comparison_sub_nutrition_fact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPTUPSCORETAB: {
        if ("layout/item_optup_score_tab_0".equals(tag)) {
          return new ItemOptupScoreTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_optup_score_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTCELL: {
        if ("layout/item_product_cell_0".equals(tag)) {
          return new ItemProductCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTLIST: {
        if ("layout/item_product_list_0".equals(tag)) {
          return new ItemProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSELECTIONLIST: {
        if ("layout/item_product_selection_list_0".equals(tag)) {
          return new ItemProductSelectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_selection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIPTPURCHASEDLIST: {
        if ("layout/item_receipt_purchased_list_0".equals(tag)) {
          return new ItemReceiptPurchasedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipt_purchased_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATICFEATUREMESSAGE: {
        if ("layout/item_static_feature_message_0".equals(tag)) {
          return new ItemStaticFeatureMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_static_feature_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRIPINFORMATION: {
        if ("layout/item_trip_information_0".equals(tag)) {
          return new ItemTripInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_information is invalid. Received: " + tag);
      }
      // Numbers 37 onward are the layout_ group. The layout_ prefix belongs to the resource name,
      // so it appears after the layout/ part of the tag as well, as in
      // layout/layout_alternate_bottom_sheet_0.
      case  LAYOUT_LAYOUTALTERNATEBOTTOMSHEET: {
        if ("layout/layout_alternate_bottom_sheet_0".equals(tag)) {
          return new LayoutAlternateBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alternate_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALTERNATEINFO: {
        if ("layout/layout_alternate_info_0".equals(tag)) {
          return new LayoutAlternateInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alternate_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERINFO: {
        if ("layout/layout_banner_info_0".equals(tag)) {
          return new LayoutBannerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETTERFORYOUHEADER: {
        if ("layout/layout_better_for_you_header_0".equals(tag)) {
          return new LayoutBetterForYouHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_better_for_you_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDSCREENSHOT: {
        if ("layout/layout_dashboard_screen_shot_0".equals(tag)) {
          return new LayoutDashboardScreenShotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_screen_shot is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIETARYTAGCOMPARISONSCREEN: {
        if ("layout/layout_dietary_tag_comparison_screen_0".equals(tag)) {
          return new LayoutDietaryTagComparisonScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dietary_tag_comparison_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIETARYTAGSEARCH: {
        if ("layout/layout_dietary_tag_search_0".equals(tag)) {
          return new LayoutDietaryTagSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dietary_tag_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIETARYTAGS: {
        if ("layout/layout_dietary_tags_0".equals(tag)) {
          return new LayoutDietaryTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dietary_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEATUREMOVINGMESSAGEBOTTOMSHEET: {
        if ("layout/layout_feature_moving_message_bottom_sheet_0".equals(tag)) {
          return new LayoutFeatureMovingMessageBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feature_moving_message_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFIRSTTIMELOGIN: {
        if ("layout/layout_first_time_login_0".equals(tag)) {
          return new LayoutFirstTimeLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_first_time_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSEHOLDSCOREINFO: {
        if ("layout/layout_household_score_info_0".equals(tag)) {
          return new LayoutHouseholdScoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_household_score_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINFOICONEXPLANATION: {
        if ("layout/layout_info_icon_explanation_0".equals(tag)) {
          return new LayoutInfoIconExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_info_icon_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINLINEUPDATEMESSAGE: {
        if ("layout/layout_inline_update_message_0".equals(tag)) {
          return new LayoutInlineUpdateMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inline_update_message is invalid. Received: " + tag);
      }
      // Number 50 is the last case this helper holds. A case for a number of 51 or above placed in
      // this switch would never be reached, since getDataBinder sends those numbers to
      // internalGetViewDataBinding1.
      case  LAYOUT_LAYOUTINTERNETCONNECTIONERROR: {
        if ("layout/layout_internet_connection_error_0".equals(tag)) {
          return new LayoutInternetConnectionErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_internet_connection_error is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a case in this helper. getDataBinder never passes one,
    // because 1 to 50 all have cases.
    return null;
  }

  /**
   * Follows the same pattern as internalGetViewDataBinding0 for local numbers 51 to 72, the second
   * block. Numbers up to 100 still fall into this block, because (100 - 1) / 50 = 1.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case label here must lie between 51 and 100. A label below 51 could not be reached,
    // because getDataBinder routes those numbers to block 0.
    switch(localizedLayoutId) {
      // Number 51 is the first case of this block, and (51 - 1) / 50 = 1 is what sends it here.
      case  LAYOUT_LAYOUTLOADINGANDERRORSECTION: {
        if ("layout/layout_loading_and_error_section_0".equals(tag)) {
          return new LayoutLoadingAndErrorSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_and_error_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPTUPINFO: {
        if ("layout/layout_optup_info_0".equals(tag)) {
          return new LayoutOptupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_optup_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPTUPSCORE: {
        if ("layout/layout_optup_score_0".equals(tag)) {
          return new LayoutOptupScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_optup_score is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPTUPSCORETRENDING: {
        if ("layout/layout_optup_score_trending_0".equals(tag)) {
          return new LayoutOptupScoreTrendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_optup_score_trending is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTDETAILCONTENT: {
        if ("layout/layout_product_detail_content_0".equals(tag)) {
          return new LayoutProductDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTITEM: {
        if ("layout/layout_product_item_0".equals(tag)) {
          return new LayoutProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTSCOREINFO: {
        if ("layout/layout_product_score_info_0".equals(tag)) {
          return new LayoutProductScoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_score_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMPTMESSAGESHEET: {
        if ("layout/layout_prompt_message_sheet_0".equals(tag)) {
          return new LayoutPromptMessageSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_prompt_message_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASESBREAKDOWNINFO: {
        if ("layout/layout_purchases_breakdown_info_0".equals(tag)) {
          return new LayoutPurchasesBreakdownInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_purchases_breakdown_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCORINGFACTOR: {
        if ("layout/layout_scoring_factor_0".equals(tag)) {
          return new LayoutScoringFactorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scoring_factor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTEDTAG: {
        if ("layout/layout_selected_tag_0".equals(tag)) {
          return new LayoutSelectedTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_selected_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOPBYDIET: {
        if ("layout/layout_shop_by_diet_0".equals(tag)) {
          return new LayoutShopByDietBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shop_by_diet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSIGNIN: {
        if ("layout/layout_sign_in_0".equals(tag)) {
          return new LayoutSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTATICFEATUREMESSAGE: {
        if ("layout/layout_static_feature_message_0".equals(tag)) {
          return new LayoutStaticFeatureMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_static_feature_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTEPPER: {
        if ("layout/layout_stepper_0".equals(tag)) {
          return new LayoutStepperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stepper is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLTIP: {
        if ("layout/layout_tooltip_0".equals(tag)) {
          return new LayoutTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tooltip is invalid. Received: " + tag);
      }
      // The three *_tab layouts, numbers 67, 68 and 69, each have their own tag and binding class,
      // so a view inflated from one is rejected by the others' cases.
      case  LAYOUT_MAINTAINTAB: {
        if ("layout/maintain_tab_0".equals(tag)) {
          return new MaintainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for maintain_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIMIZETAB: {
        if ("layout/minimize_tab_0".equals(tag)) {
          return new MinimizeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for minimize_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_MODERATETAB: {
        if ("layout/moderate_tab_0".equals(tag)) {
          return new ModerateTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for moderate_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAIL: {
        if ("layout/product_detail_0".equals(tag)) {
          return new ProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail is invalid. Received: " + tag);
      }
      // purchase_breakdown (71) and layout_purchases_breakdown_info (59) are separate layouts. The
      // singular purchase here and the plural purchases there are part of both the tag text and
      // the class name.
      case  LAYOUT_PURCHASEBREAKDOWN: {
        if ("layout/purchase_breakdown_0".equals(tag)) {
          return new PurchaseBreakdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_breakdown is invalid. Received: " + tag);
      }
      // Number 72 is the last constant. A layout added after it needs a new constant, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup, all using the
      // same tag text.
      case  LAYOUT_TERMS: {
        if ("layout/terms_0".equals(tag)) {
          return new TermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for terms is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 51 to 100 that has no case, which the current table never
    // produces.
    return null;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As a nested static class, its
   * initializer runs on first access rather than when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 matches the nine puts below, for ids 0 to 8.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is named _all. The other names follow in alphabetical order from id 1, so each id
      // equals the name's position in that sorted list.
      sKeys.put(0, "_all");
      sKeys.put(1, "cardNumber");
      sKeys.put(2, "email");
      sKeys.put(3, "feedbackText");
      sKeys.put(4, "firstName");
      sKeys.put(5, "includeDeviceInfo");
      sKeys.put(6, "lastName");
      sKeys.put(7, "phone");
      // viewmodel, at id 8, is the highest id, so convertBrIdToString(9) returns null.
      sKeys.put(8, "viewmodel");
    }
  }

  /**
   * Maps each root tag string to its R.layout id for getLayoutId, and like InnerBrLookup it is
   * built on first access. Its keys are the same 72 strings that the two helper methods compare
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap given a capacity of 72 sizes its table to 128 buckets, with a resize threshold of
     * 96 at the default load factor, so the 72 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each key is layout/ plus the layout name plus _0. Each value is the R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to the matching local number, so tag, R.layout id, local
      // number and binding case form one chain that must stay consistent.
      sKeys.put("layout/activity_banner_0", R.layout.activity_banner);
      sKeys.put("layout/activity_discover_help_0", R.layout.activity_discover_help);
      sKeys.put("layout/activity_empty_frame_0", R.layout.activity_empty_frame);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_full_screen_message_0", R.layout.activity_full_screen_message);
      sKeys.put("layout/activity_info_0", R.layout.activity_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_preference_management_0", R.layout.activity_preference_management);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/details_inset_0", R.layout.details_inset);
      sKeys.put("layout/details_nutrition_0", R.layout.details_nutrition);
      sKeys.put("layout/dietitian_0", R.layout.dietitian);
      sKeys.put("layout/faqs_0", R.layout.faqs);
      sKeys.put("layout/fragment_comparison_nutrition_fact_0", R.layout.fragment_comparison_nutrition_fact);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_guest_household_fragment_0", R.layout.fragment_guest_household_fragment);
      sKeys.put("layout/fragment_my_account_page_0", R.layout.fragment_my_account_page);
      sKeys.put("layout/fragment_optup_score_0", R.layout.fragment_optup_score);
      sKeys.put("layout/fragment_preference_management_0", R.layout.fragment_preference_management);
      sKeys.put("layout/fragment_product_comparison_0", R.layout.fragment_product_comparison);
      sKeys.put("layout/fragment_purchased_0", R.layout.fragment_purchased);
      sKeys.put("layout/fragment_receipt_purchased_0", R.layout.fragment_receipt_purchased);
      sKeys.put("layout/item_comparison_nutrition_fact_0", R.layout.item_comparison_nutrition_fact);
      sKeys.put("layout/item_comparison_nutrition_fact_grey_back_0", R.layout.item_comparison_nutrition_fact_grey_back);
      sKeys.put("layout/item_comparison_product_0", R.layout.item_comparison_product);
      sKeys.put("layout/item_comparison_sub_nutrition_fact_0", R.layout.item_comparison_sub_nutrition_fact);
      sKeys.put("layout/item_optup_score_tab_0", R.layout.item_optup_score_tab);
      sKeys.put("layout/item_product_cell_0", R.layout.item_product_cell);
      sKeys.put("layout/item_product_list_0", R.layout.item_product_list);
      sKeys.put("layout/item_product_selection_list_0", R.layout.item_product_selection_list);
      sKeys.put("layout/item_receipt_purchased_list_0", R.layout.item_receipt_purchased_list);
      sKeys.put("layout/item_static_feature_message_0", R.layout.item_static_feature_message);
      sKeys.put("layout/item_trip_information_0", R.layout.item_trip_information);
      sKeys.put("layout/layout_alternate_bottom_sheet_0", R.layout.layout_alternate_bottom_sheet);
      sKeys.put("layout/layout_alternate_info_0", R.layout.layout_alternate_info);
      sKeys.put("layout/layout_banner_info_0", R.layout.layout_banner_info);
      sKeys.put("layout/layout_better_for_you_header_0", R.layout.layout_better_for_you_header);
      sKeys.put("layout/layout_dashboard_screen_shot_0", R.layout.layout_dashboard_screen_shot);
      sKeys.put("layout/layout_dietary_tag_comparison_screen_0", R.layout.layout_dietary_tag_comparison_screen);
      sKeys.put("layout/layout_dietary_tag_search_0", R.layout.layout_dietary_tag_search);
      sKeys.put("layout/layout_dietary_tags_0", R.layout.layout_dietary_tags);
      sKeys.put("layout/layout_feature_moving_message_bottom_sheet_0", R.layout.layout_feature_moving_message_bottom_sheet);
      sKeys.put("layout/layout_first_time_login_0", R.layout.layout_first_time_login);
      sKeys.put("layout/layout_household_score_info_0", R.layout.layout_household_score_info);
      sKeys.put("layout/layout_info_icon_explanation_0", R.layout.layout_info_icon_explanation);
      sKeys.put("layout/layout_inline_update_message_0", R.layout.layout_inline_update_message);
      sKeys.put("layout/layout_internet_connection_error_0", R.layout.layout_internet_connection_error);
      // Iteration order does not matter for a HashMap. A layout's block comes only from its number
      // in INTERNAL_LAYOUT_ID_LOOKUP, not from where its key sits in this list.
      sKeys.put("layout/layout_loading_and_error_section_0", R.layout.layout_loading_and_error_section);
      sKeys.put("layout/layout_optup_info_0", R.layout.layout_optup_info);
      sKeys.put("layout/layout_optup_score_0", R.layout.layout_optup_score);
      sKeys.put("layout/layout_optup_score_trending_0", R.layout.layout_optup_score_trending);
      sKeys.put("layout/layout_product_detail_content_0", R.layout.layout_product_detail_content);
      sKeys.put("layout/layout_product_item_0", R.layout.layout_product_item);
      sKeys.put("layout/layout_product_score_info_0", R.layout.layout_product_score_info);
      sKeys.put("layout/layout_prompt_message_sheet_0", R.layout.layout_prompt_message_sheet);
      sKeys.put("layout/layout_purchases_breakdown_info_0", R.layout.layout_purchases_breakdown_info);
      sKeys.put("layout/layout_scoring_factor_0", R.layout.layout_scoring_factor);
      sKeys.put("layout/layout_selected_tag_0", R.layout.layout_selected_tag);
      sKeys.put("layout/layout_shop_by_diet_0", R.layout.layout_shop_by_diet);
      sKeys.put("layout/layout_sign_in_0", R.layout.layout_sign_in);
      sKeys.put("layout/layout_static_feature_message_0", R.layout.layout_static_feature_message);
      sKeys.put("layout/layout_stepper_0", R.layout.layout_stepper);
      sKeys.put("layout/layout_tooltip_0", R.layout.layout_tooltip);
      sKeys.put("layout/maintain_tab_0", R.layout.maintain_tab);
      sKeys.put("layout/minimize_tab_0", R.layout.minimize_tab);
      sKeys.put("layout/moderate_tab_0", R.layout.moderate_tab);
      sKeys.put("layout/product_detail_0", R.layout.product_detail);
      sKeys.put("layout/purchase_breakdown_0", R.layout.purchase_breakdown);
      // A duplicate key would replace the earlier value without any error, so every tag string
      // must stay unique across all 72 entries.
      sKeys.put("layout/terms_0", R.layout.terms);
    }
  }
}
