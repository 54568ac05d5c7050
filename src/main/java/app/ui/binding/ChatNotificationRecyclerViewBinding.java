/*
 * Wraps the view tree of the sb_view_chat_notification_recycler_view layout so callers get typed
 * references to its category menu, category scroll box, paged message list and tooltip views.
 * inflate builds the tree and hands it to bind, which looks up each child by resource id and
 * either returns a filled binding or throws, naming the first id it could not find. Fields are
 * final and set once in the constructor, so a binding keeps referring to the views of the single
 * tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class ChatNotificationRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup categoryMenuBox;

    @NonNull
    public final PagerRecyclerView rvMessageList;

    @NonNull
    public final HorizontalScrollView svCategoryBox;

    @NonNull
    public final TextView tooltip;

    @NonNull
    public final RoundCornerLayout vgTooltipBox;

    /**
     * Stores the views as given without checking them; bind is the path that ensures none of them
     * is missing.
     */
    public ChatNotificationRecyclerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup categoryMenuBox, @NonNull PagerRecyclerView rvMessageList,
            @NonNull HorizontalScrollView svCategoryBox, @NonNull TextView tooltip,
            @NonNull RoundCornerLayout vgTooltipBox) {
        this.rootView = rootView;
        this.categoryMenuBox = categoryMenuBox;
        this.rvMessageList = rvMessageList;
        this.svCategoryBox = svCategoryBox;
        this.tooltip = tooltip;
        this.vgTooltipBox = vgTooltipBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatNotificationRecyclerViewBinding bind(@NonNull View rootView) {
        // id holds the id of the most recent lookup, so when a lookup returns null and the block
        // is left early, the message below names exactly that view. Lookups run in the listed
        // order, so when several views are absent only the first is reported.
        int id;
        missingId: {
            id = R.id.categoryMenuBox;
            RadioGroup categoryMenuBox = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (categoryMenuBox == null) {
                break missingId;
            }

            id = R.id.rvMessageList;
            PagerRecyclerView rvMessageList = (PagerRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMessageList == null) {
                break missingId;
            }

            id = R.id.svCategoryBox;
            HorizontalScrollView svCategoryBox = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svCategoryBox == null) {
                break missingId;
            }

            id = R.id.tooltip;
            TextView tooltip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) {
                break missingId;
            }

            id = R.id.vgTooltipBox;
            RoundCornerLayout vgTooltipBox = (RoundCornerLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgTooltipBox == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ChatNotificationRecyclerViewBinding((ConstraintLayout) rootView, categoryMenuBox, rvMessageList, svCategoryBox, tooltip, vgTooltipBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatNotificationRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false lets parent supply layout params for
        // the root while leaving it unattached. The root is added by hand below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_chat_notification_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
