package com.welvivio.core.binding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The mapper of a module: each data-binding layout it owns, by id and by the name in its root's
 * tag ("layout/&lt;name&gt;_0"), and the binding made for it. Layouts it does not own give null, so
 * DataBindingUtil asks the other mappers.
 */
public abstract class ModuleDataBinderMapper extends DataBinderMapper {

    protected interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private final SparseArray<String> names = new SparseArray<>();
    private final SparseArray<Factory> factories = new SparseArray<>();

    protected void add(int layoutId, String name, Factory factory) {
        names.put(layoutId, name);
        factories.put(layoutId, factory);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = names.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return factories.get(layoutId).create(component, view);
    }

    /** No layout of a module is inflated as several roots. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < names.size(); i++) {
            if (("layout/" + names.valueAt(i) + "_0").equals(tag)) {
                return names.keyAt(i);
            }
        }
        return 0;
    }

    /** The app's mapper names the variables of every module. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
