/*
 * Checks the two text-to-number rules side by side: ValueConverter keeps unparsable text, while
 * NumberParser answers 0 for it.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.flutter.util.NumberParser;

public class ValueRulesTest {

    @Test
    public void onlyTextThatFitsAnIntBecomesANumber() {
        assertEquals(-12, ValueConverter.parseValue("-12"));
        assertEquals("12a", ValueConverter.parseValue("12a"));
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so parseInt fails and the text comes
        // back as a String.
        assertEquals("3000000000", ValueConverter.parseValue("3000000000"));
        assertNull(ValueConverter.parseValue(null));
    }

    @Test
    public void badNumbersParseAsZero() {
        // "null" here is literal text, not a null reference.
        assertEquals(0, NumberParser.parseInt("null"));
        assertEquals(0, NumberParser.parseInt(""));
        assertEquals(0, NumberParser.parseInt("1.5"));
    }
}
