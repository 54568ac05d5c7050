/*
 * Dialog that hosts the stack challenge info fragment and a close button. onCreateView inflates
 * the dialog layout and places a new info fragment in its container through the child fragment
 * manager. onViewCreated then wires the close button, which is found lazily by id, to dismiss the
 * dialog.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StackChallengeInfoDialogFragment extends PreguntadosBaseDialogFragment {

    /**
     * Property reference for closeButton; its single entry at index 0 matches the one lazy binding
     * below.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoDialogFragment.class), "closeButton", "getCloseButton()Landroid/view/View;"))};

    /**
     * Lazy binding of the close button by id, resolved on the first getValue, which happens in
     * onViewCreated after the layout exists.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.button_close_content);

    private final View getCloseButton() {
        Lazy lazy = this.closeButton$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (View) lazy.getValue();
    }

    private final void setCloseButtonListener() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                StackChallengeInfoDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_stack_challenge_info_dialog, container, false);

        // replace rather than add, so a recreated view swaps in a fresh info fragment instead of
        // stacking a second one in the same container; commit schedules the change rather than
        // running it at once.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.stack_challenge_info_fragment_container, StackChallengeInfoFragment.Companion.newFragment(), "STACK_CHALLENGE_INFO_FRAGMENT")
                .commit();

        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // Wired only once the inflated view exists, because the lazy close-button lookup needs it.
        setCloseButtonListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        public final StackChallengeInfoDialogFragment newFragment() {
            return new StackChallengeInfoDialogFragment();
        }
    }

    public static final Companion Companion = new Companion();
}
