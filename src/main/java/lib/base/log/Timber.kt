package lib.base.log

/**
 * 日志使用 Timber (com.jakewharton.timber), 直接调用不加包装层, ConstTagTree 依赖固定的调用深度
 */
typealias Timber = timber.log.Timber
