/*
 * Service contract for DocenteCurso keyed by a DocenteCursoId value, adding nothing to
 * GenericServiceAPI.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.DocenteCurso
import com.zenbemex.syrax.models.unique.DocenteCursoId

interface DocenteCursoServiceAPI : GenericServiceAPI<DocenteCurso, DocenteCursoId>
