/*
 * Maps each supported Language to a drawable flag resource, so a language code string can be
 * turned into a flag image: getByString resolves the string through Language.get, scans the
 * constants, and falls back to English when nothing matches.
 */
package com.drabenex.preguntados.questionsfactory.mapper;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;

public enum LanguageFlagMapper {
    ES(Language.ES, R.drawable.country_es),
    /**
     * English shows the US flag drawable, and Catalan below uses a language flag rather than a
     * country flag.
     */
    EN(Language.EN, R.drawable.country_us),
    FR(Language.FR, R.drawable.country_fr),
    DE(Language.DE, R.drawable.country_de),
    IT(Language.IT, R.drawable.country_it),
    CA(Language.CA, R.drawable.language_flag_catalan),
    PT(Language.PT, R.drawable.country_pt),
    RU(Language.RU, R.drawable.country_ru),
    NL(Language.NL, R.drawable.country_nl),
    JA(Language.JA, R.drawable.country_jp),
    AR(Language.AR, R.drawable.country_sa);

    private final Language code;
    private final int flag_resource;

    LanguageFlagMapper(final Language code, final int flag_resource) {
        this.code = code;
        this.flag_resource = flag_resource;
    }

    private static LanguageFlagMapper getDefault() {
        return EN;
    }

    public static LanguageFlagMapper getByString(String languageCode) {
        // The match is by identity on the resolved Language, so a code that resolves to no
        // constant here, or to null, ends in the English fallback.
        Language language = Language.get(languageCode, true);
        for (LanguageFlagMapper current : values()) {
            if (current.code == language) {
                return current;
            }
        }
        return getDefault();
    }

    public Language getCode() {
        return this.code;
    }

    public int getFlagResource() {
        return this.flag_resource;
    }
}
