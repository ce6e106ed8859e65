/*
 * Categoria service type keyed by Int, inheriting every operation from GenericServiceAPI.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.Categoria

interface CategoriaServiceAPI : GenericServiceAPI<Categoria, Int>
