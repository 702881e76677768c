/*
 * ArrayMap from nullable String keys to any values, with a chainable put that skips null values.
 * Each override only calls super, so lookup, removal and views behave exactly as in ArrayMap.
 */
package lib.base.mix

import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap

class BMap : ArrayMap<String?, Any?> {
    constructor() : super() {}
    constructor(capacity: Int) : super(capacity) {}
    constructor(map: SimpleArrayMap<String?, Any?>?) : super(map) {}

    /**
     * 值不为空时才放入
     */
    fun p(key: String?, value: Any?): BMap {
        // A null value leaves the map untouched. p("a", null) neither adds "a" nor removes an
        // existing "a" entry.
        if (value != null) {
            put(key, value)
        }
        return this
    }

    override fun containsKey(key: Any?): Boolean {
        return super.containsKey(key)
    }

    override operator fun get(key: Any?): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: Any?): Any? {
        return super.remove(key)
    }

    override fun remove(key: Any?, value: Any?): Boolean {
        return super.remove(key, value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String?, Any?>>
        get() = super.entries

    override val keys: MutableSet<String?>
        get() = super.keys

    override val values: MutableCollection<Any?>
        get() = super.values

    override val size: Int
        get() = super.size
}
