package com.dalrivio.veflow.bean.type

/**
 * What [com.dalrivio.veflow.viewmodel.FlowViewModel.onRefresh] rebuilds: the whole timeline, its
 * effects (filter, toning, effect), or its music.
 */
const val ProjectDraftBuild = 0
const val ProjectDraftEffect = 1
const val ProjectDraftMusic = 2
