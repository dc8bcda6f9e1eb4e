/*
 * Wraps Jackson with its Kotlin module to turn objects into JSON and back. Each call builds a new
 * mapper, so no setting carries over from one call to the next. Serialising reads fields of any
 * visibility and writes empty objects instead of failing. Deserialising either creates a new value
 * of a reified type or overwrites the fields of an existing object in place.
 */
package com.ralsara.double_top_darts_score_board.utilities

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

object JacksonUtilities {
    /**
     * The anonymous TypeReference keeps generic arguments such as List<T> at runtime, which is why
     * T must be reified and the function inline.
     */
    inline fun <reified T> deserialise(dataString: String): T =
        jacksonObjectMapper().readValue(dataString, object : TypeReference<T>() {})

    fun <T> serialise(dataObject: T): String {
        return jacksonObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS).writeValueAsString(dataObject)
    }

    /**
     * Fields missing from data keep their current values in record. The reader changes record
     * itself, so its return value is not used.
     */
    fun <T> deserialiseAndUpdate(record: T, data: String) {
        // Ignore properties in the data that the object does not define
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).
                    readerForUpdating(record).readValue<Any>(data)
    }
}
