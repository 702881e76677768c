/*
 * Int LiveData starting at 0 with counter helpers: plusOne and reduceOne step by one within
 * optional bounds, and set turns null into 0.
 */
package lib.base.live

import androidx.lifecycle.MutableLiveData

class LiveDataInt : MutableLiveData<Int> {

    constructor(value: Int) : super(value)
    constructor() : super(0)

    override fun postValue(value: Int?) {
        super.postValue(value)
    }

    override fun setValue(value: Int?) {
        super.setValue(value)
    }

    fun get() = this.value!!

    fun set(value: Int?) {
        super.setValue(value ?: 0)
    }

    private var maxValue: Int = 0
    fun setMaxValue(value: Int): LiveDataInt {
        this.maxValue = value; return this
    }


    private var minValue: Int = 0
    fun setMinValue(value: Int): LiveDataInt {
        this.minValue = value; return this
    }

    fun reduceOne(): LiveDataInt {

        // Decrements only while the value is above minValue, so with the default of 0 the value
        // stops at 0.
        if (this.get() > this.minValue) {
            this.value = this.value!! - 1
        }

        return this
    }

    fun getMinValue() = minValue
    fun getMaxValue() = maxValue

    fun plusOne(): LiveDataInt {
        // 0 表示没有上限
        if (maxValue != 0) {
            // With maxValue 3 and value 3, the next value 4 exceeds the limit and the value stays
            // 3.
            if (this.value!! + 1 > maxValue) {
                return this
            }
        }

        setValue(this.value!! + 1)

        return this
    }

}
