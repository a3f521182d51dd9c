/*
 * Maps the seven error codes 1 to 7 to their names, in a throwing form and a lenient form that
 * share the same table.
 */
package app.content;

public final class ErrorCodes {
    public static final ErrorCodeNames instance = new ErrorCodeNames();

    /**
     * Example: 4 gives "AccessTokenMissing", while any code outside 1 to 7, such as 0 or 8, throws
     * a NullPointerException through throw null.
     */
    public static String errorName(int i) {
        if (i == 1) {
            return "InvalidRequiredParameters";
        }
        if (i == 2) {
            return "InvalidSubscriptionToken";
        }
        if (i == 3) {
            return "InvalidAccessToken";
        }
        if (i == 4) {
            return "AccessTokenMissing";
        }
        if (i == 5) {
            return "IapListMissing";
        }
        if (i == 6) {
            return "ProvideAtLeastOneRequestBodyProperty";
        }
        if (i == 7) {
            return "SubscriptionTokenBasedOnInvalidAccessToken";
        }
        throw null;
    }

    /**
     * Same mapping as errorName, but an unknown code returns the text "null" instead of throwing,
     * so callers get a string for every int.
     */
    public static String errorNameOrNull(int i) {
        if (i == 1) {
            return "InvalidRequiredParameters";
        }
        if (i == 2) {
            return "InvalidSubscriptionToken";
        }
        if (i == 3) {
            return "InvalidAccessToken";
        }
        if (i == 4) {
            return "AccessTokenMissing";
        }
        if (i == 5) {
            return "IapListMissing";
        }
        if (i == 6) {
            return "ProvideAtLeastOneRequestBodyProperty";
        }
        if (i == 7) {
            return "SubscriptionTokenBasedOnInvalidAccessToken";
        }
        return "null";
    }
}
