/*
 * Spring service for Horario records with Int ids. getDao is its only own member besides the
 * injected repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Horario
import com.zenbemex.syrax.repositories.HorariosRepository
import com.zenbemex.syrax.services.api.HorarioServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class HorarioServiceImpl : GenericServiceImpl<Horario, Int>(), HorarioServiceAPI {

    /**
     * Autowired by type after the bean exists; if no matching bean exists, startup fails.
     */
    @Autowired
    private lateinit var repository: HorariosRepository

    override fun getDao(): CrudRepository<Horario, Int> = repository
}
