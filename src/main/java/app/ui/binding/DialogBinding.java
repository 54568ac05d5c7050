/*
 * Binds the sb_view_dialog layout to typed fields for the title, message, input field, selection
 * list, the three buttons and the panels that hold them. inflate creates the tree detached,
 * optionally adds it to parent, and passes it to bind. bind resolves each child by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id that
 * had no view. The root serves twice, as rootView and as sbRoot, so both fields point at the same
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class DialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btNegative;

    @NonNull
    public final TextView btNeutral;

    @NonNull
    public final TextView btPositive;

    @NonNull
    public final EditText etInputText;

    @NonNull
    public final RecyclerView rvSelectView;

    @NonNull
    public final LinearLayout sbButtonPanel;

    @NonNull
    public final FrameLayout sbContentPanel;

    @NonNull
    public final FrameLayout sbContentViewPanel;

    /**
     * Same object as rootView; bind takes it from the root itself rather than by a child lookup.
     */
    @NonNull
    public final LinearLayout sbRoot;

    /**
     * Typed as plain View, so bind accepts any view class under this id without a cast.
     */
    @NonNull
    public final View sbTopEmpty;

    @NonNull
    public final FrameLayout sbTopPanel;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Takes the views already resolved by bind; passing rootView again as sbRoot keeps the two
     * fields identical.
     */
    public DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btNegative,
            @NonNull TextView btNeutral, @NonNull TextView btPositive, @NonNull EditText etInputText,
            @NonNull RecyclerView rvSelectView, @NonNull LinearLayout sbButtonPanel,
            @NonNull FrameLayout sbContentPanel, @NonNull FrameLayout sbContentViewPanel,
            @NonNull LinearLayout sbRoot, @NonNull View sbTopEmpty,
            @NonNull FrameLayout sbTopPanel, @NonNull TextView tvDialogMessage,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btNegative = btNegative;
        this.btNeutral = btNeutral;
        this.btPositive = btPositive;
        this.etInputText = etInputText;
        this.rvSelectView = rvSelectView;
        this.sbButtonPanel = sbButtonPanel;
        this.sbContentPanel = sbContentPanel;
        this.sbContentViewPanel = sbContentViewPanel;
        this.sbRoot = sbRoot;
        this.sbTopEmpty = sbTopEmpty;
        this.sbTopPanel = sbTopPanel;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // When a lookup finds nothing, the labeled block is left with id still set to that view's
        // resource id, and the code after the block turns it into a readable name for the
        // exception. Example: if only tvDialogTitle is missing, every earlier lookup succeeds, id
        // ends as R.id.tvDialogTitle and the message ends with its resource name.
        int id;
        missingId: {
            id = R.id.btNegative;
            TextView btNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btNegative == null) {
                break missingId;
            }

            id = R.id.btNeutral;
            TextView btNeutral = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btNeutral == null) {
                break missingId;
            }

            id = R.id.btPositive;
            TextView btPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btPositive == null) {
                break missingId;
            }

            id = R.id.etInputText;
            EditText etInputText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etInputText == null) {
                break missingId;
            }

            id = R.id.rvSelectView;
            RecyclerView rvSelectView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSelectView == null) {
                break missingId;
            }

            id = R.id.sbButtonPanel;
            LinearLayout sbButtonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sbButtonPanel == null) {
                break missingId;
            }

            id = R.id.sbContentPanel;
            FrameLayout sbContentPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sbContentPanel == null) {
                break missingId;
            }

            id = R.id.sbContentViewPanel;
            FrameLayout sbContentViewPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sbContentViewPanel == null) {
                break missingId;
            }

            // No lookup happens here, so id is not updated, and a failing cast raises
            // ClassCastException rather than the missing-view exception.
            LinearLayout sbRoot = (LinearLayout) rootView;

            id = R.id.sbTopEmpty;
            View sbTopEmpty = ViewBindings.findChildViewById(rootView, id);
            if (sbTopEmpty == null) {
                break missingId;
            }

            id = R.id.sbTopPanel;
            FrameLayout sbTopPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sbTopPanel == null) {
                break missingId;
            }

            id = R.id.tvDialogMessage;
            TextView tvDialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            return new DialogBinding((LinearLayout) rootView, btNegative, btNeutral, btPositive,
                    etInputText, rvSelectView, sbButtonPanel, sbContentPanel, sbContentViewPanel,
                    sbRoot, sbTopEmpty, sbTopPanel, tvDialogMessage, tvDialogTitle);
        }
        // getResourceName yields the package:type/entry form of the id, so the message tells which
        // layout element is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only on request, so a null parent is
        // accepted only when attachToParent is false.
        View root = inflater.inflate(R.layout.sb_view_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
