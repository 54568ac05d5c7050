/*
 * Binds the parent-message info layout, a ConstraintLayout root holding twenty-eight child views.
 * These include text, file, image, voice and multi-file message views, an emoji reaction list, and
 * several ConstraintLayout helpers: barriers, groups and guidelines. Control flows from inflate to
 * bind, or straight into bind for an existing tree. bind resolves each child by ID through a chain
 * of nested null checks and only constructs the binding when every child is present. The helpers
 * must be listed like any visible view: a layout without any one of them makes bind throw. Field
 * order, constructor parameter order and lookup order all follow the alphabetical order of the ID
 * names.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class ParentMessageInfoBinding implements ViewBinding {
    /**
     * The root of the inflated layout. It is returned by getRoot, and it is the view a caller adds
     * to its hierarchy when it inflates without attaching.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper whose position follows the outermost edge of the
     * views it references. Views constrained to it therefore stay clear of whichever referenced
     * view extends furthest.
     */
    @NonNull
    public final Barrier contentBarrier;

    /**
     * Typed only as View, so callers can change visibility or layout on it but have no
     * type-specific API without casting.
     */
    @NonNull
    public final View contentDivider;

    /**
     * Looked up as a plain View, not a container type, so code holding this field cannot add
     * children to it without a cast.
     */
    @NonNull
    public final View contentPanel;

    /**
     * Despite its name this is a ConstraintLayout container, not a Group helper, so it lays out
     * its own children and can be shown or hidden as one view.
     */
    @NonNull
    public final ConstraintLayout fileGroup;

    /**
     * The three guidelines are invisible ConstraintLayout anchors that other views constrain to.
     * They still count as required views in bind.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    /**
     * A Group is a ConstraintLayout helper that applies its own visibility to every view it
     * references. Setting this one field shows or hides that whole set together, and the same
     * holds for senderGroup and threadInfoGroup.
     */
    @NonNull
    public final Group imageGroup;

    @NonNull
    public final ImageView ivFileIcon;

    @NonNull
    public final ImageView ivMoreIcon;

    @NonNull
    public final ImageView ivProfile;

    /**
     * This custom view type is checked at the assignment in bind. Another class under this ID in
     * the layout gives ClassCastException, not the missing-view error.
     */
    @NonNull
    public final RoundCornerView ivThumbnail;

    @NonNull
    public final ImageView ivThumbnailIcon;

    @NonNull
    public final ImageView ivThumbnailOverlay;

    /**
     * A custom view for messages with several files, bound alongside the single-file, image, text
     * and voice views. Every variant is present in each bound tree whatever message is shown.
     */
    @NonNull
    public final MultipleFilesMessageView multipleFilesMessage;

    /**
     * Like contentBarrier, this positions dependent views past the furthest edge of its referenced
     * views. The same applies to senderBarrier and threadInfoBarrier.
     */
    @NonNull
    public final Barrier reactionBarrier;

    /**
     * The reaction list is resolved here like any other child. Its adapter and data are left to
     * the caller.
     */
    @NonNull
    public final EmojiReactionListView rvEmojiReactionList;

    @NonNull
    public final Barrier senderBarrier;

    @NonNull
    public final Group senderGroup;

    @NonNull
    public final Barrier threadInfoBarrier;

    @NonNull
    public final View threadInfoDivider;

    @NonNull
    public final Group threadInfoGroup;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final TextView tvSentAt;

    /**
     * Bound as AutoLinkTextView, not a plain TextView. The type check at assignment in bind
     * enforces that the layout uses that class.
     */
    @NonNull
    public final AutoLinkTextView tvTextMessage;

    @NonNull
    public final VoiceMessageView voiceMessage;

    public ParentMessageInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier contentBarrier,
            @NonNull View contentDivider,
            @NonNull View contentPanel,
            @NonNull ConstraintLayout fileGroup,
            @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineTop,
            @NonNull Group imageGroup,
            @NonNull ImageView ivFileIcon,
            @NonNull ImageView ivMoreIcon,
            @NonNull ImageView ivProfile,
            @NonNull RoundCornerView ivThumbnail,
            @NonNull ImageView ivThumbnailIcon,
            @NonNull ImageView ivThumbnailOverlay,
            @NonNull MultipleFilesMessageView multipleFilesMessage,
            @NonNull Barrier reactionBarrier,
            @NonNull EmojiReactionListView rvEmojiReactionList,
            @NonNull Barrier senderBarrier,
            @NonNull Group senderGroup,
            @NonNull Barrier threadInfoBarrier,
            @NonNull View threadInfoDivider,
            @NonNull Group threadInfoGroup,
            @NonNull TextView tvFileName,
            @NonNull TextView tvNickname,
            @NonNull TextView tvReplyCount,
            @NonNull TextView tvSentAt,
            @NonNull AutoLinkTextView tvTextMessage,
            @NonNull VoiceMessageView voiceMessage
    ) {
        this.rootView = rootView;
        this.contentBarrier = contentBarrier;
        this.contentDivider = contentDivider;
        this.contentPanel = contentPanel;
        this.fileGroup = fileGroup;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.imageGroup = imageGroup;
        this.ivFileIcon = ivFileIcon;
        this.ivMoreIcon = ivMoreIcon;
        this.ivProfile = ivProfile;
        this.ivThumbnail = ivThumbnail;
        this.ivThumbnailIcon = ivThumbnailIcon;
        this.ivThumbnailOverlay = ivThumbnailOverlay;
        this.multipleFilesMessage = multipleFilesMessage;
        this.reactionBarrier = reactionBarrier;
        this.rvEmojiReactionList = rvEmojiReactionList;
        this.senderBarrier = senderBarrier;
        this.senderGroup = senderGroup;
        this.threadInfoBarrier = threadInfoBarrier;
        this.threadInfoDivider = threadInfoDivider;
        this.threadInfoGroup = threadInfoGroup;
        this.tvFileName = tvFileName;
        this.tvNickname = tvNickname;
        this.tvReplyCount = tvReplyCount;
        this.tvSentAt = tvSentAt;
        this.tvTextMessage = tvTextMessage;
        this.voiceMessage = voiceMessage;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's concrete
     * type without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies the layout params type for the inflated root, and attachToParent decides
     * whether the root is added to it afterwards.
     */
    @NonNull
    public static ParentMessageInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false so the inflater returns the layout root rather than parent. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.sb_view_parent_message_info, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static ParentMessageInfoBinding bind(@NonNull View rootView) {
        // id is updated before every lookup. After the chain exits early it still holds the ID
        // whose lookup returned null.
        int id;
        id = R.id.contentBarrier;
        // Each findChildViewById call walks the children of rootView and calls findViewById on
        // each. A view is found at any depth below the root, but the root's own ID never matches.
        Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
        if (contentBarrier != null) {
            id = R.id.contentDivider;
            View contentDivider = ViewBindings.findChildViewById(rootView, id);
            if (contentDivider != null) {
                id = R.id.contentPanel;
                View contentPanel = ViewBindings.findChildViewById(rootView, id);
                if (contentPanel != null) {
                    id = R.id.fileGroup;
                    ConstraintLayout fileGroup = ViewBindings.findChildViewById(rootView, id);
                    if (fileGroup != null) {
                        id = R.id.guidelineEnd;
                        Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineEnd != null) {
                            id = R.id.guidelineStart;
                            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                            if (guidelineStart != null) {
                                id = R.id.guidelineTop;
                                Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
                                if (guidelineTop != null) {
                                    id = R.id.imageGroup;
                                    // Groups are Views in the hierarchy, so they are found by ID
                                    // like visible views. A layout that drops this helper fails
                                    // here with imageGroup named in the exception.
                                    Group imageGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (imageGroup != null) {
                                        id = R.id.ivFileIcon;
                                        ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (ivFileIcon != null) {
                                            id = R.id.ivMoreIcon;
                                            ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (ivMoreIcon != null) {
                                                id = R.id.ivProfile;
                                                ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
                                                if (ivProfile != null) {
                                                    id = R.id.ivThumbnail;
                                                    RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivThumbnail != null) {
                                                        id = R.id.ivThumbnailIcon;
                                                        ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivThumbnailIcon != null) {
                                                            id = R.id.ivThumbnailOverlay;
                                                            ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivThumbnailOverlay != null) {
                                                                id = R.id.multipleFilesMessage;
                                                                // From here on, several lookups return custom view
                                                                // classes. A mismatch between the layout's class and
                                                                // the declared type throws ClassCastException at the
                                                                // assignment, before the null check runs.
                                                                MultipleFilesMessageView multipleFilesMessage = ViewBindings.findChildViewById(rootView, id);
                                                                if (multipleFilesMessage != null) {
                                                                    id = R.id.reactionBarrier;
                                                                    Barrier reactionBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                    if (reactionBarrier != null) {
                                                                        id = R.id.rvEmojiReactionList;
                                                                        // The reaction list is required like every other
                                                                        // child. A layout variant without it fails at this
                                                                        // step with rvEmojiReactionList named.
                                                                        EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rvEmojiReactionList != null) {
                                                                            id = R.id.senderBarrier;
                                                                            Barrier senderBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                            if (senderBarrier != null) {
                                                                                id = R.id.senderGroup;
                                                                                Group senderGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                if (senderGroup != null) {
                                                                                    id = R.id.threadInfoBarrier;
                                                                                    Barrier threadInfoBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (threadInfoBarrier != null) {
                                                                                        id = R.id.threadInfoDivider;
                                                                                        View threadInfoDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (threadInfoDivider != null) {
                                                                                            id = R.id.threadInfoGroup;
                                                                                            // If threadInfoGroup is missing, the chain unwinds
                                                                                            // with id equal to R.id.threadInfoGroup. The later
                                                                                            // lookups, from tvFileName to voiceMessage, are
                                                                                            // never attempted.
                                                                                            Group threadInfoGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (threadInfoGroup != null) {
                                                                                                id = R.id.tvFileName;
                                                                                                TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvFileName != null) {
                                                                                                    id = R.id.tvNickname;
                                                                                                    TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvNickname != null) {
                                                                                                        id = R.id.tvReplyCount;
                                                                                                        TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvReplyCount != null) {
                                                                                                            id = R.id.tvSentAt;
                                                                                                            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvSentAt != null) {
                                                                                                                id = R.id.tvTextMessage;
                                                                                                                AutoLinkTextView tvTextMessage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvTextMessage != null) {
                                                                                                                    id = R.id.voiceMessage;
                                                                                                                    // voiceMessage is the last lookup. Only when it is
                                                                                                                    // non-null does bind reach the constructor, so a
                                                                                                                    // returned binding has all twenty-eight children
                                                                                                                    // set.
                                                                                                                    VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (voiceMessage != null) {
                                                                                                                        // The root is cast rather than looked up, so a root
                                                                                                                        // that is not a ConstraintLayout throws
                                                                                                                        // ClassCastException here, after every child lookup
                                                                                                                        // has already succeeded.
                                                                                                                        return new ParentMessageInfoBinding(
                                                                                                                                (ConstraintLayout) rootView, contentBarrier, contentDivider,
                                                                                                                                contentPanel, fileGroup, guidelineEnd, guidelineStart, guidelineTop,
                                                                                                                                imageGroup, ivFileIcon, ivMoreIcon, ivProfile, ivThumbnail,
                                                                                                                                ivThumbnailIcon, ivThumbnailOverlay, multipleFilesMessage, reactionBarrier, rvEmojiReactionList,
                                                                                                                                senderBarrier, senderGroup, threadInfoBarrier, threadInfoDivider,
                                                                                                                                threadInfoGroup, tvFileName, tvNickname, tvReplyCount, tvSentAt,
                                                                                                                                tvTextMessage, voiceMessage
                                                                                                                        );
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a missing tvReplyCount leaves
        // id at R.id.tvReplyCount, and the message ends with that ID's full resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
