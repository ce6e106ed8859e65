/*
 * Empty open base type that result payloads such as EntityResponse and ItemsResponse extend.
 */
package com.zenbemex.syrax.retrofit.models

open class Response
