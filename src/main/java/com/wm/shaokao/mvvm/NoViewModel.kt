/*
 * Empty view model for screens that need none, such as settings.
 */
package com.wm.shaokao.mvvm

class NoViewModel : BaseViewModel()
