package com.dalrivio.veflow.bean

import java.io.File

/**
 * Writes [draft] as a template into [path]: its files copied in, then config.json. Null when it
 * worked, else what failed.
 */
fun writeTemplate(path: String, draft: ProjectDraft): String? {
    File(path).mkdirs()
    val moved = draft.templateMove(path)
    if (moved != 100) return "template move failed: $moved"
    val written = draft.toTemplateJson(File(path, "config.json").absolutePath)
    if (written != 100) return "template config failed: $written"
    return null
}
