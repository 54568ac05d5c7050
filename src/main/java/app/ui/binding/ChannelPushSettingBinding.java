/*
 * Wraps the inflated push-notification setting layout in an object that exposes each required
 * child view as a final field. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind looks up every child by resource id in a fixed order, stops at the first one
 * that is absent and throws with that id's resource name; otherwise it passes all of them to the
 * constructor. The fields are set once and never reassigned, so a binding refers to the views of
 * one inflation. getRoot returns the outer ScrollView, not the inner LinearLayout held in
 * rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelPushSettingBinding implements ViewBinding {
    @NonNull
    public final CheckBox allCheckBox;

    @NonNull
    public final LinearLayout allOption;

    @NonNull
    public final LinearLayout optionContainer;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final CheckBox mentionsOnlyCheckBox;

    @NonNull
    public final LinearLayout mentionsOnlyOption;

    /**
     * Holds the inner LinearLayout found by the rootView id; it is a different view from the
     * ScrollView that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView optionAllText;

    @NonNull
    public final TextView optionMentionsOnlyText;

    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters come in a different order from the fields, and several share a type (four
     * LinearLayouts, four TextViews, three Views, two CheckBoxes). Swapping two same-typed
     * arguments at a call site still compiles but wires the wrong views, so bind's call must keep
     * this exact order.
     */
    public ChannelPushSettingBinding(@NonNull ScrollView rootScrollView,
            @NonNull CheckBox allCheckBox, @NonNull View firstDivider,
            @NonNull View secondDivider, @NonNull View thirdDivider,
            @NonNull CheckBox mentionsOnlyCheckBox, @NonNull LinearLayout rootView,
            @NonNull SwitchCompat notificationSwitch, @NonNull TextView descriptionText,
            @NonNull TextView optionAllText, @NonNull TextView optionMentionsOnlyText,
            @NonNull TextView titleText, @NonNull LinearLayout mentionsOnlyOption,
            @NonNull LinearLayout allOption, @NonNull LinearLayout optionContainer) {
        this.rootScrollView = rootScrollView;
        this.allCheckBox = allCheckBox;
        this.allOption = allOption;
        this.optionContainer = optionContainer;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.mentionsOnlyCheckBox = mentionsOnlyCheckBox;
        this.mentionsOnlyOption = mentionsOnlyOption;
        this.rootView = rootView;
        this.notificationSwitch = notificationSwitch;
        this.descriptionText = descriptionText;
        this.optionAllText = optionAllText;
        this.optionMentionsOnlyText = optionMentionsOnlyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ChannelPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelPushSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than the parent, which is what bind needs. Passing parent still lets the inflater build
        // layout params for that container. When attachToParent is true, parent must be non-null
        // because addView is called on it directly.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_channel_push_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelPushSettingBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, so only the first missing view is reported. For example, if divider2 and tvTitle
        // were both absent, the message would name divider2, and tvTitle would never be looked up.
        missingId: {
            id = com.sendbird.uikit.R.id.all;
            CheckBox all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.mentionsOnly;
            CheckBox mentionsOnly = ViewBindings.findChildViewById(rootView, id);
            if (mentionsOnly == null) {
                break missingId;
            }

            // This id names a LinearLayout inside the tree, distinct from the method's rootView
            // parameter; the view is stored in the rootView field.
            id = com.sendbird.uikit.R.id.rootView;
            LinearLayout innerRootView = ViewBindings.findChildViewById(rootView, id);
            if (innerRootView == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.scSwitch;
            SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
            if (scSwitch == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvOptionAll;
            TextView tvOptionAll = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionAll == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvOptionMentionsOnly;
            TextView tvOptionMentionsOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionMentionsOnly == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.vgMentionsOnly;
            LinearLayout vgMentionsOnly = ViewBindings.findChildViewById(rootView, id);
            if (vgMentionsOnly == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.vgOptionAll;
            LinearLayout vgOptionAll = ViewBindings.findChildViewById(rootView, id);
            if (vgOptionAll == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.vgOptionContainer;
            LinearLayout vgOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgOptionContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ScrollView, and it
            // is reached only after all fourteen child lookups succeed. The last three arguments
            // map vgMentionsOnly, vgOptionAll and vgOptionContainer to mentionsOnlyOption,
            // allOption and optionContainer.
            return new ChannelPushSettingBinding((ScrollView) rootView, all, divider1, divider2,
                    divider3, mentionsOnly, innerRootView, scSwitch, tvDescription, tvOptionAll,
                    tvOptionMentionsOnly, tvTitle, vgMentionsOnly, vgOptionAll, vgOptionContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message, and the NullPointerException carries it to the
        // caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
