/*
 * Spring service for PreguntaFrecuente entities with Int ids; GenericServiceImpl provides the
 * operations, and this class only picks their repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.PreguntaFrecuente
import com.zenbemex.syrax.repositories.PreguntasFrecuentesRepository
import com.zenbemex.syrax.services.api.PreguntaFrecuenteServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class PreguntaFrecuenteServiceImpl : GenericServiceImpl<PreguntaFrecuente, Int>(), PreguntaFrecuenteServiceAPI {

    @Autowired
    private lateinit var repository: PreguntasFrecuentesRepository

    /**
     * The generic base class obtains its CrudRepository from this override; it reads the lateinit
     * field, so it depends on injection having run.
     */
    override fun getDao(): CrudRepository<PreguntaFrecuente, Int> = repository
}
