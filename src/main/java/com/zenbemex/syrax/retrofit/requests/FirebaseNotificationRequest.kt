/*
 * Sends a push notification through FirebaseNotificationService. onGetParams copies the params
 * into fields and must run before onExecute. onExecute builds a JSON body from those fields, with
 * the token under "to" and the message fields under "data", and posts it. The integer "success" in
 * the reply decides the BoolResponse. An HTTP failure, an empty body or an exception becomes an
 * onError result.
 */
package com.zenbemex.syrax.retrofit.requests

import com.zenbemex.syrax.models.response.BoolResponse
import com.zenbemex.syrax.retrofit.base.RetrofitRequest
import com.zenbemex.syrax.retrofit.models.Response
import com.zenbemex.syrax.retrofit.services.FirebaseNotificationService
import org.json.JSONObject

class FirebaseNotificationRequest(headers: HashMap<String, String>, baseUrl: String) :
    RetrofitRequest("FirebaseNotificationRequest", baseUrl, headers) {

    private var token = ""
    private var titulo = ""
    private var contenido = ""
    private var destino = ""
    private var clienteId = 0
    private var tipoNotificacionId = 0
    private var pagoId = 0
    private var ordenId = 0

    override fun onGetParams(params: HashMap<String, Any>) {
        token = params["token"].toString()
        titulo = params["titulo"].toString()
        contenido = params["contenido"].toString()
        destino = params["destino"].toString()
        // Both "usuarioId" and "tipoNotificacionId" must hold Int values; a missing key or another
        // type throws out of onGetParams, because these casts are not guarded.
        clienteId = params["usuarioId"] as Int
        tipoNotificacionId = params["tipoNotificacionId"] as Int

        // pagoId and ordenId are optional, so a missing or non-Int value is caught and the field
        // keeps its earlier value, which is 0 on a new instance.
        try {
            pagoId = params["pagoId"] as Int
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            ordenId = params["ordenId"] as Int
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onExecute(): Response {
        return try {
            val json = getJSON(
                token,
                titulo,
                contenido,
                destino,
                clienteId,
                tipoNotificacionId,
                pagoId,
                ordenId,
            )
            val service = retrofit.create(FirebaseNotificationService::class.java)

            val response = service.request(json).execute()
            if (response.isSuccessful) {
                if (response.body() != null) {
                    // The cast expects the service to deliver the body as a String; any other type
                    // throws and is caught below.
                    val responseBody = response.body() as String

                    val jsonObject = JSONObject(responseBody)
                    // getInt throws when "success" is missing, and the catch turns that into an
                    // error; for example {"success":1} gives true and {"success":0} gives false.
                    when (jsonObject.getInt("success")) {
                        1 -> BoolResponse(true)
                        else -> BoolResponse(false)
                    }
                } else {
                    onError(requestName)
                }
            } else {
                // errorBody can be null, so the message passed to onError can be null as well.
                onError(response.errorBody()?.string(), response.code())
            }
        } catch (ex: Exception) {
            onError(ex)
        }
    }

    private fun getJSON(
        token: String,
        titulo: String,
        contenido: String,
        destino: String,
        clienteId: Int,
        tipoNotificacionId: Int,
        pagoId: Int,
        ordenId: Int,
    ): String {
        val dataObject = JSONObject()
        dataObject.put("titulo", titulo)
        dataObject.put("contenido", contenido)
        dataObject.put("destino", destino)
        dataObject.put("usuarioId", clienteId)
        dataObject.put("tipoNotificacionId", tipoNotificacionId)
        // A value of 0 means absent here, so the key is left out of "data" whenever the id is 0.
        if (pagoId != 0) {
            dataObject.put("pagoId", pagoId)
        }
        if (ordenId != 0) {
            dataObject.put("ordenId", ordenId)
        }

        val jsonObject = JSONObject()
        jsonObject.put("to", token)
        jsonObject.put("data", dataObject)

        return jsonObject.toString()
    }
}
