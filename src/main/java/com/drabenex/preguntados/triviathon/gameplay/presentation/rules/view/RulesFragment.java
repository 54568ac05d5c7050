/*
 * Shows the rules screen from a fixed layout and wires its close button to pop the fragment back
 * stack, which returns to the previous screen. The button is bound in onViewCreated, once the
 * inflated view exists.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.rules.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton;

public final class RulesFragment extends Fragment {

    public static final Companion Companion = new Companion();

    public RulesFragment() {
        super(R.layout.sin_fragment_rules);
    }

    private final void bindCloseButton() {
        // getView is non-null here only because this runs from onViewCreated; calling it before
        // the view exists would fail on the lookup.
        View view = getView();
        ((StyleGuideCircularButton)view.findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RulesFragment.this.requireFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        bindCloseButton();
    }

    public static final class Companion {
        private Companion() {
        }

        public final RulesFragment newInstance() {
            return new RulesFragment();
        }
    }
}
