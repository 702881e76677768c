/*
 * Concrete CoreViewModel subclass with no members of its own.
 */
package lib.base

class PHVm : CoreViewModel()
