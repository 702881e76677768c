package lib.base.http

/**
 * app 的 Retrofit 接口继承它, 由 [createApi] 创建
 */
interface IApi

/**
 * Reified T lets callers write createApi<SomeApi>() without passing a Class.
 */
inline fun <reified T:IApi> createApi(): T {
   return RetrofitClient.getApi(T::class.java)
}
