package app.content

/**
 * The error ids the API names in its error bodies, in the order of ErrorCodes' codes 1 to 7.
 */
enum class ErrorId {
    InvalidRequiredParameters,
    InvalidSubscriptionToken,
    InvalidAccessToken,
    AccessTokenMissing,
    IapListMissing,
    ProvideAtLeastOneRequestBodyProperty,
    SubscriptionTokenBasedOnInvalidAccessToken;

    val errorName: String
        get() = ErrorCodes.errorName(ordinal + 1)
}
