/*
 * Null-tolerant extension helpers for maps and lists. Most take a nullable receiver and return
 * early when it is null. The mutating helpers change the receiver in place and usually return it,
 * so calls can be chained. The read helpers (getSpecIndex, getSize, getAll, sub) turn null or
 * out-of-range input into null, zero or an empty list instead of throwing. splitBySize and sub can
 * return subList views, which stay backed by the source list.
 */
package lib.base.ext

import java.util.AbstractList

fun <K, V> HashMap<K, V>?.clearAndAdd(item: Map<K, V>?): HashMap<K, V>? {
    if (this == null) return null
    clear()
    // Unlike the list clearAndAdd overloads, a null item leaves the map cleared and returns null
    // rather than the map.
    if (item == null) return null
    putAll(item)
    return this
}

inline fun <T : Any> List<T>.forEachDownTo(action: ((item: T) -> Unit)) {
    // For an empty list the range is -1 downTo 0, so the action never runs.
    for (index in size - 1 downTo 0) {
        action(this[index])
    }
}

fun <T : Any> Array<T>.getSpecIndex(index: Int): T? {
    if (this.size > index && index >= 0) {
        return this[index]
    }
    return null
}

/**
 * 当 满足条件的时候 添加数据
 * [predicate] 返回true 表示当前循环的item 也符合添加的条件
 * 仅当所有item [predicate] 都返回true 才执行添加
 **/
fun <T> AbstractList<T>?.addIfMatch(item: T, predicate: ((item: T) -> Boolean)): Boolean {
    if (this == null) return false
    var canAdd = true
    this.run {
        forEach { childIt ->
            if (!predicate(childIt)) {
                canAdd = false
                // return@run leaves the whole run block at the first item that fails, which stops
                // forEach early. An empty list keeps canAdd true, so the item is added.
                return@run
            }
        }
    }
    if (canAdd) {
        this.add(item)
    }
    return canAdd
}

fun <T : Any> ArrayList<T>?.removeAndAdd(defIndex: Int = 0, predicate: ((item: T) -> Boolean)): ArrayList<T>? {
    if (this == null) return this
    // Moves the first match to defIndex, so [a, b, c] with a predicate matching c gives [c, a, b].
    // defIndex is applied after the removal, so it must lie between 0 and the shortened list's
    // size.
    val findItem = firstOrNull { predicate(it) }
    if (findItem != null) {
        this.remove(findItem)
        this.add(defIndex, findItem)
    }
    return this
}

fun <T : Any> ArrayList<T>?.addAllN(dataList: List<T>?): ArrayList<T>? {
    if (dataList != null && this != null) {
        this.addAll(dataList)
    }
    return this
}

/**
 * Each addM overload skips a null item or list and a null receiver, returning the receiver
 * unchanged.
 */
fun <T : Any> ArrayList<T>?.addM(dataList: List<T>?): ArrayList<T>? {
    if (dataList != null && this != null) {
        this.addAll(dataList)
    }
    return this
}

fun <T : Any> AbstractList<T>?.addM(item: T?): AbstractList<T>? {
    if (item != null && this != null) {
        this.add(item)
    }
    return this
}

fun <T : Any> ArrayList<T>?.addM(item: T?): ArrayList<T>? {
    if (item != null && this != null) {
        this.add(item)
    }
    return this
}

fun <T> ArrayList<T>?.addM(index: Int, item: T?): ArrayList<T>? {
    if (item != null && this != null) {
        // The index must lie in 0..size or ArrayList.add throws.
        this.add(index, item)
    }
    return this
}

fun <T : Any> List<T>?.splitBySize(eachListMaxSize: Int): List<List<T>>? {
    this ?: return null
    // Sizes below 1, zero and negatives, return the whole list as one chunk and avoid dividing by
    // zero.
    if (eachListMaxSize < 1) return arrayListOf(this)
    val length = this.size
    // This is a ceiling division: 10 items with a maximum of 3 give (10 + 2) / 3 = 4 chunks.
    val num = (length + eachListMaxSize - 1) / eachListMaxSize// 商 余数加1
    val newList: ArrayList<List<T>> = ArrayList()
    for (i in 0 until num) {
        val fromIndex = i * eachListMaxSize
        // The last chunk is capped at length, so the 10/3 case yields ranges 0-3, 3-6, 6-9 and
        // 9-10. An empty list gives 0 chunks and an empty result.
        val toIndex: Int = if ((i + 1) * eachListMaxSize < length) (i + 1) * eachListMaxSize else length
        newList.add(this.subList(fromIndex, toIndex))
    }
    return newList
}

fun <T> AbstractList<T>?.addToFirst(item: T) {
    this?.add(0, item)
}

fun <T> AbstractList<T>?.removeIfMatchIndex(predicate: ((index: Int, item: T) -> Boolean)): AbstractList<T>? {
    if (this == null) return this
    val each = this.iterator()
    var index = 0
    while (each.hasNext()) {
        // index counts positions in the original list and is not reset after removals, so the
        // predicate always sees original indices.
        if (predicate(index, each.next())) {
            each.remove()
        }
        index++
    }
    return this
}

fun <T> AbstractList<T>?.removeIfMatch(predicate: ((item: T) -> Boolean)): AbstractList<T>? {
    if (this == null) return this
    val each = this.iterator()
    while (each.hasNext()) {
        if (predicate(each.next())) {
            each.remove()
        }
    }
    return this
}


/**
 * 截取前[needSize]个数据
 *
 * @param needSize 需要的最大list个数
 * @return List<T> size = min(raw.size, needSize)
 */
fun <T> List<T>?.sub(needSize: Int): List<T> {
    this ?: return ArrayList()
    val rawSize = this.size
    // When the list is short enough it is returned itself, otherwise a subList view. needSize must
    // not be negative.
    if (needSize >= rawSize) return this
    return this.subList(0, needSize)
}

fun <T> AbstractList<T>?.clearAndAdd(item: List<T>?): AbstractList<T>? {
    if (this == null) return this
    clear()
    // A null item leaves the list empty but still returns it.
    if (item == null) return this
    addAll(item)
    return this
}

fun <T> ArrayList<T>?.clearAndAdd(item: List<T>?): ArrayList<T>? {
    if (this == null) return this
    clear()
    if (item == null) return this
    addAll(item)
    return this
}

fun <T> ArrayList<T>?.clearAndAdd(item: T?): ArrayList<T>? {
    if (this == null) return this
    clear()
    if (item == null) return this
    add(item)
    return this
}

fun <T> ArrayList<T>?.getSpecIndex(index: Int): T? {
    if (this == null) return null
    return if (index >= 0 && this.size > index) {
        this[index]
    } else {
        null
    }
}

fun <T> List<T>?.getSpecIndex(index: Int?): T? {
    if (this == null) return null
    // A null index yields null, the same as an out-of-range one.
    return if (index != null && index >= 0 && this.size > index) {
        this[index]
    } else {
        null
    }
}

val <T> ArrayList<T>?.notNull: ArrayList<T>
    get() {
        // A fresh empty list is returned for null, so anything added to it is not stored back in
        // the caller's null reference.
        return if (this == null) {
            ArrayList()
        } else {
            this
        }
    }

fun <T> ArrayList<T>?.getSize(): Int {
    return if (this == null) {
        0
    } else {
        this.size
    }
}

fun <T> List<T>?.getAll(): List<T> {
    if (this == null) return ArrayList()
    else return this
}

fun <T> List<T>?.notEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun <T> List<T>?.wasEmpty(): Boolean {
    return this.isNullOrEmpty()
}

fun <T> List<T>?.hasValue(): Boolean {
    return !this.isNullOrEmpty()
}

fun <T> List<T>?.getSize(): Int {
    return if (this == null) {
        0
    } else {
        this.size
    }
}
