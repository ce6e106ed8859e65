/*
 * Spring service for Usuario entities with Int ids; its operations are inherited from
 * GenericServiceImpl and run on the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Usuario
import com.zenbemex.syrax.repositories.UsuariosRepository
import com.zenbemex.syrax.services.api.UsuarioServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class UsuarioServiceImpl : GenericServiceImpl<Usuario, Int>(), UsuarioServiceAPI {

    @Autowired
    private lateinit var repository: UsuariosRepository

    /**
     * Hands UsuariosRepository to the generic base class; it is valid only once Spring has
     * injected the field.
     */
    override fun getDao(): CrudRepository<Usuario, Int> = repository
}
