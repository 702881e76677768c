/*
 * Empty string that both number adapters read as a null value.
 */
package lib.base.http

const val empty_str = ""
