/*
 * CRUD access to Usuario entities by Int key. The derived lookup by correoElectronico returns an
 * empty Optional when no row matches the given string.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Usuario
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository
import java.util.Optional

@Repository
interface UsuariosRepository: CrudRepository<Usuario,Int>
{
    fun findUsuarioByCorreoElectronico(correoElectronico: String): Optional<Usuario>
}
