/*
 * Long LiveData with no default value; its setter overrides only forward to LiveData and stay
 * protected.
 */
package lib.base.live

import androidx.lifecycle.LiveData

class LiveDataLong : LiveData<Long> {
    constructor(v: Long?) : super(v)
    constructor() : super()

    override fun postValue(value: Long?) {
        super.postValue(value)
    }

    override fun setValue(value: Long?) {
        super.setValue(value)
    }
}
