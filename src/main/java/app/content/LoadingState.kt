package app.content

/**
 * Data-free singleton State; aggregation maps it to isLoading set true.
 */
internal object LoadingState: State<Nothing>
