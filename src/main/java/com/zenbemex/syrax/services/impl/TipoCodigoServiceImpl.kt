/*
 * Spring service for TipoCodigo entities with Int ids; GenericServiceImpl supplies the behaviour,
 * and the repository below supplies the storage.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoCodigo
import com.zenbemex.syrax.repositories.TiposCodigoRepository
import com.zenbemex.syrax.services.api.TipoCodigoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoCodigoServiceImpl : GenericServiceImpl<TipoCodigo, Int>(), TipoCodigoServiceAPI {

    /**
     * Spring injects this lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: TiposCodigoRepository

    override fun getDao(): CrudRepository<TipoCodigo, Int> = repository
}
