package com.lanrorex.lvd.bean

/** A navigation grid; each model's type picks its cell layout (4 = landscape, else grid). */
class NGBean {
    class Content {
        data class Model(val type: Int = 0)
    }
}
