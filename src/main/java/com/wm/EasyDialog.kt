/*
 * Builds each dialog's card in code on the top activity and plays the enter animator on it once
 * the dialog is shown. Closing plays the exit animator, dismisses only when that animation ends,
 * and then runs the chosen button action. The companion tracks one load dialog at a time: showing
 * a new one drops the previous one at once, and either dismissDialog closes it with the exit
 * animation. Message and privacy dialogs can't be cancelled by Back or an outside touch; only
 * their two buttons close them.
 */
package com.wm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.wm.anim.AnimationType
import com.wm.shaokao.R

/**
 * Dialogs on the top activity: the enter animation plays on show, the exit animation before
 * dismiss. loadingType lets Back or a touch outside cancel the load dialog.
 */
class EasyDialog private constructor(
    private val enter: AnimationType,
    private val exit: AnimationType,
    private val loadingType: Boolean,
    private val showLoadingIcon: Boolean
) {
    /**
     * Set by show and cleared by close, so a second close on the same instance returns early
     * instead of dismissing twice.
     */
    private var dialog: Dialog? = null
    /**
     * The card the animators run on; it is set just before dialog, so it is non-null whenever
     * close gets past its check.
     */
    private var content: View? = null

    companion object {
        /** The shown load dialog, closed by either dismissDialog. */
        private var loading: EasyDialog? = null

        /**
         * The defaults give a swinging entry, a zoom-out exit and a cancellable load dialog with a
         * visible spinner.
         */
        fun build(
            enter: AnimationType = AnimationType.Swing,
            exit: AnimationType = AnimationType.ZoomOut,
            loadingType: Boolean = true,
            showLoadingIcon: Boolean = true
        ) = EasyDialog(enter, exit, loadingType, showLoadingIcon)

        fun showLoadDialog(msg: String) = build().showLoadDialog(msg)

        fun dismissDialog() {
            // Closing is animated, so the window stays on screen through the exit animation while
            // loading is already cleared.
            loading?.close()
            loading = null
        }
    }

    fun showMessageDialog(title: String, msg: String, onConfirm: () -> Unit) {
        // With no activity in front, nothing is shown and onConfirm never runs.
        val activity = ActivityUtils.getTopActivity() ?: return
        // Cancel only closes; OK closes and runs onConfirm after the exit animation ends.
        show(
            activity, false, text(activity, title, 18f, true), text(activity, msg, 15f, false),
            buttons(activity, activity.getString(android.R.string.cancel), {}, activity.getString(android.R.string.ok), onConfirm)
        )
    }

    /** The labels become links in the message (appended when it lacks them); tapping one leaves the dialog open. */
    fun showPrivacyPolicy(
        title: String, msg: String, userLabel: String, privacyLabel: String, consent: String, notUse: String,
        onConsent: () -> Unit, onNotUse: () -> Unit, onUserLink: () -> Unit, onPrivacyLink: () -> Unit
    ) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val spans = SpannableStringBuilder(msg)
        // For example, msg "See Terms" with userLabel "Terms" gives a span over 4..9, and a label
        // missing from the text, such as "Policy" on "Hi", is appended with no space, giving
        // "HiPolicy" and a span over 2..8.
        link(spans, userLabel, onUserLink)
        link(spans, privacyLabel, onPrivacyLink)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        val message = text(activity, spans, 15f, false).apply { movementMethod = LinkMovementMethod.getInstance() }
        show(activity, false, text(activity, title, 18f, true), message, buttons(activity, notUse, onNotUse, consent, onConsent))
    }

    /** A plain ProgressBar in colorRes stands in for the indicator named indicatorName. */
    fun showLoadDialog(msg: String, indicatorName: String = "BallPulseIndicator", colorRes: Int = R.color.color_btn) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // The previous load dialog is dismissed straight away with no exit animation, so loading
        // refers to a single dialog.
        loading?.dialog?.dismiss()
        loading = this
        val icon = ProgressBar(activity).apply {
            // indicatorName only becomes the spinner's accessibility description; it selects no
            // drawing.
            contentDescription = indicatorName
            indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, colorRes))
            // With showLoadingIcon false the bar is GONE, so the card holds just the message.
            visibility = if (showLoadingIcon) View.VISIBLE else View.GONE
        }
        // Only the load dialog takes loadingType as cancelable; when true, Back or an outside
        // touch dismisses it directly, without the exit animation.
        show(activity, loadingType, icon, text(activity, msg, 15f, false))
    }

    /**
     * Delegates to the companion, so it closes the tracked load dialog, not a message or privacy
     * dialog shown by this instance.
     */
    fun dismissDialog() = Companion.dismissDialog()

    private fun show(activity: Activity, cancelable: Boolean, vararg views: View) {
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // 20dp is converted to pixels for the device density.
            val p = ConvertUtils.dp2px(20f)
            setPadding(p, p, p, p)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = ConvertUtils.dp2px(12f).toFloat()
            }
            views.forEach { addView(it) }
        }
        content = card
        dialog = Dialog(activity).apply {
            // Must come before setContentView, because a window feature can't be requested once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(card)
            // A transparent window background lets the card's 12dp rounded corners show instead of
            // the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            show()
        }
        // Runs after show() so the card is attached when the animation starts; each access to
        // animator builds a fresh one.
        enter.animator.animate(card)
    }

    /** Plays the exit animation, then dismisses and runs then. */
    private fun close(then: () -> Unit = {}) {
        // Captured before the field is cleared, so the listener still holds the dialog to dismiss.
        val shown = dialog ?: return
        dialog = null
        // The listener is added before animate starts the set, so onAnimationEnd fires for this
        // run; dismiss and then() wait out the 500 ms duration.
        exit.animator.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                shown.dismiss()
                then()
            }
        }).animate(content!!)
    }

    private fun text(activity: Activity, s: CharSequence, size: Float, bold: Boolean) = TextView(activity).apply {
        text = s
        // textSize is set in scaled pixels, so 18f and 15f follow the user's font scale.
        textSize = size
        setTextColor(Color.DKGRAY)
        if (bold) typeface = Typeface.DEFAULT_BOLD
        setPadding(0, ConvertUtils.dp2px(8f), 0, 0)
    }

    private fun link(spans: SpannableStringBuilder, label: String, action: () -> Unit) {
        // indexOf finds only the first occurrence; a later repeat of the label stays plain text.
        var start = spans.indexOf(label)
        if (start < 0) {
            start = spans.length
            spans.append(label)
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spans.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
        }, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun buttons(activity: Activity, left: String, onLeft: () -> Unit, right: String, onRight: () -> Unit) =
        LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, ConvertUtils.dp2px(16f), 0, 0)
            // Each button gets zero width with weight 1, so the two split the row equally.
            for ((label, action) in listOf(left to onLeft, right to onRight)) {
                addView(Button(activity).apply {
                    text = label
                    // The action runs through close, after the exit animation, not on the click
                    // itself.
                    setOnClickListener { close(action) }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
}
