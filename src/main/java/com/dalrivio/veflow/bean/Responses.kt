package com.dalrivio.veflow.bean

/** Answer of the resource API: code 0 is success. */
class ResponseNetwork(val code: Int, val msg: String?, val dataList: List<NetworkData> = emptyList())

/** Answer of the cloud-draft list. */
class ResponseDraft(val code: Int, val msg: String?, val data: List<CloudDraft>?)

/** Answer of a cloud-draft delete. */
class ResponseDeleteDraft(val code: Int, val msg: String?)

/** Answer of a cloud-draft upload: the new draft's ubid. */
class ResponseUploadDraft(val code: Int, val msg: String?, val ubid: String?)

/** Answer of a cloud-draft overwrite. */
class ResponseUpdateDraft(val code: Int, val msg: String?, val ubid: String?)
