/*
 * CRUD access to Modalidad entities by Int key. findAllByInstitucionId lists every row for one
 * institucionId, or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Modalidad
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface ModalidadesRepository: CrudRepository<Modalidad,Int>{
    fun findAllByInstitucionId(institucionId:Int): List<Modalidad>
}
