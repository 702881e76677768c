/*
 * Unchecked exception that carries only an optional message and no cause.
 */
package lib.base.http

class AppJsonParseException(msg:String?) : RuntimeException(msg)
