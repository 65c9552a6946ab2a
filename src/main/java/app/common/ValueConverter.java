/*
 * Turns text into an Integer when it parses as one; otherwise the text is kept.
 */
package app.common;

public class ValueConverter {

    /**
     * Text that is a whole number fitting an int becomes an Integer; anything else, null included,
     * comes back unchanged.
     */
    public static Object parseValue(String value) {
        try {
            // Text that overflows int, such as "3000000000", stays a String.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
