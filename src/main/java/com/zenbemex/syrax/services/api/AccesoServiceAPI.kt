/*
 * Service contract for Acceso keyed by AccesoId, adding nothing to GenericServiceAPI.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.Acceso
import com.zenbemex.syrax.models.unique.AccesoId

interface AccesoServiceAPI : GenericServiceAPI<Acceso, AccesoId>
