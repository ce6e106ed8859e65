/*
 * Stores DatoBancario entities with Int ids, using only the CRUD operations that Spring Data
 * provides.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.DatoBancario
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface DatosBancariosRepository: CrudRepository<DatoBancario, Int>{
}
