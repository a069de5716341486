package com.lanrorex.novel;

import com.welvivio.core.binding.ModuleDataBinderMapper;

/** The novel module's mapper: the module has no data-binding layouts of its own. */
public class DataBinderMapperImpl extends ModuleDataBinderMapper {
}
