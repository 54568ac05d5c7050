package com.drabenex.animation.textureloader;

import android.util.Xml;

import com.drabenex.animation.loader.EterAnimation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An atlas texture: the image file's name and its regions by name, read from XML:
 * <pre>
 * &lt;texture file="gem.png"&gt;
 *     &lt;sprite src="gem.png" x="0" y="0" width="64" height="32" rotated="false"/&gt;
 * &lt;/texture&gt;
 * </pre>
 * Every element with a src attribute is a region (see SpriteTexture).
 */
public class EterTexture {

    private final String fileName;
    private final Map<String, SpriteTexture> regions;

    private EterTexture(String fileName, Map<String, SpriteTexture> regions) {
        this.fileName = fileName;
        this.regions = regions;
    }

    public static EterTexture loadData(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, null);
        String fileName = null;
        Map<String, SpriteTexture> regions = new HashMap<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getDepth() == 1) {
                fileName = parser.getAttributeValue(null, "file");
            } else if (parser.getAttributeValue(null, "src") != null) {
                SpriteTexture region = new SpriteTexture(parser);
                regions.put(region.source, region);
            }
        }
        return new EterTexture(fileName, regions);
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Null when the atlas has no region of that name.
     */
    public SpriteTexture getByName(String name) {
        return regions.get(EterAnimation.normalizeName(name));
    }
}
