/*
 * Loads a topic's details when a PageRefreshLayout refreshes. invoke opens a scope bound to the
 * layout and runs a TopicDetailLoader with the stored topic and that same layout.
 * SchedulingChildFragment creates one of these in initData when it has a topic.
 */
package com.lanrorex.lvd.ui.home;

import com.drake.brv.PageRefreshLayout;
import com.lanrorex.lvd.bean.Topic;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopicRefreshHandler extends Lambda implements Function1 {
    public final Topic topic;

    public TopicRefreshHandler(Topic topic) {
        super(1);
        this.topic = topic;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a PageRefreshLayout throws ClassCastException here.
        invoke((PageRefreshLayout) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PageRefreshLayout layout) {
        // The loader receives the layout along with the topic, and the scope is bound to that same
        // layout.
        com.drake.net.utils.ScopeKt.scope(layout, new TopicDetailLoader(this.topic, layout, null));
    }
}
