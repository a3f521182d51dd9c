/*
 * Models an operation outcome: success, failure carrying its Throwable, loading, or not required.
 */
package consent2

sealed class ConsentResult {
    object Success : ConsentResult()
    data class Error(val error: Throwable) : ConsentResult()
    object Loading : ConsentResult()
    object NotRequired : ConsentResult()
}
