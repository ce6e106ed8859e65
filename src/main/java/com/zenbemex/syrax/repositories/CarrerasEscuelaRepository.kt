/*
 * Spring Data CRUD repository for CarreraEscuela rows keyed by the composite CarreraEscuelaId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.CarreraEscuela
import com.zenbemex.syrax.models.unique.CarreraEscuelaId
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface CarrerasEscuelaRepository : CrudRepository<CarreraEscuela, CarreraEscuelaId> {

    fun findAllByCarreraId(carreraId: Int) : List<CarreraEscuela>

    /**
     * A derived query on both ids; it returns an empty list when no row matches.
     */
    fun findAllByCarreraIdAndEscuelaId(carreraId: Int, escuelaId: Int) : List<CarreraEscuela>
}
