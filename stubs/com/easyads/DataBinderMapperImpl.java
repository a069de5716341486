// Stand-in for the data-binding mapper of the EasyAds SDK (com.easyads, closed): the SDK's own
// screens are not part of this build, so it maps no layout. Merging no mapper, it answers null/0.
package com.easyads;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
