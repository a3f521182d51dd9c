package search.ui

/**
 * Kinds of section header in the suggestions list (SearchKeys.keyName gives their names).
 */
enum class SearchHeaderType {
    LAST_SEARCH
}
