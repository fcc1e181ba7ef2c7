/*
 * Empty view model with no state beyond what BaseViewModel provides.
 */
package com.wm.shaokao.mvvm.viewmodel

import com.wm.shaokao.mvvm.BaseViewModel

class ProbeDetailedViewModel:BaseViewModel() {
}
