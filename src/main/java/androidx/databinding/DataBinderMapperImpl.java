package androidx.databinding;

/** The merged mapper that DataBindingUtil instantiates by name: it adds the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralsara.double_top_darts_score_board.DataBinderMapperImpl());
  }
}
