/*
 * Contract for turning a trigger into an optional minishop dialog.
 */
package com.drabenex.preguntados.minishop.presentation.action;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Maybe;

public interface CreateMiniShopView {

    Maybe<DialogFragment> invoke(String trigger);
}
