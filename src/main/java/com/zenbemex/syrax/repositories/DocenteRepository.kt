/*
 * Stores Docente entities with Int ids, using only inherited Spring Data CRUD operations.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Docente
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface DocenteRepository: CrudRepository<Docente, Int>{
}
