package com.drabenex.preguntados.shop.domain.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import f.b.r;

import java.util.List;

public interface Products {

    /**
     * Single lookup by id; each findAll variant returns its matches as one list.
     */
    r<Product> find(String productId);

    r<List<Product>> findAll();

    r<List<Product>> findAllCoins();

    r<List<Product>> findAllCredits();

    r<List<Product>> findAllFeatures();

    r<List<Product>> findAllGems();

    r<List<Product>> findAllLives();

    r<List<Product>> findAllPiggyBanks();

    r<List<Product>> findAllRightAnswers();

}
