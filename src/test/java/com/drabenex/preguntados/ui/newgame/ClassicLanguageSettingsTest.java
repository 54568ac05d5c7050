/*
 * Checks that the classic language settings fall back on the device locale when no language was
 * saved, first under the UK locale and then under a Brazilian one.
 */
package com.drabenex.preguntados.ui.newgame;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.language.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ClassicLanguageSettingsTest {

    @Test
    public void aBritishOrBrazilianDeviceWithNoSavedLanguageGetsItsVariant() {
        // The default locale belongs to the whole process, so it is saved here and put back in the
        // finally block; otherwise later tests would run under Brazilian Portuguese.
        Locale previous = Locale.getDefault();
        // One settings object answers both checks, so the test needs the locale to be read on each
        // call rather than once at construction.
        ClassicLanguageSettings settings = new ClassicLanguageSettings(RuntimeEnvironment.getApplication());
        try {
            Locale.setDefault(Locale.UK);
            assertEquals(Language.EN_UK, settings.getLastPlayedLanguage());
            Locale.setDefault(new Locale("pt", "BR"));
            assertEquals(Language.PT_BR, settings.getLastPlayedLanguage());
        } finally {
            Locale.setDefault(previous);
        }
    }
}
