/*
 * Binds the voice message layout: pause and play image buttons, a loading progress view, a
 * timeline text view and a voice progress view, all children of a ConstraintLayout root. inflate
 * creates the tree and hands it to bind, which resolves the children in order and throws naming
 * the first missing one. rootLayout is not looked up: bind sets it to the root itself, so
 * rootLayout and rootView hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class VoiceMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ibtnPause;

    @NonNull
    public final ImageView ibtnPlay;

    @NonNull
    public final ProgressView loading;

    /**
     * Always the same object as rootView, because bind sets it from the root rather than by a
     * child lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound as a plain TextView, so the caller writes its text directly.
     */
    @NonNull
    public final TextView timelineView;

    @NonNull
    public final VoiceProgressView voiceProgressView;

    /**
     * Assigns the views as given. Only bind ensures they are non-null and that rootLayout equals
     * rootView.
     */
    public VoiceMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ibtnPause,
            @NonNull ImageView ibtnPlay,
            @NonNull ProgressView loading,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView timelineView,
            @NonNull VoiceProgressView voiceProgressView
    ) {
        this.rootView = rootView;
        this.ibtnPause = ibtnPause;
        this.ibtnPlay = ibtnPlay;
        this.loading = loading;
        this.rootLayout = rootLayout;
        this.timelineView = timelineView;
        this.voiceProgressView = voiceProgressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false so the inflater returns the layout root, not parent, which bind needs.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.sb_view_voice_message, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static VoiceMessageBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception can name the first view that is
        // missing.
        int id;
        id = R.id.ibtnPause;
        ImageView ibtnPause = ViewBindings.findChildViewById(rootView, id);
        if (ibtnPause != null) {
            id = R.id.ibtnPlay;
            ImageView ibtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPlay != null) {
                id = R.id.loading;
                // The declared ProgressView type is checked at this assignment. A different view
                // class under this ID throws ClassCastException rather than the missing-view
                // error.
                ProgressView loading = ViewBindings.findChildViewById(rootView, id);
                if (loading != null) {
                    // This step casts the root instead of searching for a child, so it never
                    // changes id and never fails as missing. If the root is not a
                    // ConstraintLayout, it throws ClassCastException before the timelineView
                    // lookup.
                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                    id = R.id.timelineView;
                    TextView timelineView = ViewBindings.findChildViewById(rootView, id);
                    if (timelineView != null) {
                        id = R.id.voiceProgressView;
                        VoiceProgressView voiceProgressView = ViewBindings.findChildViewById(rootView, id);
                        if (voiceProgressView != null) {
                            // rootView and rootLayout are the same object, passed twice from two
                            // separate casts of the root.
                            return new VoiceMessageBinding(
                                    (ConstraintLayout) rootView, ibtnPause, ibtnPlay, loading,
                                    rootLayout, timelineView, voiceProgressView
                            );
                        }
                    }
                }
            }
        }
        // If voiceProgressView alone is missing, id still equals R.id.voiceProgressView here, and
        // the message ends with that resource's full name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
