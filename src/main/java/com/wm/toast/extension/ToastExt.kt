/*
 * An Int is taken as a string resource and shown on a fixed background colour in white text; a
 * String is shown as a plain short toast.
 */
package com.wm.toast.extension

import android.graphics.Color
import com.blankj.utilcode.util.ToastUtils

/** Short toasts of a string resource, coloured by kind. */
fun Int.showErrorToast() = coloredToast(this, 0xFFE53935.toInt())

fun Int.showWarningToast() = coloredToast(this, 0xFFFB8C00.toInt())

fun Int.showSuccessToast() = coloredToast(this, 0xFF43A047.toInt())

fun String.showToast() = ToastUtils.showShort(this)

private fun coloredToast(resId: Int, color: Int) =
    ToastUtils.make().setBgColor(color).setTextColor(Color.WHITE).show(resId)
