/*
 * Adapts the app-wide TogglesService to the extra-chance ToggleService contract.
 */
package com.drabenex.preguntados.extrachance.infrastructure;

import com.drabenex.preguntados.extrachance.core.service.ToggleService;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class ExtraChanceToggleService implements ToggleService {

    private final TogglesService service;

    public ExtraChanceToggleService(TogglesService service) {
        this.service = service;
    }

    @Override
    public boolean isEnabled(String toggle) {
        // Looks the toggle up through find with false as its second argument and returns the
        // enabled flag of the result.
        return this.service.find(toggle, false).isEnabled();
    }
}
