/*
 * Gson adapter that reads numbers as Long and writes any Number unchanged. A JSON null and an
 * empty string both read as null.
 */
package lib.base.http

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class LongTypeAdapter : TypeAdapter<Number>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Number?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Number? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return try {
            val result: String = reader.nextString()
            // Values past the Long range, such as "9223372036854775808", or values with a fraction
            // throw NumberFormatException, which is rethrown as JsonSyntaxException.
            if (result == empty_str) null else result.toLong()
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
}
