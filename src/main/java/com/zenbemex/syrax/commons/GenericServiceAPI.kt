/*
 * Declares the generic CRUD contract for a DTO entity type keyed by a serializable id. Each write
 * comes in single and list forms, and getEntity returns an Optional, so a missing id needs no null
 * check.
 */
package com.zenbemex.syrax.commons

import com.zenbemex.syrax.models.DTO
import java.io.Serializable
import java.util.Optional

/**
 * DAO Service interfaces.
 *
 * @param Entity entity type
 * @param ID     entity's identifier type
 */
interface GenericServiceAPI<Entity : DTO, ID : Serializable> {

    fun getItems(): List<Entity>

    fun getEntity(id: ID): Optional<Entity>

    fun insert(entity: Entity): Entity

    fun insert(list: List<Entity>)

    fun replace(entity: Entity): Entity

    fun replace(list: List<Entity>)

    fun update(entity: Entity): Entity

    fun update(list: List<Entity>)

    fun delete(id: ID)

    fun deleteAll()

    fun exists(id: ID): Boolean

}
