/*
 * Concrete IManager adding no members, so it can be instantiated directly.
 */
package lib.base

import androidx.lifecycle.ViewModel

class PHManager<VM : ViewModel> : IManager<VM>()
