/*
 * Contract for building a minishop dialog for a trigger, possibly none.
 */
package com.drabenex.preguntados.minishop.module;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Maybe;

public interface CreateMinishop {

    Maybe<DialogFragment> invoke(String trigger);

}
