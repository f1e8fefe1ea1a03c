/*
 * Binds a timeline item layout made of two rounded containers, a timeline view and an included
 * title layout. mapBindings fills four slots; the private constructor passes the timeline view and
 * the include to the base class and keeps both containers here. Every later invalidation, pending
 * check, execution and lifecycle owner change is also applied to titleInclude. dirtyFlags uses 0x2
 * for a full invalidation and 0x1 for a change of the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class TimelineItemBinding extends TimelineBaseBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The include sits inside the view in slot 1, the right container, and its binding fills slot
    // 2. Only slot 3 comes from the id table.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"common_view_title"},
        new int[] {2},
        new int[] {2131492946});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297527,3);
  }

  @NonNull
  public final com.lanredor.kaka.widgets.RadiusContainer leftContainer;
  @NonNull
  public final com.lanredor.kaka.widgets.RadiusContainer rightContainer;

  public long dirtyFlags = -1L;

  public TimelineItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TimelineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.lanredor.kaka.business.mainfeed.TimelineView) bindings[3]
        , (app.ui.binding.ImageTextsBaseBinding) bindings[2]
        );
    // Neither container is in the id table; each one's tag is cleared once the view is held.
    this.leftContainer = (com.lanredor.kaka.widgets.RadiusContainer) bindings[0];
    this.leftContainer.setTag(null);
    this.rightContainer = (com.lanredor.kaka.widgets.RadiusContainer) bindings[1];
    this.rightContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation sets 0x2. onChangeTitle may later add 0x1, giving 0x3, until
        // executeBindings resets the flags to 0.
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
    // Pending work in the included title keeps the whole item pending.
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
    // Lets the included title rebind its views; this class updates none of its own views.
    androidx.databinding.ViewDataBinding.executeBindingsOn(titleInclude);
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
}
