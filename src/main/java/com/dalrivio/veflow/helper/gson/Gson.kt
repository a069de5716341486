/*
 * Wraps one lazily made Gson that writes NaN and infinite floats instead of rejecting them,
 * reached through instance.
 */
package com.dalrivio.veflow.helper.gson

import java.lang.reflect.Type

/**
 * The SDK's shared Gson.
 */
class Gson private constructor() {
    private val gson = com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().create()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    companion object {
        val instance: Gson? by lazy { Gson() }
    }
}
