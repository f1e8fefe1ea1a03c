/*
 * Binds a video player layout with a fixed-aspect frame, a video view, two images and two texts,
 * and no variables or nested bindings. mapBindings fills seven slots: slot 0 is the root
 * RelativeLayout, kept here as mboundView0, and slots 1 to 6 come from view ids. The constructor
 * passes slots 1 to 6 to the base class and schedules a rebind. That rebind only clears the single
 * dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.view.aspectlayout.FixAspectRatioFrameLayout;
import com.lanredor.kaka.widgets.video.VideoView;

public class VideoViewBinding extends VideoPlayerBinding {

    /**
     * Slots 1 to 6 are filled from these ids; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(2131297629, 1);
        sViewIdMap.put(2131297630, 2);
        sViewIdMap.put(2131296380, 3);
        sViewIdMap.put(2131296350, 4);
        sViewIdMap.put(2131296520, 5);
        sViewIdMap.put(2131297432, 6);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public VideoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots with no includes: the root plus six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
    }

    private VideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The base class receives only slots 1 to 6, so the root stays
        // in this class.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (FixAspectRatioFrameLayout) bindings[1]
            , (VideoView) bindings[2]
            );
        // The root has no base-class parameter, so it is kept here and its tag is cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit; hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted without being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the dirty bit; no view is changed here.
            mDirtyFlags = 0;
        }
    }
}
