/*
 * Entry screen that sends the user either to MainActivity or to a consent dialog. onCreate drops a
 * repeated launcher start when the task already has activities. If PreferencesUtils.isAgree is
 * set, initView goes straight to MainActivity after a delay; otherwise it shows the privacy
 * dialog. Accepting there saves the flag, so later launches skip the dialog.
 */
package com.wm.shaokao.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.wm.EasyDialog
import com.wm.anim.AnimationType
import com.wm.shaokao.MainActivity
import com.wm.shaokao.R
import com.wm.shaokao.databinding.ActivityStartBinding
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.NoViewModel
import com.wm.shaokao.utils.PreferencesUtils

/**
 * App入口界面
 */
class StartActivity : BaseMVVMActivity<ActivityStartBinding, NoViewModel>(R.layout.activity_start) {

    /**
     * When a launcher intent reaches a task that already has activities, this screen finishes
     * before super.onCreate, which still runs, and initView then does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 是否是从桌面launcher图标启动的app
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                // Only an intent with the MAIN action and the LAUNCHER category counts. Any other
                // intent that reaches a non-root instance still shows this screen.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        if (isFinishing) return
        if (PreferencesUtils.isAgree) {


            // MainActivity starts at 1000 ms, and this screen finishes about 300 ms after that, so
            // it stays open while the next activity opens.
            Handler().postDelayed({
                startActivityCla(MainActivity::class.java)

                Handler().postDelayed({
                    finish()
                }, 300)
            }, 1000)
        } else {
            showAgreeDialog()
        }
    }

    private fun showAgreeDialog() {
        EasyDialog.build(AnimationType.FlipInY, AnimationType.FlipOutY).let {

            val title = getString(R.string.dialog_privacy_title)
            val msg = getString(R.string.dialog_privacy_msg)
            val useLabel = "《${getString(R.string.setting_user_agreement)}》"
            val privacyLabel = "《${getString(R.string.setting_privacy_agreement)}》"
            val consent = getString(R.string.dialog_consent)
            val notUse = getString(R.string.dialog_not_use)
            // The four callbacks, in order, are consent, decline, the user agreement link and the
            // privacy agreement link.
            it.showPrivacyPolicy(title, msg, useLabel, privacyLabel, consent, notUse, {
                // The flag is saved before navigating, so the next launch takes the timed path in
                // initView.
                PreferencesUtils.isAgree = true
                startActivityCla(MainActivity::class.java)
                Handler().postDelayed({
                    finish()
                }, 300)
            }, {
                // Declining saves nothing, so the dialog appears again on the next launch.
                finish()
            }, {
                val intent = Intent(this, AgreementActivity::class.java)
                // This extra is true for this callback and false for the privacy link, which lets
                // AgreementActivity tell the two links apart.
                intent.putExtra(AgreementActivity.INTENT_IS_USE, true)
                startActivityIntent(intent)
            }, {
                val intent = Intent(this, AgreementActivity::class.java)
                intent.putExtra(AgreementActivity.INTENT_IS_USE, false)
                startActivityIntent(intent)
            })
        }
    }

    override fun initData() {

    }

    override fun onDebouncingClick(view: View) {

    }
}
