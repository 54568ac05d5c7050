/*
 * Success handler for the mini-shop subscription. It shows the dialog it receives through the
 * stored activity's support fragment manager, under a fixed tag.
 */
package com.drabenex.preguntados.trivialive;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Consumer;

final class MiniShopDisplayer<T> implements Consumer<DialogFragment> {

    MiniShopDisplayer(FragmentActivity activity) {
        this.activity = activity;
    }

    final FragmentActivity activity;

    @Override
    public final void accept(DialogFragment popUp) {
        popUp.show(activity.getSupportFragmentManager(), "right_answer_mini_shop_tag");
    }
}
