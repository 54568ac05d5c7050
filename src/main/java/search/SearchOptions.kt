package search

/** The options of a message search. */
object SearchOptions {
    /** How the results are sorted, by the value the search request sends. */
    enum class SearchOrder(val value: String) {
        SCORE("score")
    }
}
