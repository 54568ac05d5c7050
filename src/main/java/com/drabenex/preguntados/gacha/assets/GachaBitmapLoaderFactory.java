/*
 * Creates BitmapLoader instances for gacha machine artwork and card envelopes. The constructor
 * resolves the "gacha" assets repository once and keeps its URL factory and assets version, which
 * every loader shares. Each public method builds a resource name from a fixed prefix, a name taken
 * from the machine or card type, and suffixes, and pairs it with pixel sizes read from dimension
 * resources at call time.
 */
package com.drabenex.preguntados.gacha.assets;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.DynamicAssetsRepositoryUrlFactory;
import com.drabenex.preguntados.assets.dynamic.UrlFactory;
import com.drabenex.preguntados.assets.dynamic.loader.BitmapLoader;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepository;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepositoryDirectory;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineCardType;

public class GachaBitmapLoaderFactory {

    /*************************************** ATTRIBUTES *************************************************/
    private final UrlFactory urlFactory;
    private final String assetsVersion;
    /**
     * Kept for the lifetime of the factory, handed to every loader it creates, and used to read
     * dimension resources on each call.
     */
    private Context mContext;

    /**
     * Name parts are joined as prefix, machine name, front or back, then optional block, e.g. a
     * machine named gold gives machine_gold_back_block.
     */
    private static final String MACHINE_NAME_PREFIX = "machine_";
    private static final String MACHINE_NAME_FRONT_SUFFIX = "_front";
    private static final String MACHINE_NAME_BACK_SUFFIX = "_back";
    private static final String MACHINE_NAME_BLOCK_SUFFIX = "_block";
    private static final String MACHINE_ENVELOPE_PREFIX = "envelope_";

    /*************************************** CONSTRUCTOR ************************************************/
    public GachaBitmapLoaderFactory(Context context) {
        super();
        mContext = context;
        // Looked up once here, so every loader from this factory shares one base URL and one
        // assets version.
        final AssetsRepository gachaAssetsRepository = new AssetsRepositoryDirectory().find("gacha");
        urlFactory = new DynamicAssetsRepositoryUrlFactory(gachaAssetsRepository.getBaseUrl());
        assetsVersion = gachaAssetsRepository.getAssetsVersion();
    }

    /*************************************** PRIVATE METHODS ********************************************/
    private BitmapLoader createBitmapLoader(String imagePreResource, int width, int height){
        return new BitmapLoader(mContext,
                                imagePreResource,
                                width,
                                height,
                                urlFactory,
                                assetsVersion);
    }

    /*************************************** PUBLIC METHODS *********************************************/
    public BitmapLoader createMachineBackImageViewLoader(GachaMachineDTO machineDTO) {
        // For a machine named gold this requests machine_gold_back at the gacha_machine_width by
        // gacha_machine_height size.
        return createBitmapLoader(MACHINE_NAME_PREFIX + machineDTO.getName() + MACHINE_NAME_BACK_SUFFIX,
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_width),
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_height));
    }

    public BitmapLoader createMachineEnvelopeImageViewLoader(IGachaMachineCardType cardType) {
        // Envelopes use their own size resources and name the image after the card type: envelope_
        // followed by getCardResourceName().
        return createBitmapLoader(MACHINE_ENVELOPE_PREFIX + cardType.getCardResourceName(),
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_envelope_width),
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_envelope_height));
    }

    public BitmapLoader createMachineFrontImageViewLoader(GachaMachineDTO machineDTO) {
        return createBitmapLoader(MACHINE_NAME_PREFIX + machineDTO.getName() + MACHINE_NAME_FRONT_SUFFIX,
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_width),
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_height));
    }

    public BitmapLoader createTemporalMachineBackBlockImageViewLoader(GachaMachineDTO machineDTO) {
        // Same size as the plain back image; only the _block suffix after _back differs.
        return createBitmapLoader(MACHINE_NAME_PREFIX + machineDTO.getName() + MACHINE_NAME_BACK_SUFFIX + MACHINE_NAME_BLOCK_SUFFIX,
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_width),
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_height));
    }

    public BitmapLoader createTemporalMachineFrontBlockImageViewLoader(GachaMachineDTO machineDTO) {
        // Mirrors the back block loader with _front in place of _back, giving
        // machine_gold_front_block for a machine named gold.
        return createBitmapLoader(MACHINE_NAME_PREFIX + machineDTO.getName() + MACHINE_NAME_FRONT_SUFFIX + MACHINE_NAME_BLOCK_SUFFIX,
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_width),
                                  mContext.getResources().getDimensionPixelSize(R.dimen.gacha_machine_height));
    }
}
