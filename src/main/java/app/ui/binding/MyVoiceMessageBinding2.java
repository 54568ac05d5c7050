/*
 * Binds the layout for a voice message sent by the current user: the voice player view, sent time,
 * status icon, quoted-reply panel, thread info, emoji reaction list and its background, and the
 * barriers and panels that position them. inflate builds the tree and calls bind. bind looks up
 * each required child by ID inside a labeled block. A miss records its ID and breaks out to a
 * single throw; if every child is found, the block returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MyVoiceMessageBinding2 implements ViewBinding {
    /**
     * Top-level view returned by getRoot; bind sets it and contentRoot from the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Several fields are named differently from their IDs: brBottomBarrier comes from brBottom,
     * status from ivStatus, reactionList from rvEmojiReactionList and sentAt from tvSentAt. Search
     * by ID, not by field name, when changing the layout.
     */
    @NonNull
    public final Barrier brBottomBarrier;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final View contentLeftView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final ConstraintLayout contentPanelWithReactions;

    /**
     * Not found by ID: it is rootView cast to ConstraintLayout, so it and rootView are the same
     * view.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final View emojiReactionListBackground;

    @NonNull
    public final MyMessageStatusView status;

    @NonNull
    public final MyQuotedMessageView quoteReplyPanel;

    @NonNull
    public final EmojiReactionListView reactionList;

    @NonNull
    public final ThreadInfoView threadInfo;

    @NonNull
    public final TextView sentAt;

    @NonNull
    public final VoiceMessageView voiceMessage;

    /**
     * The parameter order differs from the field order: contentRoot comes after quoteReplyPanel,
     * matching the order in which bind produces the values. Positional calls must follow this
     * signature, not the field list.
     */
    public MyVoiceMessageBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier brBottomBarrier,
            @NonNull Barrier contentBarrier, @NonNull View contentLeftView,
            @NonNull ConstraintLayout contentPanel,
            @NonNull ConstraintLayout contentPanelWithReactions,
            @NonNull View emojiReactionListBackground, @NonNull MyMessageStatusView status,
            @NonNull MyQuotedMessageView quoteReplyPanel, @NonNull ConstraintLayout contentRoot,
            @NonNull EmojiReactionListView reactionList, @NonNull ThreadInfoView threadInfo,
            @NonNull TextView sentAt, @NonNull VoiceMessageView voiceMessage) {
        this.rootView = rootView;
        this.brBottomBarrier = brBottomBarrier;
        this.contentBarrier = contentBarrier;
        this.contentLeftView = contentLeftView;
        this.contentPanel = contentPanel;
        this.contentPanelWithReactions = contentPanelWithReactions;
        this.contentRoot = contentRoot;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.status = status;
        this.quoteReplyPanel = quoteReplyPanel;
        this.reactionList = reactionList;
        this.threadInfo = threadInfo;
        this.sentAt = sentAt;
        this.voiceMessage = voiceMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyVoiceMessageBinding2 bind(@NonNull View rootView) {
        // Written only right before a break, so Java's definite-assignment rule accepts its use in
        // the throw after the block; every path that reaches that throw has set it.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw below; success
        // returns from inside, so the code after the block runs only on a miss. For example, if
        // ivStatus and tvSentAt are both absent, only ivStatus is reported and the later IDs are
        // never searched.
        missingId: {
            Barrier brBottomBarrier = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.brBottom);
            if (brBottomBarrier == null) {
                id = com.sendbird.uikit.R.id.brBottom;
                break missingId;
            }

            Barrier contentBarrier = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.contentBarrier);
            if (contentBarrier == null) {
                id = com.sendbird.uikit.R.id.contentBarrier;
                break missingId;
            }

            View contentLeftView = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.contentLeftView);
            if (contentLeftView == null) {
                id = com.sendbird.uikit.R.id.contentLeftView;
                break missingId;
            }

            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.contentPanel);
            if (contentPanel == null) {
                id = com.sendbird.uikit.R.id.contentPanel;
                break missingId;
            }

            ConstraintLayout contentPanelWithReactions = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.contentPanelWithReactions);
            if (contentPanelWithReactions == null) {
                id = com.sendbird.uikit.R.id.contentPanelWithReactions;
                break missingId;
            }

            View emojiReactionListBackground = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.emojiReactionListBackground);
            if (emojiReactionListBackground == null) {
                id = com.sendbird.uikit.R.id.emojiReactionListBackground;
                break missingId;
            }

            MyMessageStatusView status = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.ivStatus);
            if (status == null) {
                id = com.sendbird.uikit.R.id.ivStatus;
                break missingId;
            }

            MyQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.quoteReplyPanel);
            if (quoteReplyPanel == null) {
                id = com.sendbird.uikit.R.id.quoteReplyPanel;
                break missingId;
            }

            // The cast happens partway through the lookups, so a root that is not a
            // ConstraintLayout is caught only after the first eight children were present; an
            // earlier miss throws NullPointerException instead.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            EmojiReactionListView reactionList = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.rvEmojiReactionList);
            if (reactionList == null) {
                id = com.sendbird.uikit.R.id.rvEmojiReactionList;
                break missingId;
            }

            ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.threadInfo);
            if (threadInfo == null) {
                id = com.sendbird.uikit.R.id.threadInfo;
                break missingId;
            }

            TextView sentAt = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.tvSentAt);
            if (sentAt == null) {
                id = com.sendbird.uikit.R.id.tvSentAt;
                break missingId;
            }

            VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.voiceMessage);
            if (voiceMessage == null) {
                id = com.sendbird.uikit.R.id.voiceMessage;
                break missingId;
            }

            return new MyVoiceMessageBinding2((ConstraintLayout) rootView, brBottomBarrier, contentBarrier,
                    contentLeftView, contentPanel, contentPanelWithReactions, emojiReactionListBackground,
                    status, quoteReplyPanel, contentRoot, reactionList, threadInfo, sentAt, voiceMessage);
        }
        // getResourceName gives the package:type/entry form of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyVoiceMessageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only provides layout parameters; when
        // attachToParent is true the view is added here, which requires parent to be non-null, and
        // bind then runs on it either way.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_my_voice_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
