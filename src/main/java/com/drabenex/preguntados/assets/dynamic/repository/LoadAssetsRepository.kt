/*
 * Loads the asset repository list at most once per non-empty directory. invoke checks
 * AssetsRepositoryDirectory first, and only when it is empty chains client creation, the per-user
 * request and storage into one b_2.
 */
package com.drabenex.preguntados.assets.dynamic.repository

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.assets.dynamic.client.DynamicAssetsClient
import com.drabenex.preguntados.assets.dynamic.client.DynamicAssetsClientFactory
import com.drabenex.preguntados.datasource.dto.assets.AssetsConfigurationDto
import com.drabenex.preguntados.datasource.dto.assets.AssetsRepositoryDto
import ht.b_2
import ht.d0_2
import lt.g_2
import lt.o_2

class LoadAssetsRepository(private val credentialsManager: CredentialsManager) {

   /**
    * Any stored repository, even one, makes this return b_2.i() with no request built.
    */
   operator fun invoke(): b_2 {

       return if (hasRepositories()) {
           b_2.i()
       } else {
           // The chained lambdas resolve a client, request with the id currently held by
           // credentialsManager, and pass the returned configuration to storeRepositories.
           d0_2.v { resolveClient() }
                   .q(o_2 { client: DynamicAssetsClient -> client.getAssetsRepositories(credentialsManager.getUserId()) })
                   .i(g_2 { it: AssetsConfigurationDto -> storeRepositories(it) })
                   .x()
       }
   }


    fun resolveClient(): DynamicAssetsClient {
        return DynamicAssetsClientFactory.createClient()()
    }

    /**
     * A fresh AssetsRepositoryDirectory is asked each time, so the check reflects whatever that
     * directory reports at call time.
     */
    fun hasRepositories(): Boolean {
        return AssetsRepositoryDirectory().getRepositoriesCount() != 0
    }

    /**
     * A null repositoryDtoList leaves the directory untouched, while an empty list is still passed
     * to setRepositories.
     */
    fun storeRepositories(dto: AssetsConfigurationDto) {
        dto.repositoryDtoList?.let { repositoriesDto ->
            AssetsRepositoryDirectory().setRepositories(toRepositories(repositoriesDto))
        }
    }

    /**
     * Keeps the DTO order and turns lastModifiedTime into text, so a value of 1500 is stored as
     * "1500".
     */
    fun toRepositories(repositoriesDto: List<AssetsRepositoryDto>): List<AssetsRepository> {
        val assetsRepositories = mutableListOf<AssetsRepository>()
        repositoriesDto.forEach { repositoryDto ->
            assetsRepositories.add(
                    AssetsRepository(repositoryDto.name, repositoryDto.baseUrl, repositoryDto.lastModifiedTime.toString())
            )
        }
        return assetsRepositories
    }

}
