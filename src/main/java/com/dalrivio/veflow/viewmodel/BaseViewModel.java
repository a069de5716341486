package com.dalrivio.veflow.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel's list (its sorts) kept across openings of the panel, and the minimum resource version
 * whose change loads it.
 */
public class BaseViewModel<T> extends ViewModel {

    private final MutableLiveData<String> minVer = new MutableLiveData<>();

    /** One list for the panel's life: the adapters given it see every later set. */
    private final List<T> dataList = new ArrayList<>();

    public MutableLiveData<String> getMinVer() {
        return minVer;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        if (list == dataList) return;
        dataList.clear();
        dataList.addAll(list);
    }

    /** Loads again with the last minimum version (none: every version). */
    public void refresh() {
        String value = minVer.getValue();
        minVer.setValue(value == null ? "" : value);
    }

    public void refresh(String minVer) {
        this.minVer.setValue(minVer);
    }
}
