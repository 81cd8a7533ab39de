/*
 * Unit test of the CustomMethods helpers that check mobile numbers and emails and format prices,
 * dates and times.
 */
package com.calvalin.rosaryshouse.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvalin.rosaryshouse.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CustomMethodsTest extends ShopTest {

    // Mobile: 10 digits starting 05; email pattern; price with two decimals and ر.س; date and time parts.
    @Test
    public void validatesAndFormats() {
        assertTrue(CustomMethods.isValidMobile("0512345678"));
        // Both 9 and 11 digits fail, so the length must be exactly ten; 0612345678 shows that the
        // prefix must be 05.
        assertFalse(CustomMethods.isValidMobile("051234567"));
        assertFalse(CustomMethods.isValidMobile("05123456789"));
        assertFalse(CustomMethods.isValidMobile("0612345678"));
        assertFalse(CustomMethods.isValidMobile("abcdefghij"));
        assertTrue(CustomMethods.isEmailValid("ahmed@example.com"));
        assertFalse(CustomMethods.isEmailValid("ahmed@"));
        assertEquals("12.50 ر.س", CustomMethods.srPrice(RuntimeEnvironment.getApplication(), "12.5"));
        // 1234.567 is rounded to two decimals, which gives 1234.57.
        assertEquals("1234.57 ر.س", CustomMethods.srPrice(RuntimeEnvironment.getApplication(), "1234.567"));
        assertEquals("2024-01-10", CustomMethods.date("2024-01-10 18:30:00"));
        // The hour loses its leading zero, so 09:05:00 gives 9:05.
        assertEquals("9:05", CustomMethods.time("2024-01-10 09:05:00"));
        // A date that is not in year-month-day form gives an empty string and does not throw.
        assertEquals("", CustomMethods.date("10/01/2024"));
    }
}
