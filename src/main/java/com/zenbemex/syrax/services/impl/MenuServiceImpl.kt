/*
 * Spring service for Menu entities with Int ids; its operations are inherited from
 * GenericServiceImpl, which is given the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Menu
import com.zenbemex.syrax.repositories.MenusRepository
import com.zenbemex.syrax.services.api.MenuServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class MenuServiceImpl : GenericServiceImpl<Menu, Int>(), MenuServiceAPI {

    /**
     * Spring injects this after construction, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: MenusRepository

    override fun getDao(): CrudRepository<Menu, Int> = repository
}
