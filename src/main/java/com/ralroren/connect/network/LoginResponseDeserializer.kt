package com.ralroren.connect.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a value declared as Any, such as Parameter, into plain Kotlin values: null, a string,
 * number or boolean, a list, or a map of its keys.
 */
class LoginResponseDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? =
        when {
            json.isJsonNull -> null
            json.isJsonArray -> json.asJsonArray.map { deserialize(it, typeOfT, context) }
            json.isJsonObject -> json.asJsonObject.entrySet().associate { it.key to deserialize(it.value, typeOfT, context) }
            json.asJsonPrimitive.isBoolean -> json.asBoolean
            json.asJsonPrimitive.isNumber -> json.asNumber
            else -> json.asString
        }
}
