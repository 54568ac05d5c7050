/*
 * Binds the sb_view_select_channel_type layout: a title plus three menu entries for group, super
 * group and broadcast, each with a LinearLayout, an icon and a label. inflate builds the tree
 * detached, optionally adds it to parent, and passes it to bind. bind resolves ten children by id
 * and either returns the binding or throws a NullPointerException naming the first id with no
 * view. The root LinearLayout is stored twice, as rootView and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SelectChannelTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIconBroadcast;

    @NonNull
    public final ImageView ivIconGroup;

    @NonNull
    public final ImageView ivIconSuperGroup;

    /**
     * Same object as rootView; bind takes it from the root by cast, not by an id lookup.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView tvMenuBroadcastChant;

    @NonNull
    public final TextView tvMenuGroupChat;

    @NonNull
    public final TextView tvMenuSuperGroupChat;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vgBroadcast;

    @NonNull
    public final LinearLayout vgGroup;

    @NonNull
    public final LinearLayout vgSuperGroup;

    /**
     * Receives views already resolved by bind; rootContainer is expected to be the same
     * LinearLayout as rootView.
     */
    public SelectChannelTypeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIconBroadcast, @NonNull ImageView ivIconGroup,
            @NonNull ImageView ivIconSuperGroup, @NonNull LinearLayout rootContainer,
            @NonNull TextView tvMenuBroadcastChant, @NonNull TextView tvMenuGroupChat,
            @NonNull TextView tvMenuSuperGroupChat, @NonNull TextView tvTitle,
            @NonNull LinearLayout vgBroadcast, @NonNull LinearLayout vgGroup,
            @NonNull LinearLayout vgSuperGroup) {
        this.rootView = rootView;
        this.ivIconBroadcast = ivIconBroadcast;
        this.ivIconGroup = ivIconGroup;
        this.ivIconSuperGroup = ivIconSuperGroup;
        this.rootContainer = rootContainer;
        this.tvMenuBroadcastChant = tvMenuBroadcastChant;
        this.tvMenuGroupChat = tvMenuGroupChat;
        this.tvMenuSuperGroupChat = tvMenuSuperGroupChat;
        this.tvTitle = tvTitle;
        this.vgBroadcast = vgBroadcast;
        this.vgGroup = vgGroup;
        this.vgSuperGroup = vgSuperGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectChannelTypeBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and left unchanged when one fails, so the code
        // after the labeled block reports exactly the missing view. Example: if vgGroup is absent,
        // the eight lookups before it succeed, the block exits with id equal to R.id.vgGroup, and
        // getResourceName turns it into the name shown in the exception.
        int id;
        missingId: {
            id = R.id.ivIconBroadcast;
            ImageView ivIconBroadcast = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconBroadcast == null) {
                break missingId;
            }

            id = R.id.ivIconGroup;
            ImageView ivIconGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconGroup == null) {
                break missingId;
            }

            id = R.id.ivIconSuperGroup;
            ImageView ivIconSuperGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconSuperGroup == null) {
                break missingId;
            }

            // This cast does not touch id, so if the root is not a LinearLayout a
            // ClassCastException is raised, not the missing-view exception.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.tvMenuBroadcastChant;
            TextView tvMenuBroadcastChant = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenuBroadcastChant == null) {
                break missingId;
            }

            id = R.id.tvMenuGroupChat;
            TextView tvMenuGroupChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenuGroupChat == null) {
                break missingId;
            }

            id = R.id.tvMenuSuperGroupChat;
            TextView tvMenuSuperGroupChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenuSuperGroupChat == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vgBroadcast;
            LinearLayout vgBroadcast = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgBroadcast == null) {
                break missingId;
            }

            id = R.id.vgGroup;
            LinearLayout vgGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgGroup == null) {
                break missingId;
            }

            id = R.id.vgSuperGroup;
            LinearLayout vgSuperGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgSuperGroup == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object already held in rootContainer.
            return new SelectChannelTypeBinding((LinearLayout) rootView, ivIconBroadcast,
                    ivIconGroup, ivIconSuperGroup, rootContainer, tvMenuBroadcastChant,
                    tvMenuGroupChat, tvMenuSuperGroupChat, tvTitle, vgBroadcast, vgGroup,
                    vgSuperGroup);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelectChannelTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root gets parent's layout params without being added; adding
        // happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_select_channel_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
