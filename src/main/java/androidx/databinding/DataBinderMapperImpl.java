package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil uses: the app's binding layouts from
 * app.databinding.AppDataBinderMapper (asked first, since the app's code uses the app.ui.binding
 * classes), then those of com.lanredor.kaka.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Added first so its layouts win when both mappers know the same one; keep this order.
    addMapper(new app.databinding.AppDataBinderMapper());
    addMapper(new com.lanredor.kaka.DataBinderMapperImpl());
  }
}
