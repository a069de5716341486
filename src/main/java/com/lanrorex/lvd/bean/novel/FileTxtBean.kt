package com.lanrorex.lvd.bean.novel

import java.io.File

/** An entry of a folder listing. */
data class FileTxtBean(val mFile: File? = null)
