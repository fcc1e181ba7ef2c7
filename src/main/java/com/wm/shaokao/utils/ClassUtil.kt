/*
 * Finds a ViewModel class among the generic type arguments of an object's direct superclass; for a
 * class extending Base<SomeBinding, SomeViewModel> it returns SomeViewModel.
 */
package com.wm.shaokao.utils

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

object ClassUtil {
    fun <T> getViewModel(obj: Any): Class<T>? {
        val tempClass = getGenericClass<T>(obj.javaClass, ViewModel::class.java)
        // ViewModel itself as the argument is treated as none found.
        if (tempClass == null || tempClass == ViewModel::class.java) {
            return null
        }
        return tempClass
    }

    private fun <T> getGenericClass(
        mClass: Class<*>,
        filterClass: Class<*>
    ): Class<T>? {
        val superClass = mClass.genericSuperclass
        if (superClass != null && superClass is ParameterizedType) {
            val actualTypeArguments = superClass.actualTypeArguments
            for (type in actualTypeArguments) {
                // Each argument is cast to Class, so an argument that is itself generic or a type
                // variable makes this cast throw.
                val tempClass = type as Class<T>
                if (filterClass.isAssignableFrom(tempClass)) {
                    return tempClass
                }
            }
        }
        return null
    }
}
