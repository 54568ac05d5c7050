/*
 * Read-only card model filled from JSON by Gson and returned inside RetrieveGachaCard. Every field
 * is a reference type (Integer, Boolean, String or GachaCardBoost), so a key missing from the
 * payload reads back as null. Callers must check for null before unboxing.
 */
package com.drabenex.preguntados.model;

import com.google.gson.annotations.SerializedName;

public class GachaCard {

    private Integer id;
    private String number;
    private String name;
    private String rarity;
    private Integer occurrences;
    private Boolean bought;
    private String type;
    private GachaCardBoost boost;

    /**
     * Read from the JSON key is_new rather than from the field name.
     */
    @SerializedName("is_new")
    private Boolean isNew;


    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getRarity() {
        return rarity;
    }

    public Integer getOccurrences() {
        return occurrences;
    }

    public Boolean getBought() {
        return bought;
    }

    public String getType() {
        return type;
    }

    public GachaCardBoost getBoost() {
        return boost;
    }

    public Boolean getIsNew() {
        return isNew;
    }

}
