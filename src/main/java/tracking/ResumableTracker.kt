package tracking

/** A screen state that tracks its view again each time its screen resumes. */
interface ResumableTracker {
    fun onResume()
}
