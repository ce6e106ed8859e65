/*
 * Service contract for DispositivoCliente, identified by a DispositivoClienteId value instead of a
 * number, all inherited.
 */
package com.zenbemex.syrax.services.api

import com.zenbemex.syrax.commons.GenericServiceAPI
import com.zenbemex.syrax.models.entity.DispositivoCliente
import com.zenbemex.syrax.models.unique.DispositivoClienteId

interface DispositivoClienteServiceAPI : GenericServiceAPI<DispositivoCliente, DispositivoClienteId>
