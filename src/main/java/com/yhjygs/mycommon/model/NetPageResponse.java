package com.yhjygs.mycommon.model;

import java.util.List;

/** One page of a list reply. */
public class NetPageResponse<T> {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
