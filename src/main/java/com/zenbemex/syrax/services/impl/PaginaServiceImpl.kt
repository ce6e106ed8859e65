/*
 * Spring service for Pagina entities with Int ids; all of its behaviour is inherited from
 * GenericServiceImpl over the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Pagina
import com.zenbemex.syrax.repositories.PaginasRepository
import com.zenbemex.syrax.services.api.PaginaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class PaginaServiceImpl : GenericServiceImpl<Pagina, Int>(), PaginaServiceAPI {

    @Autowired
    private lateinit var repository: PaginasRepository

    /**
     * Hands PaginasRepository to the base class as its CrudRepository, which is valid only once
     * Spring has injected the field.
     */
    override fun getDao(): CrudRepository<Pagina, Int> = repository
}
