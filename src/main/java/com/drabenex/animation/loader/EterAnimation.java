package com.drabenex.animation.loader;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An animation's description: its frame rate, its length in frames, its size for each screen
 * density and its parts with their frames. It is read from XML:
 * <pre>
 * &lt;animation framerate="30" frames="24"&gt;
 *     &lt;size density="xxhdpi" width="300" height="200"/&gt;
 *     &lt;part name="gem"&gt;
 *         &lt;frame index="0" x="0.5" y="0.5" scaleX="1" scaleY="1" rotation="0" alpha="1"/&gt;
 *     &lt;/part&gt;
 * &lt;/animation&gt;
 * </pre>
 * The atlas image's file name is set from the texture that the view reads for its density.
 */
public class EterAnimation {

    private final int framerate;
    private final int totalFrames;
    private final Map<String, Size> sizes;
    private final List<Part> parts;
    private String fileName;

    EterAnimation(int framerate, int totalFrames, Map<String, Size> sizes, List<Part> parts) {
        this.framerate = framerate;
        this.totalFrames = totalFrames;
        this.sizes = sizes;
        this.parts = parts;
    }

    /**
     * Reads a description. Without a frames attribute the length is the last frame index plus one;
     * a frame's missing scale is 1, rotation 0 and alpha 1.
     */
    public static EterAnimation load(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, null);
        int framerate = 0;
        int totalFrames = -1;
        int lastIndex = -1;
        Map<String, Size> sizes = new HashMap<>();
        List<Part> parts = new ArrayList<>();
        Part part = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "animation":
                    framerate = Integer.parseInt(parser.getAttributeValue(null, "framerate"));
                    String frames = parser.getAttributeValue(null, "frames");
                    if (frames != null) {
                        totalFrames = Integer.parseInt(frames);
                    }
                    break;
                case "size":
                    sizes.put(parser.getAttributeValue(null, "density"),
                            new Size(number(parser, "width", 0f), number(parser, "height", 0f)));
                    break;
                case "part":
                    part = new Part(normalizeName(parser.getAttributeValue(null, "name")));
                    parts.add(part);
                    break;
                case "frame":
                    int index = Integer.parseInt(parser.getAttributeValue(null, "index"));
                    lastIndex = Math.max(lastIndex, index);
                    part.addFrame(index, new Frame(number(parser, "x", 0f), number(parser, "y", 0f),
                            number(parser, "scaleX", 1f), number(parser, "scaleY", 1f),
                            number(parser, "rotation", 0f), number(parser, "alpha", 1f)));
                    break;
                default:
                    break;
            }
        }
        return new EterAnimation(framerate, totalFrames >= 0 ? totalFrames : lastIndex + 1, sizes, parts);
    }

    /**
     * Part and atlas region names are matched without case and without ".png", as the texture
     * stores them.
     */
    public static String normalizeName(String name) {
        return String.valueOf(name).replace(".png", "").toLowerCase(Locale.US);
    }

    private static float number(XmlPullParser parser, String attribute, float defaultValue) {
        String value = parser.getAttributeValue(null, attribute);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public int getFramerate() {
        return framerate;
    }

    public int getTotalFrames() {
        return totalFrames;
    }

    public List<Part> getParts() {
        return parts;
    }

    /**
     * The size for a density prefix ("xhdpi", ...); null when the description gives none for it.
     */
    public Size getSize(String density) {
        return sizes.get(density);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public static class Size {
        public final float width;
        public final float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
