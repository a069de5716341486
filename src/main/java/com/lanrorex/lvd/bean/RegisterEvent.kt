package com.lanrorex.lvd.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted after a registration so the login page can fill in the new account. */
data class RegisterEvent(val account: String, val password: String) : LiveEvent
