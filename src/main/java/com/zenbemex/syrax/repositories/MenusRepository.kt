/*
 * CRUD access to Menu entities. The derived query returns the rows that match both grupo and
 * activo, sorted ascending by orden.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Menu
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface MenusRepository: CrudRepository<Menu,Int>{
    fun findAllByGrupoAndActivoOrderByOrden(grupo: String, activo: Boolean): List<Menu>
}
