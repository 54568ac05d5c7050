/*
 * Robolectric test of QuestionEditView built from an attribute set with a character limit of 10.
 * The counter shows the remaining characters, longer text is cut to the limit, and the delete
 * button is visible only while an image is set.
 */
package com.drabenex.triviacommon.question;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.triviacommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionEditViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCounterFollowsTheLimitAndTheDeleteButtonFollowsTheImage() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.eterQuestionCharacterLimit, "10").build();
        QuestionEditView view = new QuestionEditView(context, attrs);
        TextView counter = view.findViewById(R.id.remaing_character);
        View delete = view.findViewById(R.id.delete_media_button);
        // Both listeners write to this one list, so the last assertion checks their calls and
        // their order together.
        final List<String> events = new ArrayList<>();
        view.setOnTextChangedListener(events::add);
        view.setOnSelectMediaListener(new QuestionEditView.OnSelectMediaListener() {
            @Override public void onMediaOptionSelected(MediaOption mediaOption) { events.add("media " + mediaOption); }
            @Override public void onImageRemoved() { events.add("removed"); }
        });

        assertEquals("10", counter.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        // "abc" leaves 10 - 3 = 7; the 12-letter text is cut to its first 10 letters, which leaves
        // 0.
        view.setQuestion("abc");
        assertEquals("7", counter.getText().toString());
        view.setQuestion("abcdefghijkl");
        assertEquals("abcdefghij", view.getQuestion());
        assertEquals("0", counter.getText().toString());

        view.setQuestionImageBitmap(Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The media button reports IMAGE as the option here; delete reports removed and hides the
        // button again.
        view.findViewById(R.id.media_button).performClick();
        delete.performClick();
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals("[abc, abcdefghij, media IMAGE, removed]", events.toString());
    }
}
