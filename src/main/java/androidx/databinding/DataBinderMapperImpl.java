package androidx.databinding;

/**
 * The root mapper DataBindingUtil loads by name, as the data-binding compiler generates it: it
 * merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new go.boutique.affiliate.DataBinderMapperImpl());
    }
}
