/*
 * Assembles an IsTopicsNextQuestionPreviewEnabled check from shared providers. It uses a toggle
 * service over the app's toggles module and a date check built from the installation preferences
 * repository and the DTO persistence manager. The builder method is static, so callers reach it
 * without INSTANCE.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory;
import com.drabenex.preguntados.extrachance.core.domain.action.IsCurrentDateAfterInstallationSetting;
import com.drabenex.preguntados.extrachance.infrastructure.ExtraChanceToggleService;
import com.drabenex.preguntados.extrachance.infrastructure.repository.InstallationSharedPreferencesRepository;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class ExtraChanceTopicsFactory {
    public static final ExtraChanceTopicsFactory INSTANCE = new ExtraChanceTopicsFactory();

    private ExtraChanceTopicsFactory() {
    }

    /**
     * Creates new wrapper objects on every call while reusing whatever the providers return.
     */
    public static final IsTopicsNextQuestionPreviewEnabled isTopicsNextQuestionEnabled() {
        ExtraChanceToggleService provideExtraChanceToggleService = new ExtraChanceToggleService(TogglesModule.Companion.getTogglesService());
        InstallationSharedPreferencesRepository installationSharedPreferencesRepository = ClassicModeViewFactory.installationSharedPreferencesRepository();
        DtoPersistenceManager provide = DtoPersistenceManagerInstanceProvider.provide();
        // Both checks are combined later in IsTopicsNextQuestionPreviewEnabled.invoke, which needs
        // both to pass.
        return new IsTopicsNextQuestionPreviewEnabled(provideExtraChanceToggleService, new IsCurrentDateAfterInstallationSetting(installationSharedPreferencesRepository, provide));
    }
}
