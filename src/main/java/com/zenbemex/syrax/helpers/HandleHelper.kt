package com.zenbemex.syrax.helpers

import com.zenbemex.syrax.models.response.BoolResponse
import com.zenbemex.syrax.retrofit.models.Response
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.utils.LogUtils
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.RequestHeader

/**
 * Builds every API reply. All of them use HTTP 200, so a client can tell outcomes apart only by
 * the numeric code in Result, and each code must keep its meaning.
 */
class HandleHelper {

    companion object{
        private val CREDENTIAL_HEADERS = setOf("authorization", "proxy-authorization", "cookie")

        /**
         * Método para imprimir todos los headers recibidos
         *
         * @param headers los headers
         */
        fun printHeaders(@RequestHeader headers: Map<String, String>) {
            // Logs each header name and value verbatim, but for the credentials that a client sends.
            headers.forEach { (key, value) ->
                LogUtils.print("Header $key: ${if (key.lowercase() in CREDENTIAL_HEADERS) "****" else value}")
            }
        }

        /**
         * Método para manejar exito
         *
         * @return ResponseEntity con código 200 y statusCode 0
         *
         */
        fun handleSuccess(): ResponseEntity<Result> {
            // Code 0 is success, and every error code below is negative.
            val result = Result(0,"success")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar un error general
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleError(): ResponseEntity<Result> {
            val result = Result(-1,"error")
            // This uses the same HTTP 200 as success, so only -1 marks the failure.
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar un error general con base de datos
         *
         * @param exception Exception
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleErrorConnection(exception: Exception): ResponseEntity<Result> {
            // The message appends the exception's toString(), so that text is returned in the
            // response body.
            val result = Result(-2,"error_connection_database: $exception")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error con header, cuando se envían con datos nulos
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleErrorHeaders(): ResponseEntity<Result> {
            val result = Result(-3,"error_missing_headers")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error con parámetros faltantes
         *
         * @param param nombre del parámetro
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleErrorParams(param: String): ResponseEntity<Result> {
            // The missing parameter name follows the colon, e.g. "error_missing_params: id".
            val result = Result(-4,"error_missing_params: $param")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error desconocido
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleErrorUnknown(): ResponseEntity<Result> {
            val result = Result(-5,"error_unknown")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error en password
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleErrorPassword(): ResponseEntity<Result> {
            val result = Result(-10,"error_password")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error en el código
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleErrorCode(): ResponseEntity<Result> {
            val result = Result(-12,"error_code")
            return ResponseEntity(result, HttpStatus.OK)
        }


        /**
         * Método para manejar error en nuevo password
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleNuevoPassword(): ResponseEntity<Result> {
            // The codes are not in declaration order: -14 here, -13 below.
            val result = Result(-14,"error_new_password")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error al recuperar password
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleRecoveryPassword(): ResponseEntity<Result> {
            val result = Result(-13,"error_recovery_password")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error de no autenticado
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleNotAuthenticated(): ResponseEntity<Result> {
            val result = Result(-11,"error_not_authenticated")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error en existe
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleExists(): ResponseEntity<Result> {
            val result = Result(-20,"error_exists")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error en no existe
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleNotExists(): ResponseEntity<Result> {
            // The overload below shares -21 and only appends the column name, so a client cannot
            // tell the two apart by code.
            val result = Result(-21,"error_not_exists")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * Método para manejar error en no existe
         *
         * @return ResponseEntity con código 200
         *
         */
        fun handleNotExists(column: String): ResponseEntity<Result> {
            val result = Result(-21,"error_not_exists: $column")
            return ResponseEntity(result, HttpStatus.OK)
        }

        /**
         * @return ResponseEntity con código 200
         *
         */
        fun handleResult(model: Boolean): ResponseEntity<Result> {
            // A bare Boolean is wrapped in BoolResponse so it goes through the same Response path
            // as other payloads.
            val content = BoolResponse(model)
            return handleResult(content)
        }

        /**
         * @return ResponseEntity con código 200
         *
         */
        fun handleResult(content: Response): ResponseEntity<Result> {
            // Unlike the error helpers, this carries a payload rather than a fixed code and
            // message.
            val result = Result(content)
            return ResponseEntity(result, HttpStatus.OK)
        }
    }

}
