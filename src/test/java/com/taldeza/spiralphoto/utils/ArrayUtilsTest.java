/*
 * Checks ArrayUtils.bytesToString on one array: it stops at the zero byte, so 'b' is dropped, and
 * it trims the spaces unless passed false.
 */
package com.taldeza.spiralphoto.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void bytesToStringStopsAtZeroAndTrimsOnlyWhenAsked() {
        byte[] bytes = {' ', 'a', ' ', 0, 'b'};
        assertEquals("a", ArrayUtils.Companion.bytesToString(bytes));
        assertEquals(" a ", ArrayUtils.Companion.bytesToString(bytes, false));
    }
}
