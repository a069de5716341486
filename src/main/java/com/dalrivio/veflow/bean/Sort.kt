package com.dalrivio.veflow.bean

/**
 * One resource category (a tab of a panel).
 */
class Sort(val id: String, var name: String = "") {
    var nameEn: String = ""

    constructor(data: NetworkData) : this(data.id, data.name)
}
