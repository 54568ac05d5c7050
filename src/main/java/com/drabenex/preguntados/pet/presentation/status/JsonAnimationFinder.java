/*
 * A singleton that maps a pet's status to Lottie animation asset paths and supplies replacement
 * bitmaps for Lottie image assets. The idle, transition and extra lookups switch on the status in
 * AnimationData, and the extra lookup picks one of two clips at random for HAPPY. The badge lookup
 * takes a StatusViewData directly and returns null for statuses that have no badge.
 * findBitmapForImageAsset replaces only the asset with id image_0. It uses the tap-me icon for
 * ARRIVED, or a level base image when the V2 flag, read once through V2EnabledProvider, is on, and
 * returns null in every other case.
 */
package com.drabenex.preguntados.pet.presentation.status;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.LottieImageAsset;
import com.drabenex.preguntados.pet.R;

import java.util.List;
import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class JsonAnimationFinder {

    private final static String arrivedAnimationJson = "animation/pet_anim_arrived.json";
    private final static String goneIdleAnimationJson = "animation/pet_anim_starving_idle.json";
    private final static String happyIdleAnimationJson = "animation/pet_anim_happy_idle.json";
    private final static String hungryIdleAnimationJson = "animation/pet_anim_hungry_idle.json";
    private final static String hungryExtraAnimationJson = "animation/pet_anim_hungry_look_down.json";
    /**
     * HAPPY is the only status with more than one extra clip; findExtraJson chooses between these
     * two.
     */
    private final static List<String> happyExtraAnimationJsons = CollectionsKt.listOf(new String[]{"animation/pet_anim_happy_jumping.json", "animation/pet_anim_happy_looking.json"});
    private final static String hungryBadgeAnimationJson = "animation/pet_anim_badge_cookie.json";
    private final static String starvingAnimationJson = "animation/pet_anim_starving_idle.json";
    private final static String goneBadgeAnimationJson = "animation/pet_anim_badge_suitcase.json";
    private final static String comingAnimationJson = "animation/pet_anim_coming.json";
    private final static String cookieEarnedAnimationJson = "animation/pet_anim_cookie.json";
    public final static JsonAnimationFinder INSTANCE = new JsonAnimationFinder();
    /**
     * Read once on first use and then cached for the life of the singleton.
     */
    private final Lazy v2EnabledLazy;
    
    private JsonAnimationFinder() {
        this.v2EnabledLazy = LazyKt.lazy(V2EnabledProvider.INSTANCE);
    }
    
    public final String findExtraJson(AnimationData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String json;
        // Java jumps straight to the matching label, so placing default in the middle does not
        // change which case runs; it only throws for a status that has no case here.
        switch(data.getStatus()) {
            case HAPPY: {
                // A new index is drawn on every call: nextInt(2) gives 0 or 1, so repeated calls
                // can return either clip.
                int idx = this.randomIndex(happyExtraAnimationJsons);
                json = happyExtraAnimationJsons.get(idx);
                break;
            }
            
            case HUNGRY:
                json = hungryExtraAnimationJson;
                break;
            
            default:
                throw new NoWhenBranchMatchedException();
                
            // STARVING and GONE share the starving clip, while COMING and ARRIVED reuse their idle
            // clips as extras.
            case STARVING:
            case GONE:
                json = starvingAnimationJson;
                break;
            
            case COMING:
                json = comingAnimationJson;
                break;
            
            case ARRIVED:
                json = arrivedAnimationJson;
        }
        
        return json;
    }
    
    /**
     * One cookie clip is used, whatever the status.
     */
    public final String findFoodEarnedJson() {
        return cookieEarnedAnimationJson;
    }
    
    /**
     * HUNGRY and STARVING get the cookie badge and GONE gets the suitcase; HAPPY, COMING and
     * ARRIVED return null, so callers must handle null.
     */
    public final String findBadgeJson(StatusViewData status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        String json;
        switch(status) {
            case HUNGRY:
            case STARVING:
                json = hungryBadgeAnimationJson;
                break;
            
            case GONE:
                json = goneBadgeAnimationJson;
                break;
            
            default:
                json = null;
        }
        
        return json;
    }
    
    /**
     * Differs from findExtraJson only for HAPPY and HUNGRY, which use a fixed idle clip here.
     */
    public final String findIdleJson(AnimationData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String json;
        switch(data.getStatus()) {
            case HAPPY:
                json = happyIdleAnimationJson;
                break;
            
            case HUNGRY:
                json = hungryIdleAnimationJson;
                break;
            
            default:
                throw new NoWhenBranchMatchedException();
                
            case STARVING:
            case GONE:
                json = starvingAnimationJson;
                break;
            
            case COMING:
                json = comingAnimationJson;
                break;
            
            case ARRIVED:
                json = arrivedAnimationJson;
        }
        
        return json;
    }
    
    /**
     * Returns the same path as findIdleJson for every status.
     */
    public final String findTransitionJson(AnimationData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String json;
        switch(data.getStatus()) {
            case HAPPY:
                json = happyIdleAnimationJson;
                break;
            
            case HUNGRY:
                json = hungryIdleAnimationJson;
                break;
            
            default:
                throw new NoWhenBranchMatchedException();
                
            case STARVING:
            case GONE:
                json = starvingAnimationJson;
                break;
            
            case COMING:
                json = comingAnimationJson;
                break;
            
            case ARRIVED:
                json = arrivedAnimationJson;
        }
        
        return json;
    }
    
    /**
     * ARRIVED ignores the level, and every other status uses it, with a null level treated as 0,
     * which has no base image. Example: level 3, V2 on, asset image_0 of 200 by 150 gives
     * pet_base_level_3 scaled to 200 by 150.
     */
    public final Bitmap findBitmapForImageAsset(LottieImageAsset imageAsset, Resources resources, AnimationData data) {
        Intrinsics.checkParameterIsNotNull(imageAsset, "imageAsset");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Bitmap bitmap;
        switch (data.getStatus()) {
            case ARRIVED:
                bitmap = this.arrivedImageBitmap(imageAsset, resources);
                break;
            default: {
                Integer level = data.getLevel();
                if (level == null) {
                    level = 0;
                }
                
                bitmap = this.levelImageBitmap(level, imageAsset, resources);
                break;
            }
        }
        
        return bitmap;
    }
    
    /**
     * The list must not be empty, because nextInt(0) throws IllegalArgumentException.
     */
    private final int randomIndex(List<String> list) {
        Random random = new Random();
        return random.nextInt(list.size());
    }
    
    private final Bitmap arrivedImageBitmap(LottieImageAsset imageAsset, Resources resources) {
        // The icon is decoded before the id check, so it is decoded even when the method returns
        // null.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.pet_tap_me_icon);
        String assetId = imageAsset.getId();
        if (assetId != null) {
            // Both conditions must hold; only an id equal to "image_0" gets a bitmap.
            if (assetId.hashCode() == 1911933516 && assetId.equals("image_0")) {
                // A filter of false scales without bilinear filtering, and the size comes from the
                // asset's declared width and height.
                return Bitmap.createScaledBitmap(bitmap, imageAsset.getWidth(), imageAsset.getHeight(), false);
            }
        }
        
        return null;
    }
    
    private final Bitmap levelImageBitmap(int level, LottieImageAsset imageAsset, Resources resources) {
        // With V2 off, no level bitmap is produced for any level or asset id.
        if (!this.isV2Enabled()) {
            return null;
        } else {
            Bitmap bitmap = this.levelBaseBitmap(level, resources);
            if (bitmap != null) {
                Bitmap baseBitmap = bitmap;
                String assetId = imageAsset.getId();
                if (assetId != null) {
                    if (assetId.hashCode() == 1911933516 && assetId.equals("image_0")) {
                        bitmap = Bitmap.createScaledBitmap(baseBitmap, imageAsset.getWidth(), imageAsset.getHeight(), false);
                        return bitmap;
                    }
                }
            }
            
            bitmap = null;
            return bitmap;
        }
    }
    
    private final boolean isV2Enabled() {
        return ((Boolean)this.v2EnabledLazy.getValue()).booleanValue();
    }
    
    /**
     * Only levels 2 and 3 have a base image; levels 0, 1 and any other value give null.
     */
    private final Bitmap levelBaseBitmap(int level, Resources resources) {
        Bitmap bitmap;
        switch(level) {
            case 2:
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_2);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_3);
                break;
            default:
                bitmap = null;
        }
        
        return bitmap;
    }
}
