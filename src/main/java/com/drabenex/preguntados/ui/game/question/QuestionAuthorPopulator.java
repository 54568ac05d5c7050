/*
 * Fills a question's credit area with its author and its translator. Each is shown only when that
 * user is non-null, and the two are handled independently, so both can appear. Each branch makes
 * the shared question_authors row visible and reveals its own container. It loads the avatar,
 * makes a tap on it zoom that user's photo, and sets the name text along with a spoken description
 * of a localized prefix plus the name. A null user leaves its views as the layout had them.
 */
package com.drabenex.preguntados.ui.game.question;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.ZoomPhotoClickListener;

public class QuestionAuthorPopulator {

    public void populateViews(Fragment fragment, View rootView, UserDTO author, UserDTO translator) {
        if (author != null) {
            rootView.findViewById(R.id.question_authors).setVisibility(View.VISIBLE);
            View container = rootView.findViewById(R.id.question_container_author);
            container.setVisibility(View.VISIBLE);
            AvatarView authorAvatarView = rootView.findViewById(R.id.question_switcher_author);

            // The name container and the avatar are hidden from accessibility services with their
            // children. A screen reader then announces the container's single content description
            // instead of each child.
            ViewCompat.setImportantForAccessibility(rootView.findViewById(R.id.question_author_name_container),
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            ViewCompat.setImportantForAccessibility(authorAvatarView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            authorAvatarView.displayIconImage(author);

            // The zoom listener goes on the avatar's inner tile_image_icon view, not on the
            // AvatarView itself.
            authorAvatarView.findViewById(R.id.tile_image_icon).setOnClickListener(
                    new ZoomPhotoClickListener(fragment, author));

            String name = author.getName();
            // The description is the localized "suggested by" string, a space, then the author's
            // name.
            container.setContentDescription(fragment.getString(R.string.suggested_by) + " " + name);
            ((TextView) rootView.findViewById(R.id.question_author_name)).setText(name);
        }
        // The shared row is made visible again here, so a translator shows even when the author is
        // null.
        if (translator != null) {
            rootView.findViewById(R.id.question_authors).setVisibility(View.VISIBLE);
            View container = rootView.findViewById(R.id.question_container_translator);
            container.setVisibility(View.VISIBLE);

            AvatarView translatorAvatarView = rootView.findViewById(R.id.question_switcher_translator);

            translatorAvatarView.displayIconImage(translator);

            ViewCompat.setImportantForAccessibility(rootView.findViewById(R.id.question_translator_name_container),
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            ViewCompat.setImportantForAccessibility(translatorAvatarView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            translatorAvatarView.findViewById(R.id.tile_image_icon).setOnClickListener(
                    new ZoomPhotoClickListener(fragment, translator));

            String name = translator.getName();
            ((TextView) rootView.findViewById(R.id.question_translator_name)).setText(name);
            // The description is built the same way as the author's, with the "translated by"
            // prefix.
            container.setContentDescription(fragment.getString(R.string.translated_by) + " " + name);
        }
    }
}
