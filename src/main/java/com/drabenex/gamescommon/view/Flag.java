/*
 * Holds the view ids, resource ids and language for one entry in a language flag list. Each
 * constructor fills only the ids it takes and leaves the rest at 0 or null. A setLanguage variant
 * later copies the code, language, name resource and flag drawable from a LanguageResourceMapper.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.nationality.Nationality;

public class Flag {
    public int imageViewId ;
    public int textResourceId;
    public String code;
    public int flagResourceId;
    public int textResourceString;
    public int tickResourceId;
    public Language language;



    public Flag(int imageResId, int textResId) {
        super();
        this.imageViewId = imageResId;
        this.textResourceId = textResId;
    }

    public Flag(int imageResId, int textResId, int tickResId) {
        super();
        this.imageViewId = imageResId;
        this.textResourceId = textResId;
        this.tickResourceId = tickResId;
    }

    public Flag(int imageViewId, int textResourceId, String code, int flagResourceId,
                int textResourceString, int tickResourceId) {
        super();
        this.code = code;
        this.flagResourceId = flagResourceId;
        this.imageViewId = imageViewId;
        this.textResourceId = textResourceId;
        this.textResourceString = textResourceString;
        this.tickResourceId = tickResourceId;
    }


    /**
     * Starts from the mapper's flag and overrides it only when a nationality is stored. Portuguese
     * shows the Portugal flag for a PT nationality and Brazil's for any other; English shows the
     * US flag for a US nationality and Britain's for any other. Other languages keep the mapper's
     * flag.
     */
    private int resolveFlagResource(Context context, LanguageResourceMapper languageResourceMapper) {

        int languageResource = languageResourceMapper.getFlagResource();
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        if(credentialsManager.getNationality()!=null){
            String lang =  languageResourceMapper.getCode().toString();
            String nationality = credentialsManager.getNationality().toString();
            if(lang.compareTo(Language.PT.name()) == 0){
                if(nationality.compareTo(Nationality.PT.name()) == 0){
                    languageResource = R.drawable.country_pt;
                }else{
                    languageResource = R.drawable.country_br;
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

            @Override
    public boolean equals(Object o) {

        Flag item = (Flag) o;
        return code.equals(item.code);
    }

    /**
     * Uses the mapper's flag drawable as it is, with no nationality check.
     */
    public void setLanguage(LanguageResourceMapper languageResourceMapper) {
        code = languageResourceMapper.getCode().name();
        language = languageResourceMapper.getCode();
        flagResourceId = languageResourceMapper.getFlagResource();
        textResourceString = languageResourceMapper.getNameResource();

    }

    /**
     * Sets the same fields as the other variant, but the flag drawable depends on the stored
     * nationality.
     */
    public void setLanguage(Context context, LanguageResourceMapper languageResourceMapper) {

        code = languageResourceMapper.getCode().name();
        language = languageResourceMapper.getCode();
        flagResourceId = resolveFlagResource(context, languageResourceMapper);
        textResourceString = languageResourceMapper.getNameResource();
    }
}
