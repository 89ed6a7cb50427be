package androidx.databinding;

/** The merged mapper that DataBindingUtil loads: the app's binding classes. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solbevia.fespli.DataBinderMapperImpl());
  }
}
