package com.drabenex.preguntados.gacha;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;

import java.util.List;

/**
 * Utility class to filter Gacha data from the server. It filters Machines and Series based on the data
 * validation and the existing resources.
 */
public class GachaDataFilter {

    /**
     * Filter the gacha series passed as parameters.
     *
     * @param context The android context used to access the resources
     * @param series  The received series to filter. The list is not modified.
     * @return A filtered list of gacha series
     */
    public static List<GachaSerieDTO> filterGachaSeries(Context context, List<GachaSerieDTO> series) {
        // Always returns a new list, so callers may change it without touching the input. The
        // series list must not be null.
        return GachaDataValidator.filterGachaSeries(context, series);
    }

    /**
     * Filter the gacha machines passed as parameters, keeping only the valid ones.
     *
     * @param gachaMachines The received gacha machines. The list is not modified.
     * @return A filtered list of gacha machines
     */
    public static List<GachaMachineDTO> filterGachaMachines(List<GachaMachineDTO> gachaMachines) {
        // Always returns a new list in input order. The machines list must not be null.
        return GachaDataValidator.validateGachaMachines(gachaMachines);
    }
}
