/*
 * Contract for building a mini shop dialog for a trigger name; the Maybe may complete without a
 * dialog.
 */
package com.drabenex.preguntados.minishop.core.service;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Maybe;

public interface CreateMiniShopService {
    Maybe<DialogFragment> createMiniShopFor(String trigger);
}
