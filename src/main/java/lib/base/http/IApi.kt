package lib.base.http

/**
 * Reified T lets callers write createApi<SomeApi>() without passing a Class.
 */
inline fun <reified T:IApi> createApi(): T {
   return RetrofitClient.getApi(T::class.java)
}
