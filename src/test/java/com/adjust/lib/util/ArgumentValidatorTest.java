/*
 * Checks which values requireSpecified treats as empty.
 */
package com.adjust.lib.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ArgumentValidatorTest {

    @Test
    public void requireSpecifiedRejectsEmptyValuesByName() {
        // Null, a whitespace-only string, a zero-length array, an empty list and an empty map must
        // each throw with the message "<name> must be specified".
        for (Object empty : Arrays.asList(null, " \t", new int[0], Collections.emptyList(), Collections.emptyMap())) {
            try {
                ArgumentValidator.requireSpecified(empty, "arg");
                fail("accepted " + empty);
            } catch (IllegalArgumentException e) {
                assertEquals("arg must be specified", e.getMessage());
            }
        }
        // Non-empty values must pass, including the number 0, so zero is not treated as empty.
        for (Object value : Arrays.asList("a", 0, new int[1], Collections.singletonList(1),
                Collections.singletonMap(1, 1))) {
            ArgumentValidator.requireSpecified(value, "arg");
        }
    }
}
