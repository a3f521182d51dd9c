package app.content;

/** The instance ErrorCodes holds; the names themselves are ErrorCodes' static methods. */
public final class ErrorCodeNames {
}
