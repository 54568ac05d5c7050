/*
 * Binds the message-input layout, a LinearLayout root whose descendants include a MentionEditText;
 * add, send and voice-recorder buttons; cancel and save buttons; input, edit and quote-reply
 * panels; and quote-reply title, message, icon, image, close and divider views. inflate builds the
 * view tree and passes its root to bind, which resolves each view by id in a fixed order and
 * either returns a binding holding every one or throws on the first id it cannot find. The root is
 * stored twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;
import com.sendbird.uikit.widgets.MentionEditText;

public final class MessageInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final FrameLayout editPanel;

    /**
     * The view under R.id.etInputText must be a MentionEditText or a subclass of it, or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final MentionEditText etInputText;

    @NonNull
    public final ImageButton ibtnAdd;

    @NonNull
    public final ImageButton ibtnSend;

    @NonNull
    public final ImageButton ibtnVoiceRecorder;

    @NonNull
    public final ConstraintLayout inputPanel;

    @NonNull
    public final ImageView ivQuoteReplyClose;

    @NonNull
    public final ImageView ivQuoteReplyMessageIcon;

    /**
     * Typed as RoundCornerView rather than ImageView; bind casts the found view to that type.
     */
    @NonNull
    public final RoundCornerView ivQuoteReplyMessageImage;

    @NonNull
    public final ImageView ivReplyDivider;

    /**
     * Not found by a lookup: bind stores the root itself here, so container and rootView are the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout quoteReplyPanel;

    @NonNull
    public final TextView tvQuoteReplyMessage;

    @NonNull
    public final TextView tvQuoteReplyTitle;

    /**
     * Stores the views as given without checking them; only bind ensures that each one is
     * non-null.
     */
    public MessageInputBinding(@NonNull LinearLayout rootView,
                               @NonNull Button btnCancel,
                               @NonNull Button btnSave,
                               @NonNull FrameLayout editPanel,
                               @NonNull MentionEditText etInputText,
                               @NonNull ImageButton ibtnAdd,
                               @NonNull ImageButton ibtnSend,
                               @NonNull ImageButton ibtnVoiceRecorder,
                               @NonNull ConstraintLayout inputPanel,
                               @NonNull ImageView ivQuoteReplyClose,
                               @NonNull ImageView ivQuoteReplyMessageIcon,
                               @NonNull RoundCornerView ivQuoteReplyMessageImage,
                               @NonNull ImageView ivReplyDivider,
                               @NonNull LinearLayout container,
                               @NonNull ConstraintLayout quoteReplyPanel,
                               @NonNull TextView tvQuoteReplyMessage,
                               @NonNull TextView tvQuoteReplyTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.editPanel = editPanel;
        this.etInputText = etInputText;
        this.ibtnAdd = ibtnAdd;
        this.ibtnSend = ibtnSend;
        this.ibtnVoiceRecorder = ibtnVoiceRecorder;
        this.inputPanel = inputPanel;
        this.ivQuoteReplyClose = ivQuoteReplyClose;
        this.ivQuoteReplyMessageIcon = ivQuoteReplyMessageIcon;
        this.ivQuoteReplyMessageImage = ivQuoteReplyMessageImage;
        this.ivReplyDivider = ivReplyDivider;
        this.container = container;
        this.quoteReplyPanel = quoteReplyPanel;
        this.tvQuoteReplyMessage = tvQuoteReplyMessage;
        this.tvQuoteReplyTitle = tvQuoteReplyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer LinearLayout, the view a caller adds to its own hierarchy when inflate
        // was asked not to attach.
        return rootView;
    }

    @NonNull
    public static MessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // through addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_message_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageInputBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first failure, so only one missing id is
            // reported per attempt even when several are absent.
            id = R.id.btnCancel;
            // findChildViewById returns null when no view has the id; its generic result is cast
            // to Button on assignment, so a view of another type throws ClassCastException rather
            // than taking the break.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.editPanel;
            FrameLayout editPanel = ViewBindings.findChildViewById(rootView, id);
            if (editPanel == null) {
                break missingId;
            }

            id = R.id.etInputText;
            MentionEditText etInputText = ViewBindings.findChildViewById(rootView, id);
            if (etInputText == null) {
                break missingId;
            }

            id = R.id.ibtnAdd;
            ImageButton ibtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (ibtnAdd == null) {
                break missingId;
            }

            id = R.id.ibtnSend;
            ImageButton ibtnSend = ViewBindings.findChildViewById(rootView, id);
            if (ibtnSend == null) {
                break missingId;
            }

            id = R.id.ibtnVoiceRecorder;
            ImageButton ibtnVoiceRecorder = ViewBindings.findChildViewById(rootView, id);
            if (ibtnVoiceRecorder == null) {
                break missingId;
            }

            id = R.id.inputPanel;
            ConstraintLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
            if (inputPanel == null) {
                break missingId;
            }

            id = R.id.ivQuoteReplyClose;
            ImageView ivQuoteReplyClose = ViewBindings.findChildViewById(rootView, id);
            if (ivQuoteReplyClose == null) {
                break missingId;
            }

            id = R.id.ivQuoteReplyMessageIcon;
            ImageView ivQuoteReplyMessageIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivQuoteReplyMessageIcon == null) {
                break missingId;
            }

            id = R.id.ivQuoteReplyMessageImage;
            RoundCornerView ivQuoteReplyMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (ivQuoteReplyMessageImage == null) {
                break missingId;
            }

            id = R.id.ivReplyDivider;
            ImageView ivReplyDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyDivider == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing, so this step leaves id unchanged; a
            // root that is not a LinearLayout throws ClassCastException here instead of reaching
            // the missing-view message.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.quoteReplyPanel;
            ConstraintLayout quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
            if (quoteReplyPanel == null) {
                break missingId;
            }

            id = R.id.tvQuoteReplyMessage;
            TextView tvQuoteReplyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteReplyMessage == null) {
                break missingId;
            }

            id = R.id.tvQuoteReplyTitle;
            TextView tvQuoteReplyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteReplyTitle == null) {
                break missingId;
            }

            // rootView and container receive the same object, each cast from the one root.
            return new MessageInputBinding((LinearLayout) rootView, btnCancel, btnSave, editPanel,
                    etInputText, ibtnAdd, ibtnSend, ibtnVoiceRecorder, inputPanel, ivQuoteReplyClose,
                    ivQuoteReplyMessageIcon, ivQuoteReplyMessageImage, ivReplyDivider, container,
                    quoteReplyPanel, tvQuoteReplyMessage, tvQuoteReplyTitle);
        }
        // Reached only through a break; if every lookup through ivReplyDivider succeeds but
        // quoteReplyPanel is missing, id still holds R.id.quoteReplyPanel and getResourceName
        // turns it into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
