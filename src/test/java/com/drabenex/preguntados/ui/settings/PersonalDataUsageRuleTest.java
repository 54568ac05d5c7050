/*
 * Checks SettingsPresenter.shouldShowPersonalDataUsage across five input combinations, building
 * each presenter with only the toggle lookup, the player and the pro flag set.
 */
package com.drabenex.preguntados.ui.settings;

import static org.junit.Assert.assertEquals;

import com.drabenex.ads.UserDetails;

import org.junit.Test;

import java.util.List;
import java.util.Set;

/** The settings screen offers the personal data usage access only to a restricted-free, non-pro player with both CMP toggles on. */
public class PersonalDataUsageRuleTest {

    @Test
    public void theAccessNeedsANonProUnrestrictedPlayerAndBothToggles() {
        List<String> both = List.of("is_cmp_consent_enabled", "is_cmp_reset_consent_enabled");
        // Only this first case shows the access; each case below changes a single input from it.
        assertEquals(true, shows(false, false, both));
        assertEquals(false, shows(true, false, both));
        assertEquals(false, shows(false, true, both));
        assertEquals(false, shows(false, false, List.of("is_cmp_consent_enabled")));
        assertEquals(false, shows(false, false, List.of("is_cmp_reset_consent_enabled")));
    }

    private static boolean shows(boolean pro, boolean restricted, List<String> toggles) {
        // toggles::contains serves as the toggle check, so a toggle is on exactly when its name is
        // in the list; the other four collaborators are null, so the rule must be decided without
        // them.
        return new SettingsPresenter(null, null, null, null, toggles::contains, player(restricted), pro)
                .shouldShowPersonalDataUsage();
    }

    /**
     * Only getIsRestricted varies; the other members return fixed values.
     */
    private static UserDetails player(boolean restricted) {
        return new UserDetails() {
            public long getUserId() { return 1; }
            public String getEterAgent() { return ""; }
            public String getABTag() { return null; }
            public Integer getDaysSinceJoin() { return null; }
            public boolean getIsRestricted() { return restricted; }
            public Set<String> getBITags() { return Set.of(); }
        };
    }
}
