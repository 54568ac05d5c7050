/*
 * Maps a numeric profile frame id to Android resource ids: one method picks the drawable that
 * shows the frame, the other picks the string holding its name. Both switch on the id narrowed to
 * int. Ids 1 to 28 each map to their own resource, and every other id falls through the default
 * label into case 1. Only the drawable lookup checks the global FrameToggle. When frames are
 * disabled, every id yields the empty-frame drawable, while the name lookup still returns the
 * per-id string.
 */
package com.drabenex.preguntados.frames.presentation.shop.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.frames.infraestructure.FrameToggle;

/**
 * Holds no state, so one instance can serve any number of callers.
 */
public class ProfileFrameResourceProvider {

    /**
     * Returns a drawable resource id. The toggle check runs first, so while frames are disabled
     * even a known id such as 7 gives empty_frame instead of its own image.
     */
    @DrawableRes
    public int getFrameImageResource(long profileFrameId) {
        if(FrameToggle.INSTANCE.isFrameDisabled()){
            return R.drawable.empty_frame;
        }

        // The long id is cast to int before matching. Because default shares the body of case 1,
        // an id of 0, 29 or a negative value returns frame_dona, the same as id 1.
        switch ((int)profileFrameId) {
            default:
            case 1:
                return R.drawable.frame_dona;
            case 2:
                return R.drawable.frame_pato;
            case 3:
                return R.drawable.frame_bandera;
            case 4:
                return R.drawable.frame_sombrero;
            case 5:
                return R.drawable.frame_salvavidas;
            case 6:
                return R.drawable.frame_pirata;
            case 7:
                return R.drawable.frame_flores;
            case 8:
                return R.drawable.frame_cowboy;
            case 9:
                return R.drawable.frame_vikingo;
            case 10:
                return R.drawable.frame_michelle;
            case 11:
                return R.drawable.frame_bandana;
            case 12:
                return R.drawable.frame_sombreroy;
            case 13:
                return R.drawable.frame_corona;
            case 14:
                return R.drawable.frame_mandala;
            case 15:
                return R.drawable.frame_willy;
            case 16:
                return R.drawable.frame_cap;
            case 17:
                return R.drawable.frame_campeon;
            case 18:
                return R.drawable.frame_gato;
            case 19:
                return R.drawable.frame_fantasmas;
            case 20:
                return R.drawable.frame_caramelos;
            case 21:
                return R.drawable.frame_calabaza;
            case 22:
                return R.drawable.frame_frankie;
            case 23:
                return R.drawable.frame_alien;
            case 24:
                return R.drawable.frame_guirnalda;
            case 25:
                return R.drawable.frame_gorro;
            case 26:
                return R.drawable.frame_rudolf;
            case 27:
                return R.drawable.frame_nieve;
            case 28:
                return R.drawable.frame_galletas;
        }
    }

    /**
     * Returns a string resource id with the same case layout as the image lookup, where id n gives
     * profile_frame_n. No toggle is checked here, so names resolve even while images are disabled.
     */
    @StringRes
    public int getFrameNameResource(long profileFrameId) {
        switch ((int)profileFrameId) {
            // Ids outside 1 to 28 land here and share case 1, so for example id 40 returns
            // profile_frame_1.
            default:
            case 1:
                return R.string.profile_frame_1;
            case 2:
                return R.string.profile_frame_2;
            case 3:
                return R.string.profile_frame_3;
            case 4:
                return R.string.profile_frame_4;
            case 5:
                return R.string.profile_frame_5;
            case 6:
                return R.string.profile_frame_6;
            case 7:
                return R.string.profile_frame_7;
            case 8:
                return R.string.profile_frame_8;
            case 9:
                return R.string.profile_frame_9;
            case 10:
                return R.string.profile_frame_10;
            case 11:
                return R.string.profile_frame_11;
            case 12:
                return R.string.profile_frame_12;
            case 13:
                return R.string.profile_frame_13;
            case 14:
                return R.string.profile_frame_14;
            case 15:
                return R.string.profile_frame_15;
            case 16:
                return R.string.profile_frame_16;
            case 17:
                return R.string.profile_frame_17;
            case 18:
                return R.string.profile_frame_18;
            case 19:
                return R.string.profile_frame_19;
            case 20:
                return R.string.profile_frame_20;
            case 21:
                return R.string.profile_frame_21;
            case 22:
                return R.string.profile_frame_22;
            case 23:
                return R.string.profile_frame_23;
            case 24:
                return R.string.profile_frame_24;
            case 25:
                return R.string.profile_frame_25;
            case 26:
                return R.string.profile_frame_26;
            case 27:
                return R.string.profile_frame_27;
            case 28:
                return R.string.profile_frame_28;
        }
    }
}
