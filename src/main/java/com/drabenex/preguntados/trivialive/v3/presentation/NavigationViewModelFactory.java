/*
 * Supplies NavigationViewModel instances scoped to an activity. create asks ViewModelProviders for
 * the activity's NavigationViewModel, passing a factory that wires the clock from ServiceFactory
 * and the six game actions from ActionFactory, using the activity as context. The provider returns
 * an existing instance for that activity if there is one, so the factory builds a new model only
 * when none exists yet.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.trivialive.v3.factory.ServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationViewModelFactory {

   /**
    * Single shared instance; the private constructor prevents others.
    */
   public static final NavigationViewModelFactory INSTANCE = new NavigationViewModelFactory();

   private NavigationViewModelFactory() {
   }

   private ViewModelProvider.Factory createFactory(final Context context) {
      return (ViewModelProvider.Factory) (new ViewModelProvider.Factory() {
         // Ignores modelClass and builds a NavigationViewModel every time, which fits because
         // create only requests that class.
         public ViewModel create(final Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return new NavigationViewModel(
                  ServiceFactory.INSTANCE.getClock$trivialive_release(),
                  ActionFactory.INSTANCE.joinGame$trivialive_release(context),
                  ActionFactory.INSTANCE.startNewRound$trivialive_release(context),
                  ActionFactory.INSTANCE.finishRound$trivialive_release(context),
                  ActionFactory.INSTANCE.finishGame$trivialive_release(context),
                  ActionFactory.INSTANCE.findGameError$trivialive_release(context),
                  ActionFactory.INSTANCE.getGameSchedule$trivialive_release(context));
         }
      });
   }

   public final NavigationViewModel create(final AppCompatActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      ViewModel model = ViewModelProviders.of(activity, createFactory(activity)).get(NavigationViewModel.class);
      Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(ac…ionViewModel::class.java)");
      return (NavigationViewModel) model;
   }
}
