/*
 * Lists the stages of a search result load in order; nextState steps forward one stage and wraps
 * from FINAL_RESULTS back to LOCAL_RESULTS.
 */
package search

enum class SearchResultState {
    LOCAL_RESULTS, FIRST_SERVER_CALL, SECOND_SERVER_CALL, LOAD_MORE_STATE, FINAL_RESULTS;

    fun nextState() = when (this) {
        LOCAL_RESULTS -> FIRST_SERVER_CALL
        FIRST_SERVER_CALL -> SECOND_SERVER_CALL
        SECOND_SERVER_CALL -> LOAD_MORE_STATE
        LOAD_MORE_STATE -> FINAL_RESULTS
        FINAL_RESULTS -> LOCAL_RESULTS
    }
}
