package com.dalrivio.veflow.bean

/**
 * A draft backed up on the cloud-draft server: its zip (file) and cover addresses.
 */
class CloudDraft(
    val appkey: String,
    val uuid: String,
    val id: String,
    val ubid: String,
    val title: String,
    val cover: String,
    val file: String,
    val duration: String,
    val updatetime: String,
    val createtime: String
)
