package com.garvira.vpn.proxy.flyer.page

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import app.flyer.dispatch.DispatchTask
import app.flyer.dispatch.FlyerRepository
import com.garvira.vpn.proxy.flyer.R

/** The first page: agreeing loads what the app needs and opens the info page. */
class FlyerAgreePage : Activity() {
    fun repository(): FlyerRepository = FlyerRepository.apiLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val agree = Button(this)
        agree.setText(R.string.agree)
        agree.setOnClickListener { DispatchTask(1, this).invoke() }
        setContentView(agree)
    }
}
