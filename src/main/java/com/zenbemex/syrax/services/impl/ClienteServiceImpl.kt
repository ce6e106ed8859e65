/*
 * Cliente service with Int ids: the interface comes from ClienteServiceAPI, the code from
 * GenericServiceImpl, and storage from getDao.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Cliente
import com.zenbemex.syrax.repositories.ClientesRepository
import com.zenbemex.syrax.services.api.ClienteServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class ClienteServiceImpl : GenericServiceImpl<Cliente, Int>(), ClienteServiceAPI {

    @Autowired
    private lateinit var repository: ClientesRepository

    /**
     * Valid only while ClientesRepository extends CrudRepository<Cliente, Int>; otherwise this
     * override fails to compile.
     */
    override fun getDao(): CrudRepository<Cliente, Int> = repository
}
