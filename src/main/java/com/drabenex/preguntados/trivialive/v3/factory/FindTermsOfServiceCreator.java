/*
 * Builds the terms-of-service lookup action on top of RepositoryFactory's API-backed terms
 * repository, which is the only use of the stored context. ActionFactory.findTermsOfService passes
 * this creator to InstanceCache.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.toc.core.action.FindTermsOfService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class FindTermsOfServiceCreator implements InstanceCache.CreateInstance<FindTermsOfService> {
    final Context context;

    FindTermsOfServiceCreator(Context context) {
        this.context = context;
    }

    @Override
    public final FindTermsOfService run() {
        return new FindTermsOfService(RepositoryFactory.INSTANCE.apiTermsOfServiceRepository$trivialive_release(this.context));
    }
}
