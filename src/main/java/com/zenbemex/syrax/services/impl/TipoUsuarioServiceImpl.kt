/*
 * Spring service for TipoUsuario entities with Int ids; its behaviour comes from
 * GenericServiceImpl and runs on TiposUsuarioRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoUsuario
import com.zenbemex.syrax.repositories.TiposUsuarioRepository
import com.zenbemex.syrax.services.api.TipoUsuarioServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoUsuarioServiceImpl : GenericServiceImpl<TipoUsuario, Int>(), TipoUsuarioServiceAPI {

    @Autowired
    private lateinit var repository: TiposUsuarioRepository

    /**
     * Gives the base class its CrudRepository; it reads the lateinit field, so it depends on
     * injection having run.
     */
    override fun getDao(): CrudRepository<TipoUsuario, Int> = repository
}
