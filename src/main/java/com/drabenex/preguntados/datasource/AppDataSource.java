package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.dto.LivesDTO;

/**
 * The app's data as the older shop's lives tab reads it: the user's lives, their limit and whether
 * they are unlimited, from the stored lives and the wallet's LIVES balance.
 */
public class AppDataSource {

    public LivesDTO getLives() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        LivesDTO livesDTO = new LivesDTO();
        livesDTO.setQuantity((int) LivesInstanceProvider.providePreguntadosEconomyService().find("LIVES"));
        livesDTO.setMax(lives.getLimitOfLives());
        livesDTO.setUnlimited(lives.hasUnlimitedLives());
        return livesDTO;
    }
}
