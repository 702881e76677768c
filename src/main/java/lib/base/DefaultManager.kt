package lib.base

/**
 * 无额外功能的默认管理类, 即 [PHManager]
 */
typealias DefaultManager<VM> = PHManager<VM>
