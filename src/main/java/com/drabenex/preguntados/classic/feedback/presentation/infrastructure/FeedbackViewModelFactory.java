/*
 * Creates the feedback screen's FeedbackViewModel for a ViewModelProvider. It wires in an AppUser
 * and a FeedbackMapper built on the application context, a UserDTO filled by the credentials
 * manager, the game given to the constructor, and the feedback module's analytics service. The
 * requested class is never checked: whatever T is asked for, a FeedbackViewModel cast to T is
 * returned.
 */
package com.drabenex.preguntados.classic.feedback.presentation.infrastructure;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.classic.feedback.FeedbackModule;
import com.drabenex.preguntados.classic.feedback.presentation.FeedbackViewModel;
import com.drabenex.preguntados.classic.feedback.presentation.model.mapper.FeedbackMapper;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackViewModelFactory implements ViewModelProvider.Factory {

    private final Context appContext;
    private final GameDTO game;

    public FeedbackViewModelFactory(Context context, GameDTO game) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(game, "game");

        this.game = game;
        // Only the application context is kept, so the ViewModel and mapper, which can outlive an
        // activity, hold no reference to the context that was passed in.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");

        CredentialsManager userManager = CredentialManagerFactory.provide();
        // A new UserDTO is passed to updateUserDTO on every create call, so each ViewModel
        // receives its own instance.
        UserDTO userDTO = new UserDTO();
        userManager.updateUserDTO(userDTO);

        return (T) new FeedbackViewModel(new AppUser(this.appContext), userDTO, this.game, new FeedbackMapper(this.appContext), FeedbackModule.Companion.analyticsService());
    }
}
