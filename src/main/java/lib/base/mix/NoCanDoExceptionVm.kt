package lib.base.mix

import lib.base.PHVm

/**
 * 无额外功能的默认 ViewModel, 即 [PHVm]
 */
typealias NoCanDoExceptionVm = PHVm
