/*
 * Binds the layout for another user's voice message. Its ConstraintLayout root holds barriers,
 * content panels, a profile image, and the quoted-message, reaction, thread-info, name, time and
 * voice views. inflate builds the tree, and bind looks up thirteen children by id in a fixed
 * order, throwing with the first missing id's name. Otherwise bind passes them with the root to
 * the constructor. The root fills both rootLayout and containerLayout, so those two fields hold
 * the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class OtherVoiceMessageComponentBinding implements ViewBinding {
    @NonNull
    public final Barrier brBottom;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final ConstraintLayout contentPanelWithReactions;

    @NonNull
    public final Barrier contentTopBarrier;

    @NonNull
    public final View emojiReactionListBackground;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final OtherQuotedMessageView quoteReplyPanel;

    /**
     * Set from the constructor's rootView parameter and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Set from the constructor's rootLayout parameter, which bind fills with the root itself.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final EmojiReactionListView rvEmojiReactionList;

    @NonNull
    public final ThreadInfoView threadInfo;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSentAt;

    @NonNull
    public final VoiceMessageView voiceMessage;

    /**
     * The rootLayout parameter lands in the containerLayout field, while rootView lands in
     * rootLayout. With four ConstraintLayout, three Barrier and two TextView parameters, argument
     * order is the only thing tying each view to its field.
     */
    public OtherVoiceMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier brBottom, @NonNull Barrier contentBarrier,
            @NonNull ConstraintLayout contentPanel, @NonNull ConstraintLayout contentPanelWithReactions,
            @NonNull Barrier contentTopBarrier, @NonNull View emojiReactionListBackground,
            @NonNull ImageView ivProfile, @NonNull OtherQuotedMessageView quoteReplyPanel,
            @NonNull ConstraintLayout rootLayout, @NonNull EmojiReactionListView rvEmojiReactionList,
            @NonNull ThreadInfoView threadInfo, @NonNull TextView tvNickname,
            @NonNull TextView tvSentAt, @NonNull VoiceMessageView voiceMessage) {
        this.rootLayout = rootView;
        this.brBottom = brBottom;
        this.contentBarrier = contentBarrier;
        this.contentPanel = contentPanel;
        this.contentPanelWithReactions = contentPanelWithReactions;
        this.contentTopBarrier = contentTopBarrier;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.ivProfile = ivProfile;
        this.quoteReplyPanel = quoteReplyPanel;
        this.containerLayout = rootLayout;
        this.rvEmojiReactionList = rvEmojiReactionList;
        this.threadInfo = threadInfo;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
        this.voiceMessage = voiceMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OtherVoiceMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself, and parent only provides layout
        // params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_other_voice_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherVoiceMessageComponentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each break leaves id at the failed lookup, so only the first missing view in this order
        // is named. For example, if contentPanel and voiceMessage were both absent, the message
        // would name contentPanel.
        missingId: {
            id = com.sendbird.uikit.R.id.brBottom;
            Barrier brBottom = ViewBindings.findChildViewById(rootView, id);
            if (brBottom == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.contentBarrier;
            Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
            if (contentBarrier == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.contentPanel;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.contentPanelWithReactions;
            ConstraintLayout contentPanelWithReactions = ViewBindings.findChildViewById(rootView, id);
            if (contentPanelWithReactions == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.contentTopBarrier;
            Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
            if (contentTopBarrier == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.emojiReactionListBackground;
            View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
            if (emojiReactionListBackground == null) {
                break missingId;
            }

            // Looked up with the ivProfileView id but stored in the ivProfile field.
            id = com.sendbird.uikit.R.id.ivProfileView;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.quoteReplyPanel;
            OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
            if (quoteReplyPanel == null) {
                break missingId;
            }

            // This is a cast of the root, not a lookup. It throws ClassCastException if the root
            // is not a ConstraintLayout, and because it runs before the remaining lookups, a wrong
            // root type is reported before a missing reaction list or voice view.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = com.sendbird.uikit.R.id.rvEmojiReactionList;
            EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
            if (rvEmojiReactionList == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.threadInfo;
            ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
            if (threadInfo == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvSentAt;
            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.voiceMessage;
            VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView, id);
            if (voiceMessage == null) {
                break missingId;
            }

            // The first argument and containerLayout are the same root object; they fill
            // rootLayout and containerLayout respectively.
            return new OtherVoiceMessageComponentBinding((ConstraintLayout) rootView, brBottom,
                                    contentBarrier, contentPanel, contentPanelWithReactions,
                                    contentTopBarrier, emojiReactionListBackground, ivProfile,
                                    quoteReplyPanel, containerLayout, rvEmojiReactionList, threadInfo,
                                    tvNickname, tvSentAt, voiceMessage);
        }
        // Reached only via a break; the id's package:type/name form goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
