/*
 * Turns stored text into objects and back with kotlinx-serialization, using each class's generated
 * serializer, so the models' @SerialName keys and custom serializers (such as UriSerializer) apply.
 */
package com.dorvira.nrd.data.store

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
class Serializer {

    private val json = Json { ignoreUnknownKeys = true }

    fun <T : Any> toType(raw: String, type: KClass<T>): T = json.decodeFromString(type.serializer(), raw)

    fun <T : Any> toTypeList(raw: String, type: KClass<T>): List<T> =
        json.decodeFromString(ListSerializer(type.serializer()), raw)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> fromType(value: T): String =
        json.encodeToString(value::class.serializer() as KSerializer<T>, value)
}
