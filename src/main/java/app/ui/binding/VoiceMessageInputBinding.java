/*
 * Binds the voice-message-input layout: a ConstraintLayout root with record, play, pause, stop and
 * send buttons, a cancel text view, a VoiceProgressView, a recording icon and a timeline text
 * view. inflate builds the tree from the layout and hands the root to bind, which resolves each
 * view by id in a fixed order; the first null lookup jumps to a single throw that names the
 * missing id, so no partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class VoiceMessageInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as TextView, so any TextView subclass under R.id.btnCancel, a Button included, binds
     * here.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageButton ibtnPause;

    @NonNull
    public final ImageButton ibtnPlay;

    @NonNull
    public final ImageButton ibtnRecord;

    @NonNull
    public final ImageButton ibtnSend;

    @NonNull
    public final ImageButton ibtnStop;

    /**
     * The view under R.id.progress must be a VoiceProgressView or a subclass of it, or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final VoiceProgressView progress;

    @NonNull
    public final ImageView recordingIcon;

    @NonNull
    public final TextView tvTimeline;

    /**
     * Takes the views as given without checking them; only bind ensures that each one is non-null.
     */
    public VoiceMessageInputBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView btnCancel,
                                    @NonNull ImageButton ibtnPause,
                                    @NonNull ImageButton ibtnPlay,
                                    @NonNull ImageButton ibtnRecord,
                                    @NonNull ImageButton ibtnSend,
                                    @NonNull ImageButton ibtnStop,
                                    @NonNull VoiceProgressView progress,
                                    @NonNull ImageView recordingIcon,
                                    @NonNull TextView tvTimeline) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ibtnPause = ibtnPause;
        this.ibtnPlay = ibtnPlay;
        this.ibtnRecord = ibtnRecord;
        this.ibtnSend = ibtnSend;
        this.ibtnStop = ibtnStop;
        this.progress = progress;
        this.recordingIcon = recordingIcon;
        this.tvTimeline = tvTimeline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceMessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // through addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_voice_message_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceMessageInputBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById yields null when no view with this id is found, which ends the
            // bind; a view of the wrong type instead fails the implicit cast on assignment with
            // ClassCastException.
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ibtnPause;
            ImageButton ibtnPause = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPause == null) {
                break missingId;
            }

            id = R.id.ibtnPlay;
            ImageButton ibtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPlay == null) {
                break missingId;
            }

            id = R.id.ibtnRecord;
            ImageButton ibtnRecord = ViewBindings.findChildViewById(rootView, id);
            if (ibtnRecord == null) {
                break missingId;
            }

            id = R.id.ibtnSend;
            ImageButton ibtnSend = ViewBindings.findChildViewById(rootView, id);
            if (ibtnSend == null) {
                break missingId;
            }

            id = R.id.ibtnStop;
            ImageButton ibtnStop = ViewBindings.findChildViewById(rootView, id);
            if (ibtnStop == null) {
                break missingId;
            }

            id = R.id.progress;
            VoiceProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recordingIcon;
            ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordingIcon == null) {
                break missingId;
            }

            id = R.id.tvTimeline;
            TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeline == null) {
                break missingId;
            }

            // Only reached when every lookup above returned a view; the root is cast to
            // ConstraintLayout, which throws ClassCastException for any other root type.
            return new VoiceMessageInputBinding((ConstraintLayout) rootView, btnCancel, ibtnPause,
                    ibtnPlay, ibtnRecord, ibtnSend, ibtnStop, progress, recordingIcon, tvTimeline);
        }
        // id holds the last id tried: with all views through ibtnSend found and ibtnStop missing,
        // the message reports the resource name of R.id.ibtnStop.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
