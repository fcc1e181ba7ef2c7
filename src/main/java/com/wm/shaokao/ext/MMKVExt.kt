/*
 * Provides Kotlin property delegates backed by an MMKV instance. A property delegated to one of
 * them reads its key from MMKV on each get and writes it on each set. The delegate object itself
 * keeps no copy of the value.
 */
package com.wm.shaokao.ext

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Property delegates reading and writing an MMKV key on every access. */
fun MMKV.boolean(key: String): ReadWriteProperty<Any, Boolean> = boolean_(key, false)

fun MMKV.boolean_(key: String, default: Boolean): ReadWriteProperty<Any, Boolean> = object : ReadWriteProperty<Any, Boolean> {
    // A key that was never written yields the given default.
    override fun getValue(thisRef: Any, property: KProperty<*>) = decodeBool(key, default)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        encode(key, value)
    }
}

fun MMKV.long_(key: String, default: Long): ReadWriteProperty<Any, Long> = object : ReadWriteProperty<Any, Long> {
    // A key that was never written yields default, e.g. long_(key, 0L) reads 0 until the first
    // set.
    override fun getValue(thisRef: Any, property: KProperty<*>) = decodeLong(key, default)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        encode(key, value)
    }
}

fun MMKV.string(key: String): ReadWriteProperty<Any, String> = object : ReadWriteProperty<Any, String> {
    // decodeString may return null, and that is turned into an empty string so the property type
    // can stay non-null.
    override fun getValue(thisRef: Any, property: KProperty<*>) = decodeString(key, "") ?: ""
    // Writes on every set, even when the value is unchanged.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        encode(key, value)
    }
}
