/*
 * Reflection helpers: one builds a parameterized type with a single argument, and the other maps a
 * type to a default value by matching its printed name.
 */
package lib.base.http.interceptor

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BaseHttpUtils {

    companion object {

        /**
         * Builds the equivalent of baseJsonClass<tClass> with no owner type.
         */
        fun classToType(baseJsonClass: Class<*>, tClass: Type): ParameterizedType =
            object : ParameterizedType {
                override fun getActualTypeArguments(): Array<Type> = arrayOf(tClass)

                override fun getOwnerType(): Type? = null

                override fun getRawType(): Type = baseJsonClass
            }


        /**
         * 基础类型返回安全值，非基础类型返回null
         */
        fun type2BasicType(type: Type) =
            when {
                // Order matters: a type printed as java.util.List<java.lang.String> also contains
                // the String name, but this branch is checked first and yields an empty list.
                type.toString().contains("java.util.List") -> listOf<Any>()
                type.toString().contains("java.lang.String") -> ""
                type.toString().contains("java.lang.Long") -> 0L
                type.toString().contains("java.lang.Boolean") -> false
                type.toString().contains("java.lang.Integer") -> 0
                type.toString().contains("java.lang.Double") -> 0.0
                else -> null
            }
    }
}
