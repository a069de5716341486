/*
 * Shows one topic's details in a three-column grid that loads through a pull-to-refresh layout.
 * The Topic is read from the fragment's arguments through a read-only property delegate backed by
 * TopicArgumentReader, keyed by the property name "topic". initBind configures the grid, the
 * divider, the TopicDetail item layout and its click handler. initData attaches a
 * TopicRefreshHandler for the topic to refreshScheduling and starts an automatic refresh. When no
 * topic argument is present, nothing is loaded.
 */
package com.lanrorex.lvd.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.welvivio.core.base.LazyBaseFragment;
import com.lanrorex.lvd.bean.Topic;
import com.lanrorex.lvd.bean.TopicDetail;
import com.lanrorex.lvd.databinding.FragmentSchedulingChildBinding;
import com.yslkjgs.azmzwtds.R;

import com.drake.brv.utils.RecyclerUtilsKt;
import java.lang.reflect.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;

public final class SchedulingChildFragment extends LazyBaseFragment<FragmentSchedulingChildBinding> {

    public static final KProperty<Object>[] $$delegatedProperties;
    private final ReadOnlyProperty topic$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        // The reference carries the name "topic", which TopicArgumentReader uses as the Bundle
        // key. Renaming it changes which argument is read.
        PropertyReference1Impl topicProperty = new PropertyReference1Impl(SchedulingChildFragment.class, "topic", "getTopic()Lcom/lanrorex/lvd/bean/Topic;", 0);
        properties[0] = topicProperty;
        $$delegatedProperties = properties;
    }

    public SchedulingChildFragment() {
        super(R.layout.fragment_scheduling_child);
        TopicArgumentReader reader = new TopicArgumentReader();
        // The method reference adapts the reader to ReadOnlyProperty's getValue(thisRef,
        // property), so each getTopic call reads the Bundle again instead of caching a value.
        topic$delegate = reader::invoke;
    }

    private final Topic getTopic() {
        // Yields null when the argument is missing or holds a value that is not a Topic.
        return (Topic) topic$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void initBind() {
        RecyclerView recyclerScheduling = getMBinding().recyclerScheduling;
        RecyclerUtilsKt.grid(recyclerScheduling, 3);
        RecyclerUtilsKt.divider(recyclerScheduling, DividerConfigurer.INSTANCE);
        // registers the TopicDetail item type and its click handler on the adapter
        final class BindingSetup extends Lambda implements Function2 {
            BindingSetup() {
                super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                BindingAdapter adapter = (BindingAdapter) o;
                // Interface types are registered in the adapter's interface pool and concrete
                // classes in the type pool. Either way, every TopicDetail uses
                // R.layout.topic_details_item regardless of its position.
                if (Modifier.isInterface(TopicDetail.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(TopicDetail.class), (model, position) -> R.layout.topic_details_item);
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(TopicDetail.class), (model, position) -> R.layout.topic_details_item);
                }
                // The click listener is attached to the view with id R.id.item inside each item
                // layout, and the handler receives this fragment.
                adapter.onClick(R.id.item, new TopicDetailClickHandler(SchedulingChildFragment.this));
                return Unit.INSTANCE;
            }
        }
        RecyclerUtilsKt.setup(recyclerScheduling, new BindingSetup());
    }

    @Override
    public void initData() {
        Topic topic = getTopic();
        // Without a topic, the refresh layout gets no handler and autoRefresh is never called, so
        // the list stays empty.
        if (topic != null) {
            getMBinding().refreshScheduling.onRefresh(new TopicRefreshHandler(topic)).autoRefresh();
        }
    }
}
