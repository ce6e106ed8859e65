/*
 * Implements every GenericServiceAPI operation by delegating to the CrudRepository that a concrete
 * subclass returns from getDao, so a subclass only has to supply its repository.
 */
package com.zenbemex.syrax.commons

import com.zenbemex.syrax.models.DTO
import java.io.Serializable
import java.util.Optional
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

/**
 * DAO Service implementation
 *
 * @param Entity entity type
 * @param ID     entity's identifier type
 * @see GenericServiceAPI
 */
@Service
abstract class GenericServiceImpl<Entity : DTO, ID : Serializable> protected constructor() : GenericServiceAPI<Entity, ID> {

    abstract fun getDao(): CrudRepository<Entity, ID>

    override fun getItems(): List<Entity> {
        val returnList = ArrayList<Entity>()
        // findAll returns an Iterable, so its elements are copied into a new list; an empty table
        // gives an empty list.
        getDao().findAll().forEach { e -> returnList.add(e) }
        return returnList
    }

    override fun getEntity(id: ID): Optional<Entity> = getDao().findById(id)

    override fun insert(entity: Entity): Entity = getDao().save(entity)

    override fun insert(list: List<Entity>) {
        getDao().saveAll(list)
    }

    /**
     * Insert, replace and update, in both single and list forms, call save or saveAll the same
     * way, so they give the same result. The save call writes a new row, or it overwrites the row
     * that has the same id.
     */
    override fun replace(entity: Entity): Entity = getDao().save(entity)

    override fun replace(list: List<Entity>) {
        getDao().saveAll(list)
    }

    override fun update(entity: Entity): Entity = getDao().save(entity)

    override fun update(list: List<Entity>) {
        getDao().saveAll(list)
    }

    override fun delete(id: ID) {
        getDao().deleteById(id)
    }

    override fun deleteAll() {
        getDao().deleteAll()
    }

    override fun exists(id: ID): Boolean = getDao().existsById(id)
}
