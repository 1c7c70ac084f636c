package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name: it hands each layout to the app's mapper,
 * cn.telleto.android.digitize.DataBinderMapperImpl, which in turn brings in the base-adapters
 * mapper through collectDependencies.
 *
 * <p>The app's mapper is added by package name (the library appends ".DataBinderMapperImpl"): MergedDataBinderMapper instantiates it on the first
 * lookup it cannot answer, so this class does not depend on every binding class of the app at
 * compile time.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("cn.telleto.android.digitize");
  }
}
