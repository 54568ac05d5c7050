/*
 * Reads one sprite region from the attributes of the XML element the pull parser is positioned on:
 * its source name, pixel position, size and a rotation flag.
 */
package com.drabenex.animation.textureloader;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SpriteTexture {
    private final static String SOURCE = "src";
    private final static String X = "x";
    private final static String Y = "y";
    private final static String WIDTH = "width";
    private final static String HEIGHT = "height";
    private final static String ROTATED = "rotated";

    public final String source;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final boolean rotated;

    public SpriteTexture(XmlPullParser parser) throws XmlPullParserException, IOException {
        // String.valueOf turns a missing src into the text "null". The exact ".png" substring is
        // removed before lowercasing with the US locale, so "Hero.png" becomes "hero".
        this.source =   String.valueOf(parser.getAttributeValue(null, SOURCE)).replace(".png", "").toLowerCase(Locale.US);
        // Integer.valueOf throws NumberFormatException when an attribute is absent or is not a
        // decimal integer.
        this.x =        Integer.valueOf(parser.getAttributeValue(null, X));
        this.y =        Integer.valueOf(parser.getAttributeValue(null, Y));
        this.width =    Integer.valueOf(parser.getAttributeValue(null, WIDTH));
        this.height =   Integer.valueOf(parser.getAttributeValue(null, HEIGHT));
        // A missing rotated attribute gives false.
        this.rotated =  Boolean.valueOf(parser.getAttributeValue(null, ROTATED));
    }
}
