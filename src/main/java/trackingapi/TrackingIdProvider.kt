package trackingapi

/** Supplies the id under which this install is tracked, or null when there is none. */
fun interface TrackingIdProvider {
    fun provideId(): String?
}
