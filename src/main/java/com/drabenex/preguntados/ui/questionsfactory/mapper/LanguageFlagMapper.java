/*
 * Maps each supported game language to the drawable of its flag. getByString parses a code string
 * into a Language, then scans the enum constants for one with that language. Any code that matches
 * none of them gets the English entry, whose flag is country_us.
 */
package com.drabenex.preguntados.ui.questionsfactory.mapper;

import androidx.annotation.DrawableRes;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;

public enum LanguageFlagMapper {
    ES(Language.ES, R.drawable.country_es), EN(Language.EN, R.drawable.country_us),
    FR(Language.FR, R.drawable.country_fr), DE(Language.DE, R.drawable.country_de),
    IT(Language.IT, R.drawable.country_it), CA(Language.CA, R.drawable.language_flag_catalan),
    PT(Language.PT, R.drawable.country_pt), RU(Language.RU, R.drawable.country_ru),
    NL(Language.NL, R.drawable.country_nl), JA(Language.JA, R.drawable.country_jp),
    AR(Language.AR, R.drawable.country_sa);

    private final Language code;
    /**
     * A drawable resource id, returned by getFlagResource.
     */
    private final int flag_resource;

    LanguageFlagMapper(Language code, int flag) {
        this.code = code;
        this.flag_resource = flag;
    }

    private static LanguageFlagMapper getDefault() {
        return EN;
    }

    /**
     * The loop compares with ==, which is enough because Language values are enum constants here.
     * Example: a code that parses to Language.FR returns FR; a code matching no constant returns
     * EN.
     */
    public static LanguageFlagMapper getByString(String code) {
        Language languageCode = Language.get(code, true);

        for (LanguageFlagMapper language : values()) {
            if (language.code == languageCode) {
                return language;
            }
        }

        return getDefault();
    }

    public Language getCode() {
        return code;
    }

    @DrawableRes
    public int getFlagResource() {
        return flag_resource;
    }
}
