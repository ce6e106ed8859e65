/*
 * Asistencia service type keyed by Int; every operation comes from GenericServiceAPI.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.Asistencia

interface AsistenciaServiceAPI : GenericServiceAPI<Asistencia, Int>
