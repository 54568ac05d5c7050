/*
 * Binds the search-bar layout: a ConstraintLayout root with a text input, clear, divider and
 * search-icon images, an edit box and a search text view. inflate, or its one-argument form with
 * no parent, creates the tree and passes the root to bind, which finds each view by id in order
 * and throws naming the first id it cannot find. On success the root is stored as both rootView
 * and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.etInputText, not under an id matching this field's name.
     */
    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivDivider;

    @NonNull
    public final ImageView ivSearchIcon;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout searchEditBox;

    @NonNull
    public final TextView tvSearch;

    public SearchBarBinding(@NonNull ConstraintLayout rootView,
                            @NonNull EditText input,
                            @NonNull ImageView ivClear,
                            @NonNull ImageView ivDivider,
                            @NonNull ImageView ivSearchIcon,
                            @NonNull ConstraintLayout container,
                            @NonNull LinearLayout searchEditBox,
                            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.input = input;
        this.ivClear = ivClear;
        this.ivDivider = ivDivider;
        this.ivSearchIcon = ivSearchIcon;
        this.container = container;
        this.searchEditBox = searchEditBox;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the XML root's layout attributes get no parent to build params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sb_view_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // The first lookup uses etInputText; renaming that id in the layout makes bind fail
            // here before any other view is checked.
            id = R.id.etInputText;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivDivider;
            ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = R.id.ivSearchIcon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so id keeps R.id.ivSearchIcon at this
            // point; a root that is not a ConstraintLayout throws ClassCastException instead of
            // the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.searchEditBox;
            LinearLayout searchEditBox = ViewBindings.findChildViewById(rootView, id);
            if (searchEditBox == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The cast root is passed both as rootView and as container.
            return new SearchBarBinding(container, input, ivClear, ivDivider,
                    ivSearchIcon, container, searchEditBox, tvSearch);
        }
        // For example, if input, ivClear and ivDivider are found but ivSearchIcon is not, id is
        // R.id.ivSearchIcon when the break lands here and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
