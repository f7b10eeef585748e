package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the class that the data binding compiler
 * writes into the app: the mapper that DataBindingUtil asks, merging the app's own mapper (and
 * through it the mappers of the libraries it depends on). The app's mapper is compiled after this
 * module, so it is added by its package name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.taltelin.mobile.healthyshopper");
    }
}
