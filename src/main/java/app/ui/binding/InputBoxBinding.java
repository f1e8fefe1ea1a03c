/*
 * Finds nine views of the one-tap login layout and exposes them as typed fields, with the
 * LinearLayout root as container. There are no included layouts, variables or observed fields, so
 * the only state is dirtyFlags. The constructor and invalidateAll set it to 1 and queue a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of activity_login_agreement, the one-tap login screen: the masked number, its carrier
 * label, the invite code box, the login button, the switch to phone login, the agreement tick box
 * and the agreement lines.
 */
public class InputBoxBinding extends androidx.databinding.ViewDataBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // A null include table tells mapBindings there are no included layouts to build.
    sIncludes = null;
    // Each id maps to the slot read back in the private constructor, with slot 0 left for the
    // root. The count of 9 passed to mapBindings must stay above the largest index, 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanredor.kaka.R.id.subtitle_view, 1);
    sViewsWithIds.put(com.lanredor.kaka.R.id.label_view, 2);
    sViewsWithIds.put(com.lanredor.kaka.R.id.input_box, 3);
    sViewsWithIds.put(com.lanredor.kaka.R.id.tv_send, 4);
    sViewsWithIds.put(com.lanredor.kaka.R.id.layout_change_phone, 5);
    sViewsWithIds.put(com.lanredor.kaka.R.id.check_box, 6);
    sViewsWithIds.put(com.lanredor.kaka.R.id.title_view, 7);
    sViewsWithIds.put(com.lanredor.kaka.R.id.footer_view, 8);
  }

  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.widget.TextView subtitleView;
  @NonNull
  public final android.widget.TextView labelView;
  @NonNull
  public final android.widget.EditText inputBox;
  @NonNull
  public final android.widget.TextView tvSend;
  @NonNull
  public final android.widget.LinearLayout layoutChangePhone;
  @NonNull
  public final android.widget.CheckBox checkBox;
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final android.widget.TextView footerView;

  /**
   * Starts at -1, with all bits set, and is replaced by 1 when the constructor calls
   * invalidateAll.
   */
  public long dirtyFlags = -1L;

  public InputBoxBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private InputBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0);
    // Each cast must match the view class in the layout; a mismatch throws ClassCastException when
    // the binding is built.
    this.container = (android.widget.LinearLayout) bindings[0];
    this.subtitleView = (android.widget.TextView) bindings[1];
    this.labelView = (android.widget.TextView) bindings[2];
    this.inputBox = (android.widget.EditText) bindings[3];
    this.tvSend = (android.widget.TextView) bindings[4];
    this.layoutChangePhone = (android.widget.LinearLayout) bindings[5];
    this.checkBox = (android.widget.CheckBox) bindings[6];
    this.titleView = (android.widget.TextView) bindings[7];
    this.footerView = (android.widget.TextView) bindings[8];
    // Removes the layout tag from the root after mapping, then tags the root so the binding can be
    // looked up from it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings write it under.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is accepted and nothing is kept.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
