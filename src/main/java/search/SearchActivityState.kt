/*
 * Names the states a search activity can be in.
 */
package search

enum class SearchActivityState {
    SHOP_BY_DIET, FILTERED_RECENT_PURCHASES, CACHE_RESULT, SEARCH_RESULT, LOADING, EMPTY
}
