/*
 * Holds typed references to a share card's avatar, nickname and time views, which a subclass
 * supplies from its mapped slots; it sets no data on them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.v.VDraweeView;

/**
 * Base type for the user info item of a share card: avatar, nickname and time.
 */
public abstract class CommonQrShareItemBinding extends ViewDataBinding {

    @NonNull
    public final VDraweeView avatarView;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final TextView timeView;

    /**
     * Only the base constructor and three field assignments run; nothing is bound here.
     */
    public CommonQrShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, VDraweeView avatarView, TextView nicknameView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nicknameView = nicknameView;
        this.timeView = timeView;
    }
}
