/*
 * Forwards brag id updates from the ranking core to BragModule, supplying the Android Context
 * captured at construction; it keeps no other state.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import android.content.Context;

import com.drabenex.preguntados.brags.BragModule;
import com.drabenex.preguntados.ranking.v2.core.service.BragIdService;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleBragIdService implements BragIdService {

	private final Context context;


	public ModuleBragIdService(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");

		this.context = context;
	}

	@Override
	public void updateBragId(String bragId) {
		Intrinsics.checkParameterIsNotNull(bragId, "bragId");

		BragModule.updateBragId(context, bragId);
	}
}
