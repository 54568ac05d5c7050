package com.drabenex.ads.core.domain;

import f.d0.c_2;

import java.util.List;

public interface AdSpaceConfigurations {
    Object findAll(c_2<? super List<AdSpaceConfiguration>> completion);
}
