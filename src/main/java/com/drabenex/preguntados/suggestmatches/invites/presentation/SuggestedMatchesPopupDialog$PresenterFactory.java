/*
 * Initializer for the dialog's Lazy presenter, run on the first presenter() call. It wires the
 * dialog itself as the view, passes in the dialog's view model, and builds the collaborators.
 * These are a game-creation action backed by the dialog's data source, a language source, an
 * analytics service and an invite action. Because Kotlin's default lazy runs its initializer only
 * once, each dialog gets a single presenter and a single set of these objects.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import android.content.Context;

import com.drabenex.gamescommon.apprater.AppRaterManager;
import com.drabenex.preguntados.analytics.CreateGameAnalyticsTracker;
import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppRaterManagerFactory;
import com.drabenex.preguntados.invites.action.SendInviteAction;
import com.drabenex.preguntados.invites.action.factory.SendInviteActionFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction;
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.DefaultSuggestedMatchesAnalyticsService;
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.anticorruption.MatchRepositoryAdapter;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;
import com.drabenex.preguntados.suggestmatches.v2.repository.MatchRepository;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesAnalyticsService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuggestedMatchesPopupDialog$PresenterFactory extends Lambda implements Function0 {
    final SuggestedMatchesPopupDialog dialog;
    final Context context;

    @Override
    public Object invoke() {
      return this.createPresenter();
    }

    public final SuggestMatchesPopupPresenter createPresenter() {
      // The cast holds because SuggestedMatchesPopupDialog implements the View contract.
      SuggestMatchesPopupContract$View view = (SuggestMatchesPopupContract$View)this.dialog;
      // The dialog's constructor sets these fields before it creates the Lazy, so they are
      // non-null when this runs.
      SuggestedMatchesPopupViewModel suggestedMatches = this.dialog.suggestedMatches;
      PreguntadosDataSource dataSource = this.dialog.preguntadosDataSource;
      // Game creation reaches the dialog's data source only through this adapter.
      MatchRepository matchRepository = new MatchRepositoryAdapter(dataSource);
      AppRaterManager appRaterMng = AppRaterManagerFactory.create();
      Intrinsics.checkExpressionValueIsNotNull(appRaterMng, "AppRaterManagerFactory.create()");

      // The tracker takes its context from AndroidComponentsFactory rather than from the dialog's
      // constructor context.
      CreateGameAnalyticsTracker createGameTracker = new DefaultCreateGameAnalyticsTracker(AndroidComponentsFactory.provideContext());
      CreateClassicGameAction createClassicGameAction = new CreateClassicGameAction(matchRepository, createGameTracker);

      // The language source and the analytics service both use the context passed to the dialog's
      // constructor.
      ClassicGameLanguage classicGameLanguage = new ClassicGameLanguage(this.context);

      SuggestedMatchesAnalyticsService defaultSuggestedAnalytics =
          new DefaultSuggestedMatchesAnalyticsService(context);


      SendInviteActionFactory sendFactory = SendInviteActionFactory.INSTANCE;
      // The invite action comes from the shared SendInviteActionFactory singleton.
      SendInviteAction sendInviteAction = sendFactory.create();
      return new SuggestMatchesPopupPresenter(view, suggestedMatches,
                                                createClassicGameAction,
                                                classicGameLanguage,
                                                defaultSuggestedAnalytics,
                                                sendInviteAction);
    }

    SuggestedMatchesPopupDialog$PresenterFactory(SuggestedMatchesPopupDialog dialog, Context context) {
      // Arity 0 matches Function0, so the initializer takes no arguments.
      super(0);
      this.dialog = dialog;
      this.context = context;
    }
}
