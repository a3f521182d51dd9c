package app.events3;

import java.util.regex.Pattern;

public final class ArgumentSanitizer {
    public static final Pattern validPattern = Pattern.compile("[a-zA-Z0-9,/_-]{0,255}");
    public static final Pattern illegalCharsPattern = Pattern.compile("[^a-zA-Z0-9,/_-]");

    /**
     * Validate and sanitize strings by checking if the string match length and pattern defined by [a-zA-Z0-9,/_-]{0,255},
     * alternates string if it does not. If the string does not match the length and/or pattern it logs a warning.
     *
     * @param argument     the string to validate
     * @param argumentName the variable name of the string to validate
     * @return sanitized string
     */
    public static String sanitizeArgument(String argument, String argumentName, int fieldSize) {
        // Only fieldSize 1 and 3 change the argument; any other value, or a null argument, is
        // returned as given and nothing is logged.
        final int MAX_STRING_LEN = 255;
        String newPropString = argument;
        boolean hasBeenFixed = false;
        if (fieldSize == 1) {
            // Length-only rule that lets any characters pass; e.g. a 300-character string keeps
            // its first 255.
            if (argument != null && argument.length() > MAX_STRING_LEN) {
                newPropString = argument.substring(0, MAX_STRING_LEN);
                hasBeenFixed = true;
            }
        } else if (fieldSize == 3){
            // Fails on a forbidden character or on more than 255 allowed ones.
            if (argument != null && !validPattern.matcher(argument).matches()) {
                // Each forbidden character becomes '.', e.g. "a b" becomes "a.b"; truncation to
                // 255 follows the replacement.
                newPropString = illegalCharsPattern.matcher(argument).replaceAll(".");
                if (newPropString.length() > MAX_STRING_LEN) {
                    newPropString = newPropString.substring(0, MAX_STRING_LEN);
                }
                hasBeenFixed = true;
            }
        }
        if (hasBeenFixed) {
            String outInfo;
            if (fieldSize == 1) {
                outInfo = "Provided argument '" + argumentName +
                        "' is too long! '" + argumentName +
                        "' has been altered to match valid length " + MAX_STRING_LEN +
                        ". Original string: '" + argument +
                        "' Altered string: '" + newPropString + "'.";
            } else if (fieldSize == 3){
                outInfo = "Provided argument '" + argumentName +
                        "' is too long or contains forbidden characters. Only " +
                        validPattern.pattern() + " characters are allowed." +
                        "'" + argumentName + "' has been altered to match valid length " + MAX_STRING_LEN +
                        ". Original string: '" + argument +
                        "' Altered string: '" + newPropString + "'.";
            } else {
                outInfo = "Provided argument '" + argumentName +
                        "' contains illegal characters or is too long! Valid strings match the pattern " +
                        validPattern.pattern() + ". '" + argumentName +
                        "' has been altered to match valid characters. Original string: '" + argument +
                        "' Altered string: '" + newPropString + "'.";
            }
            Logger2.warn(outInfo);
        }

        return newPropString;

    }


}
