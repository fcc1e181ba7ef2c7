/*
 * Shows a full-screen alarm dialog with a message, an animated icon and a close button, and sounds
 * an alarm and vibrates while open, as the user's preferences allow. onCreate loads the layout and
 * sound helper and binds the views. show starts the animation, stretches the window and starts
 * sound and vibration. dismiss stops all three. initView reads the message text only when onCreate
 * runs, so setMsg must come before the first show.
 */
package com.wm.shaokao.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.VibrateUtils
import com.wm.shaokao.R
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.SoundUtils
import com.wm.shaokao.utils.StatusBarUtils
import com.wm.shaokao.view.button.RoundButton

class WarningDialog(private var msg: String, context: Context, themeResId: Int = R.style.MyDialog) :
    Dialog(context, themeResId) {

    lateinit var mMsgTv: TextView
    lateinit var mCloseBtn: RoundButton

    lateinit var iconIv: ImageView
    lateinit var animationDrawable: AnimationDrawable

    lateinit var mSoundUtils: SoundUtils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_warning)
        StatusBarUtils.translucent(window, Color.TRANSPARENT)

        mSoundUtils = SoundUtils.getMySound(context)

        initView()
    }

    fun initView() {
        mMsgTv = findViewById(R.id.warning_msg)
        mMsgTv.text = msg

        iconIv = findViewById(R.id.warning_icon)
        // The icon's drawable must be an AnimationDrawable, or this cast throws.
        animationDrawable = iconIv.drawable as AnimationDrawable

        mCloseBtn = findViewById(R.id.warning_close)
        mCloseBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun play() {
        if (PreferencesUtils.isAlarm) {
            mSoundUtils.warnningSound()
        }
        if (PreferencesUtils.isVibration) {
            //10ms延迟 500ms震动 500ms间隔，循环直到取消
            val pattern = longArrayOf(10, 500, 500, 500, 500, 500)
            // Repeat index 1 restarts the loop at the second entry, so the 10 ms lead-in plays
            // only once.
            VibrateUtils.vibrate(pattern, 1)
        }
    }

    private fun stop() {
        mSoundUtils.warrnningStop()
        VibrateUtils.cancel()
    }

    fun setMsg(text: String) {
        msg = text
    }

    override fun show() {
        super.show()
        // animationDrawable is set in initView, which runs during the first super.show, so this
        // call must come after it.
        animationDrawable.start()

        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Zero decor padding lets the match-parent size reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params

        play()
    }

    override fun dismiss() {
        super.dismiss()
        animationDrawable.stop()
        stop()
    }
}
