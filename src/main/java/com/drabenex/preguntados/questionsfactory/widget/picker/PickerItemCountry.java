/*
 * Wraps a Country as a picker row. Both row values are looked up through
 * CountryResourceMapper.getByCode on each call, and getCountry returns the picked region to the
 * selection listener's caller.
 */
package com.drabenex.preguntados.questionsfactory.widget.picker;

import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.utils.CountryResourceMapper;

/**
 * A region of the question factory's region picker: its flag and name.
 */
public class PickerItemCountry implements PickerItem {

    private final Country country;

    public PickerItemCountry(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public int getIconResource() {
        // The flag and the name use separate lookups, so drawing a row queries the mapper twice.
        return CountryResourceMapper.getByCode(country).getFlagResource();
    }

    @Override
    public int getNameResource() {
        return CountryResourceMapper.getByCode(country).getNameResource();
    }
}
