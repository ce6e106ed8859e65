/*
 * Spring service for Categoria records identified by Int, built entirely on GenericServiceImpl
 * plus one injected repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Categoria
import com.zenbemex.syrax.repositories.CategoriasRepository
import com.zenbemex.syrax.services.api.CategoriaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CategoriaServiceImpl : GenericServiceImpl<Categoria, Int>(), CategoriaServiceAPI {

    /**
     * Filled in by Spring after construction. Startup fails if no CategoriasRepository bean can be
     * found.
     */
    @Autowired
    private lateinit var repository: CategoriasRepository

    override fun getDao(): CrudRepository<Categoria, Int> = repository
}
