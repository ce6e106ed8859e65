/*
 * Bundles one Docente with a List of RedSocial under Response; list equality compares element by
 * element.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.models.entity.Docente
import com.zenbemex.syrax.models.entity.RedSocial
import com.zenbemex.syrax.retrofit.models.Response

data class DocentesResponse(
    val docente : Docente,
    val redesSociales : List<RedSocial>
) : Response()
