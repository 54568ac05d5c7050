/*
 * Static helpers that turn the device locale into a language code string and pick a flag drawable
 * for a language. Portuguese and English flags are adjusted by the nationality stored in
 * CredentialsManager.
 */
package com.drabenex.gamescommon.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.nationality.Nationality;

import java.util.Locale;

public class FlagUtils {

    @SuppressLint("DefaultLocale")
    public static String getLanguageDefault() {
        Locale defaultLocale = Locale.getDefault();
        String code = defaultLocale.getLanguage().toUpperCase();
        String country = defaultLocale.getCountry().toUpperCase();
        String ukCode = Locale.UK.getCountry();
        if(code.equals(Language.EN.name())) {
            if(country.equals(ukCode)) {
                code = Language.EN_UK.name();
            }
        } else if(code.equals(Language.PT.name())) {
            if(country.equals("BR")) {
                code = Language.PT_BR.name();
            }
        }
        return code;
    }

    public static int getLanguageFlag(Context context, LanguageResourceMapper languageResourceMapper) {
        // Without a stored nationality the mapper's own flag is returned. With one, Portuguese
        // shows Brazil's flag only for a BR nationality and Portugal's otherwise, and English
        // shows the US flag only for a US nationality and Britain's otherwise.
        int languageResource = languageResourceMapper.getFlagResource();
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        if(credentialsManager.getNationality()!=null){
            String lang =  languageResourceMapper.getCode().toString();
            String nationality = credentialsManager.getNationality().toString();
            if(lang.compareTo(Language.PT.name()) == 0){
                if(nationality.compareTo(Nationality.BR.name()) == 0){
                    languageResource = R.drawable.country_br;
                }else{
                    languageResource = R.drawable.country_pt;
                }
            } else if(lang.compareTo(Language.EN.name()) == 0){
                if(nationality.compareTo(Nationality.US.name()) == 0){
                    languageResource = R.drawable.country_us;
                }else{
                    languageResource = R.drawable.country_gb;
                }
            }
        }
        return languageResource;
    }

    public static int getLanguageFlag(Context context, Language language) {
        return getLanguageFlag(context, LanguageResourceMapper.getByCode(language));
    }
}
