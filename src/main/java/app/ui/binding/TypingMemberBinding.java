/*
 * Binds the typing-member layout: a ConstraintLayout root with a card view, an icon and a member
 * count text. inflate builds the tree and calls bind, which finds the three children by ID inside
 * a labeled block and throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TypingMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found with cvTypingMemberCount; typingMemberIcon comes from ivTypingMember and memberCount
     * from tvTypingMemberCount.
     */
    @NonNull
    public final CardView memberCountCard;

    @NonNull
    public final AppCompatImageView typingMemberIcon;

    @NonNull
    public final AppCompatTextView memberCount;

    public TypingMemberBinding(@NonNull ConstraintLayout root, @NonNull CardView memberCountCard,
            @NonNull AppCompatImageView typingMemberIcon, @NonNull AppCompatTextView memberCount) {
        this.root = root;
        this.memberCountCard = memberCountCard;
        this.typingMemberIcon = typingMemberIcon;
        this.memberCount = memberCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TypingMemberBinding bind(@NonNull View rootView) {
        int id;
        // On a miss the ID is stored and control breaks to the shared throw; for instance, if
        // ivTypingMember is absent the message names it and tvTypingMemberCount is never searched.
        missingId: {
            CardView memberCountCard = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.cvTypingMemberCount);
            if (memberCountCard == null) {
                id = com.sendbird.uikit.R.id.cvTypingMemberCount;
                break missingId;
            }

            AppCompatImageView typingMemberIcon = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.ivTypingMember);
            if (typingMemberIcon == null) {
                id = com.sendbird.uikit.R.id.ivTypingMember;
                break missingId;
            }

            AppCompatTextView memberCount = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.tvTypingMemberCount);
            if (memberCount == null) {
                id = com.sendbird.uikit.R.id.tvTypingMemberCount;
                break missingId;
            }

            // The root is cast after the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all three children were found.
            return new TypingMemberBinding((ConstraintLayout) rootView, memberCountCard, typingMemberIcon,
                    memberCount);
        }
        // getResourceName yields the package:type/entry name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TypingMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added only if asked, which requires a non-null parent when
        // attachToParent is true; bind runs in both cases.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_typing_member_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
