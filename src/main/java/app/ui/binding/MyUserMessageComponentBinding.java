/*
 * Gives typed access to the views of the sb_view_my_user_message_component layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind looks up twelve children by
 * id in a fixed order and takes a thirteenth reference directly from the root. It either returns a
 * binding with every field set or throws naming the first id it could not find. The fields are
 * final and refer to the live views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class MyUserMessageComponentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind fills this field from the id brBottom.
     */
    @NonNull
    public final Barrier barrierBottom;

    /**
     * Typed only as View; bind does no cast here, so any view type with this id is accepted.
     */
    @NonNull
    public final View contentLeftView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final View emojiReactionListBackground;

    @NonNull
    public final MyMessageStatusView ivStatus;

    @NonNull
    public final View ogtagBackground;

    @NonNull
    public final FrameLayout ovOgtag;

    @NonNull
    public final MyQuotedMessageView quoteReplyPanel;

    /**
     * This is the same object as rootView, not a separate child view; bind fills it by casting the
     * root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EmojiReactionListView rvEmojiReactionList;

    @NonNull
    public final ThreadInfoView threadInfo;

    @NonNull
    public final AutoLinkTextView tvMessage;

    @NonNull
    public final TextView tvSentAt;

    /**
     * Stores each argument unchanged and checks nothing. Callers other than bind must pass
     * rootLayout as the same view as rootView to keep the binding consistent.
     */
    public MyUserMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBottom,
            @NonNull View contentLeftView,
            @NonNull ConstraintLayout contentPanel,
            @NonNull View emojiReactionListBackground,
            @NonNull MyMessageStatusView ivStatus,
            @NonNull View ogtagBackground,
            @NonNull FrameLayout ovOgtag,
            @NonNull MyQuotedMessageView quoteReplyPanel,
            @NonNull ConstraintLayout rootLayout,
            @NonNull EmojiReactionListView rvEmojiReactionList,
            @NonNull ThreadInfoView threadInfo,
            @NonNull AutoLinkTextView tvMessage,
            @NonNull TextView tvSentAt) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.contentLeftView = contentLeftView;
        this.contentPanel = contentPanel;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.ivStatus = ivStatus;
        this.ogtagBackground = ogtagBackground;
        this.ovOgtag = ovOgtag;
        this.quoteReplyPanel = quoteReplyPanel;
        this.rootLayout = rootLayout;
        this.rvEmojiReactionList = rvEmojiReactionList;
        this.threadInfo = threadInfo;
        this.tvMessage = tvMessage;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyUserMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without being attached, then added by hand only when attachToParent
        // is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.sb_view_my_user_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyUserMessageComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // id is updated before every lookup, so a break leaves it at the failing view. For
            // example, if brBottom and contentLeftView are found but contentPanel is missing, the
            // exception names contentPanel and the lookups that follow it never run.
            id = R.id.brBottom;
            Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.contentLeftView;
            // Unlike the typed lookups, this one has no cast, so it can only fail by not finding
            // the view.
            View contentLeftView = ViewBindings.findChildViewById(rootView, id);
            if (contentLeftView == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.emojiReactionListBackground;
            View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
            if (emojiReactionListBackground == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            MyMessageStatusView ivStatus = (MyMessageStatusView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ogtagBackground;
            View ogtagBackground = ViewBindings.findChildViewById(rootView, id);
            if (ogtagBackground == null) {
                break missingId;
            }

            id = R.id.ovOgtag;
            FrameLayout ovOgtag = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ovOgtag == null) {
                break missingId;
            }

            id = R.id.quoteReplyPanel;
            MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) ViewBindings.findChildViewById(rootView, id);
            if (quoteReplyPanel == null) {
                break missingId;
            }

            // No lookup is needed here because the value is the root itself. id is not changed, so
            // rootLayout can never be the view named in the error. A root that is not a
            // ConstraintLayout throws ClassCastException at this point, before the remaining
            // lookups run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rvEmojiReactionList;
            EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(rootView, id);
            if (rvEmojiReactionList == null) {
                break missingId;
            }

            id = R.id.threadInfo;
            ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(rootView, id);
            if (threadInfo == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AutoLinkTextView tvMessage = (AutoLinkTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvSentAt;
            TextView tvSentAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded. The same root is passed twice, once
            // as rootView and once as rootLayout.
            return new MyUserMessageComponentBinding((ConstraintLayout) rootView, barrierBottom,
                    contentLeftView, contentPanel, emojiReactionListBackground, ivStatus,
                    ogtagBackground, ovOgtag, quoteReplyPanel, rootLayout, rvEmojiReactionList,
                    threadInfo, tvMessage, tvSentAt);
        }
        // Converts the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
