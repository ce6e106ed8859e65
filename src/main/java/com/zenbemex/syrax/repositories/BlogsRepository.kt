/*
 * Spring Data CRUD repository for Blog entities keyed by an Int id.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Blog
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface BlogsRepository : CrudRepository<Blog, Int> {
    /**
     * A derived query that lists the blogs in one category.
     */
    fun findAllByCategoriaId(categoriaId: Int) : List<Blog>
}
