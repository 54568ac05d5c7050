/*
 * The parser's alpha fraction replaces the color's own alpha: 0.5 over an opaque #FF336699 gives
 * 127, and 1 over a fully transparent #00336699 gives 255.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.parser;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidColorParserTest {

    @Test
    public void theParserAlphaReplacesTheAlphaOfTheColor() {
        assertEquals(Color.argb(127, 0x33, 0x66, 0x99), new AndroidColorParser(0.5f).parse("#FF336699"));
        assertEquals(Color.argb(255, 0x33, 0x66, 0x99), new AndroidColorParser(1f).parse("#00336699"));
    }
}
