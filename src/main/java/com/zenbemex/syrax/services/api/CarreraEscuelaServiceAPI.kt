/*
 * Service contract for CarreraEscuela, keyed by a CarreraEscuelaId value rather than a number.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.CarreraEscuela
import com.zenbemex.syrax.models.unique.CarreraEscuelaId

interface CarreraEscuelaServiceAPI : GenericServiceAPI<CarreraEscuela, CarreraEscuelaId>
