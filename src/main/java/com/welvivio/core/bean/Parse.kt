package com.welvivio.core.bean

/** A parse line (an alternative resolver of play addresses), shown by its name. */
data class Parse(val name: String = "")
