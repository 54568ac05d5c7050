/*
 * Chooses which of two minishop builders to use from a feature toggle.
 */
package com.drabenex.preguntados.minishop.module;

import kotlin.jvm.internal.Intrinsics;

public final class CreateMinishopFactory {

    private final ToggleService toggleService;
    private final CreateMinishop createModuleOne;
    private final CreateMinishop createModuleTwo;

    public CreateMinishopFactory(ToggleService toggleService, CreateMinishop createModuleOne, CreateMinishop createModuleTwo) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        Intrinsics.checkParameterIsNotNull(createModuleOne, "createModuleOne");
        Intrinsics.checkParameterIsNotNull(createModuleTwo, "createModuleTwo");
        this.toggleService = toggleService;
        this.createModuleOne = createModuleOne;
        this.createModuleTwo = createModuleTwo;
    }

    public final CreateMinishop buildCreateMinishop() {
        // The toggle is read on every call, so a change takes effect on the next build: true picks
        // createModuleTwo, false picks createModuleOne.
        return toggleService.getToggle() ? createModuleTwo : createModuleOne;
    }

}
