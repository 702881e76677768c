/*
 * Declares an open subclass of CoreViewModel that adds no members of its own, so other view models
 * can extend it.
 */
package lib.base.vm

import lib.base.CoreViewModel

open class BaseCommonVm : CoreViewModel()
