package com.dalrivio.veflow.bean.info;

import com.dalrivio.common.download.BaseDownload;
import com.dalrivio.veflow.bean.CloudDraft;
import com.dalrivio.veflow.utils.FlowPathUtils;

/**
 * A cloud draft (or an example) with its download state; the zip is kept under the download
 * folder, named from its address.
 */
public class DraftCloudInfo extends BaseDownload {
    private final CloudDraft cloudDraft;

    public DraftCloudInfo(CloudDraft cloudDraft) {
        this.cloudDraft = cloudDraft;
    }

    public CloudDraft getCloudDraft() {
        return cloudDraft;
    }

    public String getUrl() {
        return cloudDraft.getFile();
    }

    public String getDownPath() {
        return FlowPathUtils.INSTANCE.getDownPath(FlowPathUtils.INSTANCE.getKey(getUrl()));
    }
}
