/*
 * Robolectric tests of the gallery screen. Each test opens a GalleryActivity, or a subclass that
 * records the crop start, through the intent from createGalleryIntentWithBackButton. It then
 * drives the GalleryFragment on screen directly and either presses the OK menu item or recreates
 * the activity. Videos are empty temporary files whose length is registered with the shadow player
 * and the shadow retriever, so the fragment can read a duration without decoding anything.
 */
package com.drabenex.triviacommon.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.Fragment;

import com.drabenex.triviacommon.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so file names
     * may repeat across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Keeps the window that the fragment submits, which GalleryActivity itself does not keep. */
    public static class RecordingGalleryActivity extends GalleryActivity {
        /**
         * -1 means the callback never ran; the first test expects 0, so the default cannot pass by
         * accident.
         */
        int startTimeMillis = -1;

        @Override
        public void onVideoCropSelected(String path, int startTimeMillis, int durationMillis) {
            this.startTimeMillis = startTimeMillis;
            // Delegating keeps the real OK handling, so only the recording is added.
            super.onVideoCropSelected(path, startTimeMillis, durationMillis);
        }
    }

    /**
     * The length is registered twice because the player and the metadata retriever are shadowed
     * separately and are both keyed by the same DataSource. MediaInfo's second argument, 0, is the
     * preparation delay.
     */
    private String video(String name, int lengthMillis) throws IOException {
        String path = folder.newFile(name).getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(lengthMillis, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(lengthMillis));
        return path;
    }

    /**
     * Paths only; no files exist, which is enough for loading a list and selecting in it.
     */
    private static List<FileItem> pictures(int count) {
        List<FileItem> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pictures.add(new FileItem("/sdcard/DCIM/picture" + i + ".jpg", FileItem.MediaType.IMAGE));
        }
        return pictures;
    }

    /**
     * The one video flag fills both video parameters. setClass retargets the intent to the
     * requested subclass. The theme is set before setup because AppCompat views need an AppCompat
     * theme when onCreate inflates them.
     */
    private static <T extends GalleryActivity> ActivityController<T> open(Class<T> type, boolean selectBackground, boolean video) {
        Intent intent = GalleryActivity.createGalleryIntentWithBackButton(RuntimeEnvironment.getApplication(), selectBackground, video, video, true)
                .setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup();
    }

    private static GalleryFragment fragment(GalleryActivity activity) {
        return (GalleryFragment) activity.getCurrentFragment();
    }

    /** A slide on a long video is not carried over to the next video picked. */
    @Test
    public void nextVideoStartsFromTheBeginning() throws IOException {
        RecordingGalleryActivity activity = open(RecordingGalleryActivity.class, false, true).get();
        GalleryFragment fragment = fragment(activity);
        fragment.loadMediaToCropPreview(video("long.mp4", 60000), true);
        // Slides to the 40000–56000 ms window of the 60000 ms video. After the 30000 ms video is
        // loaded, OK must report start 0, not 40000, which lies past that video's end.
        fragment.onTimeSlide(40000, 56000);

        fragment.loadMediaToCropPreview(video("other.mp4", 30000), true);
        shadowOf(activity).clickMenuItem(R.id.action_ok);

        assertEquals(0, activity.startTimeMillis);
    }

    /** Background mode: a video no longer than the crop is still returned on OK. */
    @Test
    public void shortVideoIsReturnedForTheBackground() throws IOException {
        GalleryActivity activity = open(GalleryActivity.class, true, true).get();
        String path = video("short.mp4", 5000);
        // With background mode on, OK must return this path under IMAGE_PATH with RESULT_OK,
        // although no slide was made.
        fragment(activity).loadMediaToCropPreview(path, true);

        shadowOf(activity).clickMenuItem(R.id.action_ok);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra(GalleryActivity.IMAGE_PATH));
    }

    /** The third picture was selected, the screen restored, and meanwhile two pictures deleted. */
    @Test
    public void restoredSelectionPastTheShorterListIsDropped() {
        // Index 2 is selected on every GalleryPage, and recreate restores that selection.
        // Reloading a one-item list leaves index 2 out of range, and the fragment must still be
        // added afterwards.
        ActivityController<GalleryActivity> controller = open(GalleryActivity.class, false, false);
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof GalleryPage) {
                ((GalleryPage) page).onLoadedList(pictures(3));
                ((GalleryPage) page).setItemSelected(2);
            }
        }
        controller.recreate();

        fragment(controller.get()).onLoadedList(pictures(1));

        assertTrue(fragment(controller.get()).isAdded());
    }
}
