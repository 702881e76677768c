/*
 * Combines binding mappers, with lib.base's generated mapper as the only entry added here.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new lib.base.DataBinderMapperImpl());
  }
}
