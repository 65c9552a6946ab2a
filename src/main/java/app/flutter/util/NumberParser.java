/*
 * Parses whole-number text and answers 0 instead of throwing, so "1.5", "" and null all give 0.
 */
package app.flutter.util;

public class NumberParser {

    /** The number, or 0 for null, empty or text that is not a whole number. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
