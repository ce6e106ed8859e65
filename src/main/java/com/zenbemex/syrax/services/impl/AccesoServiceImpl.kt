/*
 * Spring service bean for Acceso keyed by AccesoId; the inherited GenericServiceImpl logic reaches
 * storage only through getDao.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Acceso
import com.zenbemex.syrax.models.unique.AccesoId
import com.zenbemex.syrax.repositories.AccesosRepository
import com.zenbemex.syrax.services.api.AccesoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class AccesoServiceImpl : GenericServiceImpl<Acceso, AccesoId>(), AccesoServiceAPI {

    /**
     * Injected after construction, so touching it earlier, as from an init block, throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: AccesosRepository

    override fun getDao(): CrudRepository<Acceso, AccesoId> = repository
}
