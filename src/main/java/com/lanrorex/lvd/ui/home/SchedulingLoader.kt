package com.lanrorex.lvd.ui.home

import com.drake.net.Get
import com.drake.serialize.intent.withArguments
import com.lanrorex.lvd.bean.TopicList
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding
import kotlinx.coroutines.CoroutineScope
import request.RequestConfig
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * Loads the days of the week (Monday first): a tab and a page per day, the dates under the tabs
 * (today as "今"), and shows today's page.
 */
class SchedulingLoader(
    private val binding: FragmentSchedulingBinding,
    private val fragment: SchedulingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topics = scope.Get<TopicList>("/api.php/v1.home/scheduling") { RequestConfig.setupGet(this) }.await().topic_list
        topics.forEach { topic ->
            fragment.tabList.add(topic.name)
            fragment.fragmentList.add(SchedulingChildFragment().withArguments("topic" to topic))
        }
        fragment.getDatesOfWeek(topics.size - 1).forEach { fragment.addDay(it) }
        fragment.fragmentAdapter.setFragmentList(fragment.fragmentList)
        binding.tabScheduling.refresh()
        binding.pagerScheduling.setCurrentItem((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, false)
    }
}
