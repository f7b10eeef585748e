/*
 * Holds the string values the analytics code uses for pages, channels, actions, categories,
 * components, global variable keys and event names, grouped into nested holder classes. It also
 * has two helpers that adjust values before use: cleanBasketId shortens a basket id, and
 * fixComponentName adds a suffix to three score component names. The holders carry no logic, so
 * editing a value changes what is recorded under it.
 */
package com.taltelin.mobile.healthyshopper.analytics;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains constants for Analytics pages, sections and subsections
 */
@SuppressWarnings("unused")
public class AnalyticsConstants {
    // Removes the dashes from the basket id and only uses the first 20 characters.
    public static String cleanBasketId(String basketId){
        // A null basket id is returned as null instead of failing.
        if(basketId == null){
            return null;
        }
        // Removes every dash, then keeps at most the first 20 characters, and
        // StringUtils.substring accepts shorter input. For example, a 36-character id with four
        // dashes becomes 32 characters and is then cut to 20.
        return StringUtils.substring(StringUtils.replace(basketId, "-", ""), 0, 20);
    }

    // Appends " items" to the score category component names.
    public static String fixComponentName(String componentName){
        // The match ignores case but the result keeps the input's case, so "Moderate" becomes
        // "Moderate items". A null name throws NullPointerException, whereas cleanBasketId returns
        // null.
        if(componentName.equalsIgnoreCase("moderate")
                || componentName.equalsIgnoreCase("minimize")
                || componentName.equalsIgnoreCase("maintain")){
            return componentName + " items";
        }
        // Any other name, including an empty one, is returned unchanged.
        return componentName;
    }

    /**
     * Analytics event keys for the manage score screen
     */
    public static class ManageScoreItems {
        /**
         * Every key sits under the app.event.manageScore namespace, in the same dotted form as the
         * GlobalVars keys.
         */
        public static final String ALL_SCORE_ITEMS = "app.event.manageScore.allScoreItems:";
        public static final String MY_SCORE_CHANGE = "app.event.manageScore.myScoreChange;";
        public static final String MY_SCORE_ITEM_POST = "app.event.manageScore.myScoreItemsPost:";
        public static final String MY_SCORE_ITEM_PRE = "app.event.manageScore.myScoreItemsPre:";
        public static final String MY_SCORE_ITEM_REMOVED = "app.event.manageScore.myScoreItemsRemoved:";
        public static final String MY_SCORE_POST = "app.event.manageScore.myScorePost:";
        public static final String MY_SCORE_PRE = "app.event.manageScore.myScorePre:";
    }

    /**
     * Application Constants corresponding to known pages
     */
    public static class PageName {
        /**
         * Values are sent as written, and their case varies between entries: "Dashboard" is
         * capitalised while "search results" is all lower case.
         */
        public static final String DASHBOARD = "Dashboard";
        public static final String PERSONALIZE = "Personalize";
        public static final String WELCOME = "Welcome";
        public static final String ONBOARDING = "Onboarding";
        public static final String SIGN_IN = "Sign In";
        public static final String SIGN_OUT = "Sign Out";
        public static final String SPLASH_SCREEN = "Splash Screen";
        public static final String BARCODE_SCAN = "Scan";
        public static final String SEARCH = "Search";
        public static final String DISCOVER = "Discover";
        public static final String PURCHASED = "Purchased";
        public static final String FAVORITES = "Favorites";
        public static final String DIETITIAN = "Dietitian";
        public static final String CONTACT_US = "Contact Us";
        public static final String TERMS_AND_CONDITIONS = "Terms And Conditions";
        public static final String FAQS = "FAQs";
        public static final String SETTINGS = "Settings";
        public static final String DISCOVER_HELP = "Discover Help";
        public static final String NUTRITION = "Nutrition Facts";
        public static final String BANNER = "Banner";
        public static final String MY_ACCOUNT = "My Account";
        public static final String PRODUCTS = "Products";
        public static final String NUTRITION_SHORT = "Nutrition";
        public static final String HOME_USUALS = "Usuals";
        public static final String HOME_RECOMMENDED = "Recommended";
        /**
         * These lower-case page names equal the same-named values elsewhere: COMPARE_PRODUCT
         * matches Components, and MANAGE_SCORE matches both Channel and Components.
         */
        public static final String COMPARE_PRODUCT = "compare products";
        public static final String DASHBOARD_MY_ITEMS = "dashboard my items";
        public static final String DASHBOARD_ALl_ITEMS = "dashboard all items";
        public static final String SEARCH_RESULT = "search results";
        public static final String MANAGE_SCORE = "manage score";
        public static final String OVERVIEW = "overview";
        public static final String COMPARE = "compare";
        public static final String PRODUCT_DETAILS = "Product Details";
        /**
         * The three bottom-sheet names equal the Components constants of the same names, character
         * for character.
         */
        public static final String BOTTOM_SHEET ="Bottom Sheet";
        public static final String ON_BOARDING_BOTTOM_SHEET ="On Boarding Bottom Sheet";
        public static final String MENU_BOTTOM_SHEET ="Menu Bottom Sheet";
    }
    /**
     * Holds sub-section labels; only one is defined.
     */
    public static class SubSection{
        public static final String ALTERNATIVES = "alternatives";
    }

    /**
     * Application Constants corresponding to known page prefixes within PageNames
     */
    public static class PagePrefix {
        /**
         * SIGN_OUT and SEARCH_CANCEL_WITH_SEP already contain SEPARATOR's underscore, while the
         * remaining prefixes are bare words.
         */
        public static final String SIGN_OUT = "menubar_signout";
        public static final String SEPARATOR = "_";
        /**
         * The three search prefixes tell apart how a search began: natural, predictive or scan.
         */
        public static final String SEARCH_USER_INPUT = "natural";
        public static final String SEARCH_USER_INPUT_PREDICTIVE = "predictive";
        public static final String SEARCH_CANCEL_WITH_SEP = "internal search_cancel";
        public static final String SEARCH_BARCODE_SCAN = "scan";
    }

    /**
     * Analytics channel hierarchy when navigating away from an existing page.
     */
    public static class Channel{
        /*
         * These variables map to sections in layout object and are used as next level of page hierarchy.
         * Other values like dashboard, purchased, favorites and discover are also user navigation channels.
         */
        public static final String ONBOARDING = "onboarding";
        /**
         * Every Channel value is lower case, unlike most PageName values, and several repeat
         * Categories or Components wording, such as "dashboard" and "search".
         */
        public static final String DASHBOARD = "dashboard";
        public static final String PROFILE = "profile";
        public static final String DIETITIAN = "dietitian";
        public static final String SEARCH = "search";
        public static final String PURCHASED = "purchased";
        public static final String FAVORITES = "favorites";
        public static final String PERSONALIZE = "personalize";
        public static final String TERMS_AND_CONDITIONS = "terms and conditions";
        public static final String FAQS = "faqs";
        public static final String SETTINGS = "settings";
        public static final String ERROR = "error";
        public static final String SHORTCUTS = "shortcuts";
        public static final String CONTACT_US = "contact us";
        public static final String DEEPLINK = "deeplink";
        public static final String MY_ACCOUNT = "my account";
        public static final String PRODUCTS = "products";
        public static final String DISCOVER = "discover";
        public static final String MANAGE_SCORE = "manage score";
        public static final String STATIC_MESSAGE = "static message";
        public static final String REMOTE_MESSAGE = "remote message";

    }

    /**
     * Analytics actions for when somethings interesting or important happens
     */
    public static class Actions{
        /**
         * Several actions have a hyphenated counterpart in EventNames, such as "add to favorites"
         * and "add-to-favorites". ADD_TO_CART pairs with "cart-add", with the word order reversed.
         */
        public static final String UPDATE_PREFS = "update preferences";
        public static final String TAP_TO_CALL = "tap to call";
        public static final String ERROR = "error";
        public static final String ADD_TO_FAVORITES = "add to favorites";
        public static final String REMOVE_FROM_FAVORITES = "remove from favorites";
        public static final String ADD_TO_CART = "add to cart";
        public static final String MANAGE_SCORE = "manage score";
    }

    /**
     * Analytics categories are for managing similar analytics callouts
     */
    public static final class Categories {
        /**
         * All categories are lower case, and some, such as "dashboard", "search", "error" and
         * "products", equal Channel values.
         */
        public static final String DASHBOARD = "dashboard";
        public static final String SUPPORT = "support";
        public static final String SEARCH = "search";
        public static final String NAVIGATION = "navigation";
        public static final String USER_PREFS = "user preferences";
        public static final String TOOL = "tool";
        public static final String ERROR = "error";
        public static final String CUSTOMER = "customer";
        public static final String PRODUCTS = "products";
    }

    /**
     * Analytics components specify the more detailed components of the app
     */
    public static final class Components {

        /**
         * Component names mix cases, with "Bottom Sheet" beside "signin". SIGN_IN and SIGNIN both
         * hold "signin", so either constant gives the same value.
         */
        public static final String DASHBOARD = "dashboard";
        public static final String BOTTOM_SHEET = "Bottom Sheet";
        public static final String ON_BOARDING_BOTTOM_SHEET = "On Boarding Bottom Sheet";
        public static final String MENU_BOTTOM_SHEET = "Menu Bottom Sheet";
        public static final String SIGN_IN = "signin";
        public static final String CONTACT_US = "contact us";
        public static final String PRODUCT_DETAILS = "product details";
        /**
         * Values do not always follow the constant name: SEARCH is "internal search" and FAVORITES
         * is "product favorites".
         */
        public static final String SEARCH = "internal search";
        public static final String PURCHASED = "purchased";
        public static final String DISCOVER = "discover";
        public static final String DIETARY_TAGS = "dietary tags";
        public static final String FAVORITES = "product favorites";
        public static final String TOGGLE = "toggle";
        public static final String APP_SHORTCUT = "shortcut";
        public static final String DIETITIAN = "dietitian";
        public static final String TERMS_AND_CONDITIONS = "terms and conditions";
        public static final String MENUBAR = "menubar";
        public static final String ALTERNATIVES = "product alternatives";
        public static final String MY_ACCOUNT = "my account";
        public static final String COMPARE_PRODUCT = "compare products";
        public static final String DEEPLINK = "deeplink";
        public static final String MANAGE_SCORE = "manage score";
        public static final String SPLASH_SCREEN = "Splash Screen";
        public static final String PREDICTIVE_SEARCH = "predictive search";
        public static final String POLICY_UPDATE_SCREEN = "Policy Update Screen";
        public static final String SIGNIN = "signin";
    }

    /**
     * Analytics global variables that are used
     */
    public static final class GlobalVars {
        /**
         * Keys are dotted paths under app.user, app.content, app.store and app.event;
         * DIETARY_PREFS is the only one without the app. prefix.
         */
        public static final String LOGIN_STATE = "app.user.loginState";
        public static final String APP_VERSION = "app.content.appVersion";
        public static final String APP_NAME = "app.content.appName";
        public static final String BANNER_NAME = "app.content.bannerName";
        public static final String DIVISION_ID = "app.store.divisionID";
        public static final String STORE_CODE = "app.store.storeCode";
        public static final String USERID = "app.user.userID";
        public static final String OPTUP_SCORE = "app.user.optUpScore";
        public static final String TIMESTAMP = "app.content.timestamp";
        /**
         * PAGE_NAME, APP_SECTION and APP_SUBSECTION share the app.content.page prefix, one key per
         * level of the page hierarchy.
         */
        public static final String PAGE_NAME = "app.content.page.pageName";
        public static final String APP_SECTION = "app.content.page.appSection";
        public static final String APP_SUBSECTION = "app.content.page.appSubSection";
        public static final String EVENT_CATEGORY = "app.event.primaryCategory";
        public static final String EVENT_NAME = "app.event.eventInfo.eventName";
        public static final String HAS_LOYALTY_ID = "app.user.hasLoyaltyID";
        public static final String DIETARY_PREFS = "dietaryPreferences";
    }

    /**
     * Analytics event names
     */
    public static final class EventNames{
        /**
         * Event names are lower case and hyphenated; SEARCH's "internal-search" is
         * Components.SEARCH with a hyphen in place of the space.
         */
        public static final String ADD_TO_CART="cart-add";
        public static final String FAVORITE="add-to-favorites";
        public static final String UNFAVORITE="remove-from-favorites";
        public static final String UPDATE_PREFS="update-preferences";
        public static final String TAP_TO_CALL="tap-to-call";
        public static final String SIGN_IN ="sign-in";
        public static final String SIGN_OUT ="sign-out";
        public static final String SEARCH = "internal-search";
        public static final String SUBMIT_FEEDBACK = "submit-feedback";
        public static final String VIEW_INFO = "view-info";
        public static final String SELECT_CATEGORY = "select-category";
        public static final String VIEW_ITEMS = "view-items";
        public static final String PRODUCT_VIEW = "product-view";
        /**
         * The event-name form of the error action and category, both of which are plain "error".
         */
        public static final String LOG_ERROR = "log-error";
        public static final String EXIT_APP = "exit-app";
    }
}
