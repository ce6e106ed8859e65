/*
 * Spring service for TipoCategoria entities with Int ids; GenericServiceImpl provides the
 * operations, and this class only chooses their repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoCategoria
import com.zenbemex.syrax.repositories.TiposCategoriaRepository
import com.zenbemex.syrax.services.api.TipoCategoriaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoCategoriaServiceImpl : GenericServiceImpl<TipoCategoria, Int>(), TipoCategoriaServiceAPI {

    /**
     * Spring fills this lateinit field, so any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: TiposCategoriaRepository

    override fun getDao(): CrudRepository<TipoCategoria, Int> = repository
}
