/*
 * Supplies the fragment's view model when its Lazy is first read. It takes the Context provided by
 * AndroidComponentsFactory, builds a new find action and a new delete action from it, and passes
 * both to the view model constructor. Every invoke returns a new view model with new actions, and
 * INSTANCE holds no state.
 */
package com.drabenex.preguntados.debug.sharedprefs;

import android.content.Context;

import com.drabenex.preguntados.devtools.action.DeleteSharedPreferenceAction;
import com.drabenex.preguntados.devtools.action.FindSharedPreferencesAction;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda implements Function0<DebugSharedPreferencesViewModel> {

    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    @Override
    public final DebugSharedPreferencesViewModel invoke() {
        Context context = AndroidComponentsFactory.provideContext();
        Intrinsics.a(context, "context");
        FindSharedPreferencesAction findSharedPreferencesAction = new FindSharedPreferencesAction(context);
        DeleteSharedPreferenceAction deleteSharedPreferenceAction = new DeleteSharedPreferenceAction(context);
        return new DebugSharedPreferencesViewModel(findSharedPreferencesAction, deleteSharedPreferenceAction);
    }

    ViewModelInitializer() {
        // Arity zero matches Function0, since invoke takes no arguments.
        super(0);
    }
}
