/*
 * Builds a dialog from a title, a caller-supplied body view, an optional footer and a close
 * button. The constructor only stores these, and onCreate places them. It picks the full or small
 * layout from the BodyType, then wires the close button, body, title and footer into views looked
 * up by id. Closing goes through onCloseButtonClicked, which either hands the pop-up to the
 * caller's action or dismisses it.
 */
package com.drabenex.preguntados.widgets.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.preguntados.widgets.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DesignPopUp extends ImmersiveDialog {
    private final View bodyView;
    private final BodyType bodyType;
    private final Function1<DesignPopUp, Unit> closeButtonAction;
    private final View footerView;
    private final boolean showClose;
    private final String title;

    /**
     * Selects the content layout in onCreate: SMALL uses the small pop-up layout, REGULAR the
     * standard one.
     */
    public enum BodyType {
        SMALL,
        REGULAR
    }

    // Applies the default values of the arguments flagged in mask.
    public /* synthetic */ DesignPopUp(Context context, String title, View bodyView, boolean showClose, View footerView, BodyType bodyType, Function1 closeButtonAction, int mask, DefaultConstructorMarker marker) {
        // Bits 8, 16, 32 and 64 default showClose to true, the footer to null, the body type to
        // REGULAR and the close action to null; context, title and body have no defaults.
        this(context, title, bodyView, (mask & 8) != 0 ? true : showClose, (mask & 16) != 0 ? null : footerView, (mask & 32) != 0 ? BodyType.REGULAR : bodyType, (mask & 64) != 0 ? null : closeButtonAction);
    }

    public DesignPopUp(Context context, String title, View bodyView, boolean showClose, View footerView, BodyType bodyType, Function1<? super DesignPopUp, Unit> closeButtonAction) {
        super(context, R.style.Theme_PopUpDialog);
        this.title = title;
        this.bodyView = bodyView;
        this.showClose = showClose;
        this.footerView = footerView;
        this.bodyType = bodyType;
        this.closeButtonAction = (Function1<DesignPopUp, Unit>) closeButtonAction;
    }

    private final void addFooter() {
        // The footer container is made visible only when a footer is given; otherwise it keeps the
        // visibility set in the layout.
        if (this.footerView != null) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pop_up_footer);
            if (linearLayout != null) {
                linearLayout.addView(this.footerView);
            }
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.pop_up_footer);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
        }
    }

    private final void setupCloseButton() {
        View closeButton = findViewById(R.id.pop_up_close_button);
        if (closeButton != null) {
            // A hidden close button still keeps its space in the layout. It is
            // also disabled so it can't be clicked.
            closeButton.setVisibility(this.showClose ? View.VISIBLE : View.INVISIBLE);
            closeButton.setEnabled(this.showClose);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DesignPopUp.this.onCloseButtonClicked();
                }
            });
        }
    }

    private final void setupBody() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.pop_up_body);
        if (frameLayout != null) {
            // The body view is added as a child, so it must not already have a parent, since
            // ViewGroup.addView throws IllegalStateException for a child that has one.
            frameLayout.addView(this.bodyView);
        }
        TextView textView = (TextView) findViewById(R.id.pop_up_title);
        if (textView != null) {
            textView.setText(this.title);
        }
        addFooter();
    }

    // Runs the close action if there is one, otherwise dismisses the pop-up.
    private final void onCloseButtonClicked() {
        Function1<DesignPopUp, Unit> action = this.closeButtonAction;
        // When an action is set, dismiss runs only if invoke returns null; a Kotlin lambda
        // returning Unit yields Unit.INSTANCE, so such an action must dismiss the pop-up itself.
        if (action == null || action.invoke(this) == null) {
            dismiss();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int layout;
        // A null bodyType makes this switch throw NullPointerException; neither enum value reaches
        // the default branch.
        switch (this.bodyType) {
            case REGULAR:
                layout = R.layout.layout_design_pop_up;
                break;
            case SMALL:
                layout = R.layout.layout_design_pop_up_small;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The content view must be set before the setup calls, since they find their views by id
        // in this layout and skip any id it lacks.
        setContentView(layout);
        setupCloseButton();
        setupBody();
        setCancelable(true);
    }

    // Back presses are ignored.
    @Override // android.app.Dialog
    public void onBackPressed() {
    }
}
