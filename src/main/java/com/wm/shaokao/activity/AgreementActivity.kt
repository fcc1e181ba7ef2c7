/*
 * Shows either the user agreement or the privacy agreement on one screen: initData passes the
 * intent's INTENT_IS_USE flag to the view model, and the isShowUse observer set up in initView
 * picks the title bar text, heading and body.
 */
package com.wm.shaokao.activity

import android.view.View
import androidx.lifecycle.Observer
import com.wm.shaokao.R
import com.wm.shaokao.databinding.ActivityUserAgreBinding
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.viewmodel.AgreementViewModel

class AgreementActivity : BaseMVVMActivity<ActivityUserAgreBinding, AgreementViewModel>(
    R.layout.activity_user_agre
) {
    companion object{
        const val INTENT_IS_USE = "INTENT_IS_USE"
    }

    override fun initData() {
        // A missing extra defaults to the user agreement.
        val type = intent.getBooleanExtra(INTENT_IS_USE, true)
        viewModel.init(type)
    }

    override fun initView() {
        // Each emitted value rewrites all three texts, so any later change also redraws the
        // screen.
        viewModel.isShowUse.observe(this, Observer{show->
            if (show){
                bind.relTitle.setTitle(getString(R.string.setting_user_agreement))
                bind.argeTitle.text = getString(R.string.text_agree_title)
                bind.agreMsg.text = getString(R.string.text_agree)
            }else{
                bind.relTitle.setTitle(getString(R.string.setting_privacy_agreement))
                bind.argeTitle.text = getString(R.string.text_privacy_title)
                bind.agreMsg.text = getString(R.string.text_privacy)
            }
        })
    }

    override fun onDebouncingClick(view: View) {

    }

}
