package app.text

/**
 * Removing matches from NFD-decomposed text leaves only base letters: "é" becomes "e".
 */
object DiacriticsRegex {

    // Matches runs of combining diacritical marks.
    val regex: Regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
}
