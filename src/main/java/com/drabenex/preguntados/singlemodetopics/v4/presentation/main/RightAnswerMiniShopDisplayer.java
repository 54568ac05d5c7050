/*
 * Receives the dialog built by createMinishop for the right-answer shop and shows it with the
 * FragmentManager captured at construction under the tag right_answer_mini_shop_tag; a null
 * argument shows nothing and still returns Unit.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.main;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RightAnswerMiniShopDisplayer extends Lambda implements Function1 {
    final FragmentManager manager;

    @Override
    public Object invoke(Object arg) {
        DialogFragment fragment = (DialogFragment) arg;
        if (fragment != null) {
            fragment.show(this.manager, "right_answer_mini_shop_tag");
        }

        return Unit.INSTANCE;
    }

    RightAnswerMiniShopDisplayer(FragmentManager manager) {
        super(1);
        this.manager = manager;
    }
}
