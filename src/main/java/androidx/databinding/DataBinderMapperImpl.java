package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name. The data-binding compiler normally writes
 * it; this build has no such compiler, so it is kept here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telrivik.chromecast.smarttv.tvcast.DataBinderMapperImpl());
  }
}
