/*
 * Each constant ties one Language to its name string and flag drawable resource ids, and getByCode
 * finds the row with a linear scan of values. The thirteen rows cover all thirteen Language
 * constants, so the lookup fails only if a language is added without a row.
 */
package com.drabenex.gamescommon.language;

import com.drabenex.gamescommon.R;

/**
 * The name (string) and flag (drawable) resources of each Language.
 */
public enum LanguageResourceMapper {
    /**
     * A new Language needs a row here, with its own resources, or getByCode throws for it.
     */
    AR(Language.AR, R.string.language_ar, R.drawable.flag_language_ar),
    CA(Language.CA, R.string.language_ca, R.drawable.flag_language_ca),
    DE(Language.DE, R.string.language_de, R.drawable.flag_language_de),
    EN(Language.EN, R.string.language_en, R.drawable.flag_language_en),
    EN_UK(Language.EN_UK, R.string.language_en_uk, R.drawable.flag_language_en_uk),
    ES(Language.ES, R.string.language_es, R.drawable.flag_language_es),
    FR(Language.FR, R.string.language_fr, R.drawable.flag_language_fr),
    IT(Language.IT, R.string.language_it, R.drawable.flag_language_it),
    JA(Language.JA, R.string.language_ja, R.drawable.flag_language_ja),
    NL(Language.NL, R.string.language_nl, R.drawable.flag_language_nl),
    PT(Language.PT, R.string.language_pt, R.drawable.flag_language_pt),
    PT_BR(Language.PT_BR, R.string.language_pt_br, R.drawable.flag_language_pt_br),
    RU(Language.RU, R.string.language_ru, R.drawable.flag_language_ru);

    private final Language code;
    private final int nameResource;
    private final int flagResource;

    LanguageResourceMapper(Language code, int nameResource, int flagResource) {
        this.code = code;
        this.nameResource = nameResource;
        this.flagResource = flagResource;
    }

    /**
     * The mapper of that language; a null language gives the one of Language.DEFAULT_LANGUAGE.
     */
    public static LanguageResourceMapper getByCode(Language language) {
        // For example getByCode(null) looks for EN and returns the EN row, with language_en and
        // flag_language_en.
        Language wanted = language != null ? language : Language.DEFAULT_LANGUAGE;
        for (LanguageResourceMapper mapper : values()) {
            if (mapper.code == wanted) {
                return mapper;
            }
        }
        // Reached only when no row holds the wanted language.
        throw new IllegalArgumentException("no resources for " + wanted);
    }

    public Language getCode() {
        return code;
    }

    public int getNameResource() {
        return nameResource;
    }

    public int getFlagResource() {
        return flagResource;
    }
}
