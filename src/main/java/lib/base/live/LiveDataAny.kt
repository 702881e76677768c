/*
 * LiveData holding any nullable value; the postValue and setValue overrides only forward to
 * MutableLiveData.
 */
package lib.base.live

import androidx.lifecycle.MutableLiveData

open class LiveDataAny : MutableLiveData<Any?> {

    constructor(value: Any?) : super(value)
    constructor() : super()


    override fun postValue(value: Any?) {
        super.postValue(value)
    }

    override fun setValue(value: Any?) {
        super.setValue(value)
    }
}
