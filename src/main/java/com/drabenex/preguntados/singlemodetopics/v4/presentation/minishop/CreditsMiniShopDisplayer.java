/*
 * Shows the credits minishop dialog handed in by createMinishop, using the FragmentManager fixed
 * at construction and the tag credits-minishop; when the argument is null nothing is shown, and
 * Unit is returned either way.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.minishop;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CreditsMiniShopDisplayer extends Lambda implements Function1 {
    final FragmentManager manager;

    @Override
    public Object invoke(Object arg) {
        DialogFragment fragment = (DialogFragment) arg;
        if (fragment != null) {
            fragment.show(this.manager, "credits-minishop");
        }

        return Unit.INSTANCE;
    }

    CreditsMiniShopDisplayer(FragmentManager manager) {
        super(1);
        this.manager = manager;
    }
}
