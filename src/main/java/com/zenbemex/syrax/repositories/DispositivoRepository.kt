/*
 * Stores Dispositivo entities through inherited Spring Data CRUD operations; its id type is String
 * rather than Int.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Dispositivo
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface DispositivoRepository: CrudRepository<Dispositivo, String> {
}
