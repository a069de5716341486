/*
 * Reads a Topic from a fragment's arguments Bundle, using the delegated property's name as the
 * key. invoke uses getParcelable when Topic implements Parcelable and getSerializable otherwise.
 * It returns null when the fragment or its arguments are null, the key is absent, or the stored
 * value is not a Topic.
 */
package com.lanrorex.lvd.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.lanrorex.lvd.bean.Topic;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class TopicArgumentReader extends Lambda implements Function2 {
    public TopicArgumentReader() {
        super(2);
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object fragment, Object property) {
        // The casts throw ClassCastException when the arguments are not a Fragment and a
        // KProperty.
        return invoke((Fragment) fragment, (KProperty<?>) property);
    }

    public final Topic invoke(Fragment fragment, KProperty<?> property) {
        Object serializable;
        Object parcelable;
        String name = property.getName();
        // This branch depends only on Topic's class, so every call takes the same path.
        if (Parcelable.class.isAssignableFrom(Topic.class)) {
            Bundle arguments = fragment != null ? fragment.getArguments() : null;
            if (arguments != null) {
                parcelable = arguments.getParcelable(name);
            } else {
                parcelable = null;
            }
            // The instanceof test turns a value of the wrong type into null instead of letting the
            // cast below fail.
            if (!(parcelable instanceof Topic)) {
                parcelable = null;
            }
            return (Topic) parcelable;
        }
        Bundle arguments2 = fragment != null ? fragment.getArguments() : null;
        if (arguments2 != null) {
            serializable = arguments2.getSerializable(name);
        } else {
            serializable = null;
        }
        if (!(serializable instanceof Topic)) {
            serializable = null;
        }
        return (Topic) serializable;
    }
}
