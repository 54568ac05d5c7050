package com.drabenex.preguntados.gacha;

import android.content.Context;
import android.content.res.TypedArray;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.machines.mapper.GachaMachineMapperProvider;
import com.drabenex.utils.Logger;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Validates all the data sources received from the Gacha server
 */
public class GachaDataValidator {
    /**
     * A serie is valid only with exactly this many cards; 5 or 7 cards both fail.
     */
    private static final int GACHA_SERIE_LENGTH = 6;
    /**
     * Filled from R.array.gacha_series on the first id check and kept for the life of the process.
     */
    private static Set<Long> gachaSerieIds;

    /**
     * Validates a serie. It checks if it has a valid id and a full card collection.
     *
     * @param context context to access the resources
     * @param serie   The serie to analyze
     * @return true if it has a valid ID and a full card collection, false otherwise
     */
    private static boolean isValidSerie(Context context, GachaSerieDTO serie) {
        return isAValidSerieId(context, serie.getId())
                && hasFullCardCollection(serie);
    }

    /**
     * Drops the series that have an unknown id or an incomplete card collection.
     *
     * @param context context to access the resources
     * @param series  the series to filter. The original list isn't modified
     * @return a filtered list of gacha series
     */
    public static List<GachaSerieDTO> filterGachaSeries(Context context, List<GachaSerieDTO> series) {
        List<GachaSerieDTO> filteredGachaSeries = new ArrayList<>();
        for (GachaSerieDTO serie : series) {
            if (isValidSerie(context, serie)) {
                filteredGachaSeries.add(serie);
            }
        }
        return filteredGachaSeries;
    }

    /**
     * Checks if the serie id exists in the gacha_series resource array.
     *
     * @param context context to access the resources
     * @param id      The serie id to search
     * @return true if the id is 0 or exists in the resource array, otherwise returns false
     */
    public static boolean isAValidSerieId(Context context, long id) {
        // Only the first call reads the resource array, so the context matters only once.
        if (gachaSerieIds == null) {
            TypedArray gachaSeries = context.getResources().obtainTypedArray(R.array.gacha_series);
            gachaSerieIds = parseSerieIds(gachaSeries);
            gachaSeries.recycle();
        }
        // Id 0 passes without a lookup.
        return id == 0 || gachaSerieIds.contains(id);
    }

    /**
     * Validate a list of GachaValue of any type with the rule: isValid() == true && its compare id
     * is included in the ids of "validCompares".
     *
     * @param gachaData     Gacha data list to filter
     * @param validCompares List of valid values to check if the Gacha values are included
     * @param <N>           Type of the compared ids
     * @param <T>           GachaValue with ids of type N
     * @param <E>           GachaValidValues with ids of type N
     * @return Filtered GachaValue list, empty if any of the lists is null
     */
    public static <N, T extends GachaValue<N>, E extends GachaValidValues<N>> List<T> validateGachaData(List<T> gachaData,
                                                                                                        List<E> validCompares) {
        List<N> validIds = new ArrayList<>();
        List<T> result = new ArrayList<>();
        if (gachaData == null || validCompares == null) {
            return result;
        }
        // Ids are kept in a list, so each lookup is linear. For example, 100 items against 20
        // valid ids take up to 2000 comparisons.
        for (E validValue : validCompares) {
            validIds.add(validValue.getGachaValidCompareId());
        }
        for (T gachaCompare : gachaData) {
            // Both conditions must hold. Matching uses equals, so boxed ids such as Long compare
            // by value.
            if (validIds.contains(gachaCompare.getGachaCompareId()) && gachaCompare.isValid()) {
                result.add(gachaCompare);
            }
        }
        return result;
    }

    /**
     * Validates the gacha machines and returns a filtered list.
     *
     * @param machines The received list of GachaMachine to filter
     * @return a new list of valid GachaMachines
     */
    public static List<GachaMachineDTO> validateGachaMachines(List<GachaMachineDTO> machines) {
        List<GachaMachineDTO> filteredMachines = new ArrayList<>();
        for (GachaMachineDTO machineDTO : machines) {
            // Validity is decided by the mapper provider, and input order is kept.
            if (GachaMachineMapperProvider.isValidMachine(machineDTO)) {
                filteredMachines.add(machineDTO);
            }
        }
        return filteredMachines;
    }

    private static boolean hasFullCardCollection(GachaSerieDTO serie) {
        List<GachaCardDTO> cards = serie.getCardCollection();
        if (cards.size() != GACHA_SERIE_LENGTH) {
            return false;
        }
        return true;
    }

    /**
     * Parses the array resource into a Java set of values
     *
     * @param gachaSeries Array from the resource file
     * @return A set of long ids
     */
    private static Set<Long> parseSerieIds(TypedArray gachaSeries) {
        Set<Long> seriesIds = new HashSet<>();
        // A malformed entry, for example "12a" or a missing string, is logged and skipped, so one
        // bad entry does not discard the other ids.
        for (int i = 0; i < gachaSeries.length(); i++) {
            try {
                String id = gachaSeries.getString(i);
                seriesIds.add(Long.parseLong(id));
            } catch (Exception e) {
                Logger.e("GachaDataValidator", "id mal formado");
            }
        }
        return seriesIds;
    }

    public interface GachaResourceValue {
        /**
         * Gets the gacha resource name.
         *
         * @return the resource name
         */
        String getGachaResourceName();

        /**
         * If it's necessary to check for this data, it should return 'true'
         *
         * @return 'true' if resources needs to be checked
         */
        boolean needValidate();

        /**
         * Called when the validation fails.
         */
        void onInvalidData();

        boolean addOnInvalidateState();
    }

    public interface GachaValidValues<T> {
        T getGachaValidCompareId();
    }

    public interface GachaValue<T> {
        T getGachaCompareId();

        boolean isValid();
    }

    public interface GachaResourcesList<T extends GachaResourceValue> {
        /**
         * Passes each card to the given callback.
         *
         * @param callBack Callback that receives each value.
         */
        void forEachCard(Consumer<T> callBack);
    }
}
