/*
 * Stores lives through DtoPersistenceManager under one key, but reads the lives count from the
 * Wallet's LIVES currency rather than from the stored DTO. find combines the stored DTO, the
 * stored app config and the wallet amount into a Lives. put writes only the fields that
 * LivesAdapter.toDto copies, and the count is not among them. remove deletes the stored lives DTO.
 */
package com.drabenex.preguntados.core.infrastructure.lives;

import com.annimon.stream.Optional;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.datasource.dto.LivesDTO;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.wallet.Wallet;

public class DiskLivesRepository implements LivesRepository {

    private static final String LIVES_PERSISTENCE_KEY = "com.drabenex.preguntados.LIVES";
    private static final String LIVES_KEY = "LIVES";
    /**
     * The app config is read from its own key, which this class never writes.
     */
    private static final String APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG";

    private final DtoPersistenceManager dtoPersistenceManager;
    private final LivesAdapter livesAdapter;

    public DiskLivesRepository(DtoPersistenceManager dtoPersistenceManager, LivesAdapter livesAdapter) {
        this.dtoPersistenceManager = dtoPersistenceManager;
        this.livesAdapter = livesAdapter;
    }

    @Override
    public Optional<Lives> find() {
        final LivesDTO livesDto = dtoPersistenceManager.getDto(LIVES_PERSISTENCE_KEY, LivesDTO.class);
        final PreguntadosAppConfigDTO appConfigDto = dtoPersistenceManager.getDto(APP_CONFIG_DTO_KEY, PreguntadosAppConfigDTO.class);
        // When lives are disabled, find returns Optional.empty() and the wallet is never read.
        return isLivesDisabled(livesDto, appConfigDto)
                ? Optional.empty()
                : loadLives(livesDto, appConfigDto);
    }

    @Override
    public void put(Lives lives) {
        // The next increment written is getTimeToNextLifeInSeconds. At full lives that is the
        // whole interval, not the running countdown.
        LivesDTO livesDTO = livesAdapter.toDto(lives);
        dtoPersistenceManager.persistDto(LIVES_PERSISTENCE_KEY, livesDTO);
    }

    @Override
    public void remove() {
        dtoPersistenceManager.removeDto(LIVES_PERSISTENCE_KEY);
    }

    // The current number of lives is read from the wallet
    public final Optional<Lives> loadLives(LivesDTO livesDto, PreguntadosAppConfigDTO appConfigDto) {
        // The DTO's own quantity is ignored here. The count comes only from the wallet amount,
        // cast to int.
        int numberOfLives = (int) Wallet.findCurrency(new Wallet.TypeData(LIVES_KEY)).getAmount();
        // ofNullable over a new object always gives a present Optional. The refill interval comes
        // from the app config, not from the lives DTO.
        return Optional.ofNullable(new LivesAdapter().createLives(livesDto, appConfigDto.getLivesConfig(), numberOfLives));
    }

    /**
     * For example, a stored max of 0 disables lives even when the app config has a lives config.
     */
    public final boolean isLivesDisabled(LivesDTO livesDto, PreguntadosAppConfigDTO appConfigDto) {
        return livesDto.getMax() == 0 || appConfigDto.getLivesConfig() == null;
    }
}
