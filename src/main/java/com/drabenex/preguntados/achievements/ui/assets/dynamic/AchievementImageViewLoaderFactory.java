/*
 * Builds ImageViewLoader instances that fetch an achievement's picture from the dynamic assets
 * repository named "achievements". The constructor looks the repository up once and keeps its base
 * URL, wrapped in a URL factory, and its assets version. Both create methods then use the same
 * asset name, each with its own pixel sizes taken from dimension resources. The small variant also
 * adds a drawable modifier that greys out achievements not yet obtained.
 */
package com.drabenex.preguntados.achievements.ui.assets.dynamic;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.DynamicAssetsRepositoryUrlFactory;
import com.drabenex.preguntados.assets.dynamic.UrlFactory;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepository;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepositoryDirectory;

public class AchievementImageViewLoaderFactory {

    private static final String ACHIEVEMENT_NAME_PREFIX = "achievement_";

    private final AchievementDTO achievementDTO;

    private final ImageView imageView;
    private final UrlFactory urlFactory;
    private final String assetsVersion;

    public AchievementImageViewLoaderFactory(ImageView imageView, AchievementDTO achievementDTO) {
        this.imageView = imageView;
        this.achievementDTO = achievementDTO;

        AssetsRepository assetsRepository = new AssetsRepositoryDirectory().find("achievements");
        this.urlFactory = new DynamicAssetsRepositoryUrlFactory(assetsRepository.getBaseUrl());
        this.assetsVersion = assetsRepository.getAssetsVersion();
    }

    public ImageViewLoader createBigAchievementImageViewLoader() {
        // Asset names are the prefix plus the achievement id, so id 42 gives "achievement_42".
        String assetName = ACHIEVEMENT_NAME_PREFIX + achievementDTO.getId();

        // Width and height come from the pop-up dimension resources, converted to whole pixels for
        // the current screen density.
        return new ImageViewLoader(
                imageView,
                assetName,
                imageView.getResources().getDimensionPixelSize(R.dimen.achievement_image_popup_width),
                imageView.getResources().getDimensionPixelSize(R.dimen.achievement_image_popup_height),
                urlFactory,
                assetsVersion
        );
    }

    public ImageViewLoader createSmallAchievementImageViewLoader() {
        String assetName = ACHIEVEMENT_NAME_PREFIX + achievementDTO.getId();

        ImageViewLoader imageViewLoader =  new ImageViewLoader(
                imageView,
                assetName,
                imageView.getResources().getDimensionPixelSize(R.dimen.achievement_image_width),
                imageView.getResources().getDimensionPixelSize(R.dimen.achievement_image_height),
                urlFactory,
                assetsVersion
        );
        // Applied to the loaded bitmap; SRC_ATOP paints the light grey only over the picture's
        // opaque pixels, so the shape stays visible while its colour is lost.
        imageViewLoader.setDrawableModifier(new ImageViewLoader.DrawableModifier() {
            @Override
            public void apply(Context context, BitmapDrawable drawable) {
                if (achievementDTO.getStatus() == AchievementDTO.Status.NOT_OBTAINED) {
                    drawable.setColorFilter(context.getResources().getColor(R.color.grayVeryLight), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Clears any earlier filter so an obtained achievement shows in full colour.
                    drawable.setColorFilter(null);
                }
            }
        });
        return imageViewLoader;
    }
}
