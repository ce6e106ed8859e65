/*
 * Service contract for OpcionProducto with Int ids, inheriting everything from GenericServiceAPI.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.OpcionProducto

interface OpcionProductoServiceAPI : GenericServiceAPI<OpcionProducto, Int>
