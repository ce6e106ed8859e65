/*
 * Spring service for Dispositivo, keyed by String rather than Int, with all behaviour inherited
 * from GenericServiceImpl.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Dispositivo
import com.zenbemex.syrax.repositories.DispositivoRepository
import com.zenbemex.syrax.services.api.DispositivoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class DispositivoServiceImpl : GenericServiceImpl<Dispositivo, String>(), DispositivoServiceAPI {

    @Autowired
    private lateinit var repository: DispositivoRepository

    /**
     * Keeps the String id type aligned with DispositivoRepository; a mismatch stops this override
     * from compiling.
     */
    override fun getDao(): CrudRepository<Dispositivo, String> = repository
}
