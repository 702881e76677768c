/*
 * Float LiveData whose postValue and setValue overrides forward to LiveData and keep its protected
 * visibility.
 */
package lib.base.live

import androidx.lifecycle.LiveData

/**
 * @description ：Float观察者,注意Float比较要注意误差问题
 *
 */
class LiveDataFloat : LiveData<Float> {

    constructor(v: Float?) : super(v)
    constructor() : super()

    override fun postValue(value: Float?) {
        super.postValue(value)
    }

    override fun setValue(value: Float?) {
        super.setValue(value)
    }
}
