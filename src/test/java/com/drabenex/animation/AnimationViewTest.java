/*
 * Checks that Animations builds an EterAnimation from XML read through a registered
 * ResourceLoader, and that AnimationView sizes and starts itself from that animation. FilesLoader
 * serves files from a map by path. gemFiles fills it with an animation description at the id, a
 * texture description at density/id and a PNG at density/atlas.png. The first test covers the
 * view's size, texture region, keyframes and callback order on start. The second covers defaults,
 * registering again and unknown ids. Animations.getInstance is shared by both tests, which
 * register different ids.
 */
package com.drabenex.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.animation.loader.Animations;
import com.drabenex.animation.loader.EterAnimation;
import com.drabenex.animation.loader.Part;
import com.drabenex.animation.resourcemanager.ResourceLoader;
import com.drabenex.animation.resourcemanager.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnimationViewTest {

    /** The files of one animation, by path, as an asset folder holds them. */
    private static class FilesLoader implements ResourceLoader {
        /**
         * put only takes text, so binary files such as the atlas PNG go straight into this map.
         */
        final Map<String, byte[]> files = new HashMap<>();

        FilesLoader put(String path, String text) {
            files.put(path, text.getBytes(StandardCharsets.UTF_8));
            return this;
        }

        @Override
        public InputStream open(String filename) throws FileNotFoundException {
            byte[] data = files.get(filename);
            if (data == null) {
                throw new FileNotFoundException(filename);
            }
            return new ByteArrayInputStream(data);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private FilesLoader gemFiles(String id, String density) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 4 bitmap compressed to PNG; the quality of 100 has no effect on lossless PNG.
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The description sets 10 fps, 4 frames, a 200 by 100 size for this density, and keyframes
        // 0 and 2 for part Gem.png. The texture description maps sprite gem.png to a 4 by 4 region
        // of atlas.png.
        FilesLoader loader = new FilesLoader()
                .put(id, "<animation framerate=\"10\" frames=\"4\">"
                        + "<size density=\"" + density + "\" width=\"200\" height=\"100\"/>"
                        + "<part name=\"Gem.png\"><frame index=\"0\" x=\"0.5\" y=\"0.5\"/><frame index=\"2\" x=\"0.25\" y=\"0.5\" alpha=\"0.5\"/></part>"
                        + "</animation>")
                .put(density + "/" + id, "<texture file=\"atlas.png\">"
                        + "<sprite src=\"gem.png\" x=\"0\" y=\"0\" width=\"4\" height=\"4\" rotated=\"false\"/>"
                        + "</texture>");
        loader.files.put(density + "/atlas.png", png.toByteArray());
        return loader;
    }

    @Test
    public void aRegisteredAnimationIsBuiltAtItsDensitySizeAndStartsAtFrameZero() throws Exception {
        // The same prefix names the size entry and the folders of the texture description and the
        // atlas.
        String density = ResourceManager.getResourcePrefix(context, ResourceManager.ScreenDensity.XXXHDPI);
        Animations.getInstance().register("gem_one_shot", gemFiles("gem_one_shot", density));

        // The view sets its layout size from the size entry for this density, 200 by 100.
        AnimationView view = new AnimationView(context, "gem_one_shot");

        assertEquals(200, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
        EterAnimation animation = Animations.getInstance().getAnimation("gem_one_shot");
        assertEquals("atlas.png", animation.getFileName());
        Part gem = animation.getParts().get(0);
        assertEquals(4, gem.getTextureRegion().width);
        // Only keyframes 0 and 2 exist, so frame 1 is null rather than interpolated, and frame 2
        // carries alpha 0.5.
        assertNull(gem.getFrame(1));
        assertEquals(0.5f, gem.getFrame(2).getAlpha(), 0f);

        final List<String> calls = new ArrayList<>();
        view.setUpdateListener(new AnimationView.AnimationUpdateListener() {
            @Override public void onEnd(AnimationView v) { calls.add("end"); }
            @Override public void onStart(AnimationView v) { calls.add("start"); }
            @Override public void onUpdate(AnimationView v, int index) { calls.add("frame " + index); }
        });
        // start reports frame 0 through onUpdate before onStart, and onEnd is not called yet.
        view.start();
        assertEquals("[frame 0, start]", calls.toString());
    }

    @Test
    public void descriptionRulesAndUnknownAnimations() throws Exception {
        FilesLoader loader = new FilesLoader().put("spin", "<animation framerate=\"30\">"
                + "<part name=\"arrow\"><frame index=\"5\" x=\"0.1\" y=\"0.2\"/></part></animation>");
        Animations animations = Animations.getInstance();
        animations.register("spin", loader);

        EterAnimation spin = animations.getAnimation("spin");
        // Without a frames attribute the length is the last index plus one; the frame's defaults.
        assertEquals(6, spin.getTotalFrames());
        // Scale and alpha that are not given default to 1.
        assertEquals(1f, spin.getParts().get(0).getFrame(5).getScaleX(), 0f);
        assertEquals(1f, spin.getParts().get(0).getFrame(5).getAlpha(), 0f);
        // With no size entry, getSize returns null for any density, here mdpi.
        assertNull(spin.getSize("mdpi"));
        // A second lookup returns the same cached object.
        assertSame(spin, animations.getAnimation("spin"));

        // Registering again reads the description anew.
        animations.register("spin", loader.put("spin", "<animation framerate=\"30\" frames=\"2\"/>"));
        // After registering again, the description with frames 2 replaces the earlier one.
        assertEquals(2, animations.getAnimation("spin").getTotalFrames());

        // An unknown id gives null for both loader and animation. An id registered with a loader
        // that lacks its description keeps the loader but has no animation.
        assertNull(animations.getResourceLoader("never_registered"));
        assertNull(animations.getAnimation("never_registered"));
        animations.register("no_description", new FilesLoader());
        assertNull(animations.getAnimation("no_description"));
        assertNotNull(animations.getResourceLoader("no_description"));
    }
}
