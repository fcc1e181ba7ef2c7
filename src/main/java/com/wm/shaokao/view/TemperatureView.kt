package com.wm.shaokao.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows a temperature value, counting up to a new value when it is set. */
class TemperatureView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setValueAndStartAnim(value: Float) {
        ValueAnimator.ofFloat(0f, value).apply {
            duration = 1000
            addUpdateListener { text = "%.1f".format(it.animatedValue as Float) }
        }.start()
    }
}
