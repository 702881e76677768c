/*
 * Boolean LiveData starting at false; set and the helpers built on it notify observers only when
 * the value actually changes.
 */
package lib.base.live

import androidx.lifecycle.MutableLiveData

/**
 * @description ：包含常用的 Boolean Event
 */
class LiveDataBoolean : MutableLiveData<Boolean> {

    constructor(value: Boolean) : super(value)
    constructor() : super(false)

    fun invert(): LiveDataBoolean {
        set(!this.get())
        return this
    }

    fun invertPost(): LiveDataBoolean {
        // Reads the current value now, but the negated value is applied later on the main thread.
        this.postValue(!this.get())
        return this
    }

    fun set(value: Boolean) {
        if (this.get() != value) {
            super.setValue(value)
        }
    }


    fun isFalse() = !this.get()

    /**
     * Throws if null was stored through setValue or postValue, which still accept Boolean?.
     */
    fun get() = this.value!!

    fun setTrue(): LiveDataBoolean {
        set(true)
        return this
    }

    fun setFalse(): LiveDataBoolean {
        set(false)
        return this
    }


    override fun postValue(value: Boolean?) {
        super.postValue(value)
    }

    override fun setValue(value: Boolean?) {
        super.setValue(value)
    }
}
