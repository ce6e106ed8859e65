/*
 * Service bean for DatoBancario with Int ids, reusing the generic implementation and supplying
 * DatosBancariosRepository as its storage.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.DatoBancario
import com.zenbemex.syrax.repositories.DatosBancariosRepository
import com.zenbemex.syrax.services.api.DatoBancarioServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class DatoBancarioServiceImpl : GenericServiceImpl<DatoBancario, Int>(), DatoBancarioServiceAPI {

    @Autowired
    private lateinit var repository: DatosBancariosRepository

    /**
     * Compiles only while DatosBancariosRepository is a CrudRepository<DatoBancario, Int>;
     * changing the id type breaks it.
     */
    override fun getDao(): CrudRepository<DatoBancario, Int> = repository
}
