package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's own, which brings in the mappers of
 * the modules and libraries it lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanrorex.lvd.DataBinderMapperImpl());
        addMapper(new com.lanrorex.lvd.databinding.SchedulingBinderMapper());
    }
}
