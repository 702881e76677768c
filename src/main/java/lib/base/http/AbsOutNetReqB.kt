/*
 * Subclasses produce a result of whatever class the caller passes in.
 */
package lib.base.http

//api属性的抽象，表示一个服务中，供外部调用的api
abstract class AbsOutNetReqB<T> {

    abstract fun <T>getResult(clazz: Class<T>):T
}
