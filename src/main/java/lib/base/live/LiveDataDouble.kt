/*
 * Double LiveData whose reads fall back to 0.0 when nothing has been set; set is the public way to
 * write and skips values equal to the current one.
 */
package lib.base.live

import androidx.lifecycle.LiveData

/**
 * @description ：LiveData<Double>
 */
class LiveDataDouble : LiveData<Double> {

    constructor(value: Double?) : super(value)
    constructor() : super()

    override fun postValue(value: Double?) {
        super.postValue(value)
    }

    override fun setValue(value: Double) {
        super.setValue(value)
    }

    fun set(value: Double) {
        // On a fresh instance, set(0.0) dispatches nothing because get already reports 0.0.
        if (this.get() != value) {
            super.setValue(value)
        }
    }


    override fun getValue() = super.getValue() ?: 0.0
    fun get() = this.value

}
