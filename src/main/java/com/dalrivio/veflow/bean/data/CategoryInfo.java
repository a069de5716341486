package com.dalrivio.veflow.bean.data;

import com.dalrivio.common.download.BaseDownload;
import com.dalrivio.veflow.bean.NetworkData;
import com.dalrivio.veflow.utils.FlowPathUtils;

/**
 * A server resource with its download state; the file is kept under the download folder.
 */
public class CategoryInfo extends BaseDownload {
    private final NetworkData networkData;

    public CategoryInfo(NetworkData networkData) {
        this.networkData = networkData;
    }

    public NetworkData getNetworkData() {
        return networkData;
    }

    public String getUrl() {
        return networkData.getFile();
    }

    public String getDownPath() {
        return FlowPathUtils.INSTANCE.getDownPath(FlowPathUtils.INSTANCE.getKey(getUrl()));
    }
}
