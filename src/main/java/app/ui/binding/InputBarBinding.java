/*
 * Binds an input bar layout whose only dynamic part is an included title layout. mapBindings fills
 * five slots using both the include table and the id table, and the private constructor casts
 * them. From then on, invalidation, pending checks, execution and lifecycle owner changes are also
 * forwarded to titleInclude. In dirtyFlags, bit 0x2 marks a full invalidation and bit 0x1 a change
 * of the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class InputBarBinding extends InputBarBaseBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The include entry says the view in slot 0 holds one common_view_title layout, whose binding
    // lands in slot 1. The id table fills slots 2 to 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"common_view_title"},
        new int[] {1},
        new int[] {2131492946});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296675,2);
    sViewsWithIds.put(2131297505,3);
    sViewsWithIds.put(2131296954,4);
  }


  public long dirtyFlags = -1L;

  public InputBarBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private InputBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves field 0 for titleInclude, which is the field onFieldChange
    // dispatches on. leftContainer comes from slot 0, the root.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[2]
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[0]
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (app.ui.binding.ImageTextsBaseBinding) bindings[1]
        );
    this.leftContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // After this, dirtyFlags is 0x2. A title change then ORs in 0x1, giving 0x3, and
        // executeBindings resets both bits to 0.
        dirtyFlags = 0x2L;
    }
    titleInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The bar stays pending while its included title still has work, even when its own flags are
    // 0.
    if (titleInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((app.ui.binding.ImageTextsBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(app.ui.binding.ImageTextsBaseBinding Title, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Lets the included title rebind its own views after this binding's flags are cleared; this
    // class updates none of its own views.
    androidx.databinding.ViewDataBinding.executeBindingsOn(titleInclude);
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
}
