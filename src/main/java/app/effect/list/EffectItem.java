package app.effect.list;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.R;

import app.ui.binding.AvatarProgressBinding;
import app.util.process.AppProcessUtils;

import java.util.Objects;

/**
 * List row for one effect. It binds the cover, title, selection badge, progress bar and download
 * flag from the effect's state. It also tells the adapter when two rows are the same item and when
 * their content is the same.
 */
public final class EffectItem extends f.m.a.a.a.e_2<EffectItem.EffectViewHolder> {
    public final EffectModel effect;
    public final boolean selected;

    public EffectItem(EffectModel effect, boolean selected) {
        super();
        this.effect = effect;
        this.selected = selected;
    }

    @Override
    public void a(EffectViewHolder holder) {
        // The row at adapter position 0 gets no badge image; every other row uses the
        // selected-effect badge.
        if (holder.getAdapterPosition() == 0) {
            holder.binding.badgeImage.setImageDrawable(null);
        } else {
            holder.binding.badgeImage.setImageResource(R.mipmap.add_effect_selected);
        }
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(AppProcessUtils.appContext).load(this.effect.cover).placeholder(R.color.effect_placeholder)).into(holder.binding.avatar);
        View view = holder.binding.badgeImage;
        // The values 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only for the
        // selected row; each visibility change is also reported to VdsAgent.
        int selectedVisibility = this.selected ? 0 : 8;
        view.setVisibility(selectedVisibility);
        VdsAgent.onSetViewVisibility(view, selectedVisibility);
        holder.binding.titleText.setText(this.effect.name);
        View downloadFlag;
        // Status 2 shows the progress bar and hides the badge even on a selected row, overriding
        // the visibility set just above.
        if (this.effect.downloadStatus == 2) {
            view = holder.binding.progressBar;
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            view = holder.binding.badgeImage;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        } else {
            view = holder.binding.progressBar;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }

        downloadFlag = holder.binding.coverImage;
        boolean showFlag;
        // The flag shows for any status other than 1 and 2, such as 0 for an effect not yet on
        // disk or 3 after a failure.
        if (this.effect.downloadStatus != 2 && this.effect.downloadStatus != 1) {
            showFlag = true;
        } else {
            showFlag = false;
        }

        int flagVisibility = showFlag ? 0 : 8;
        downloadFlag.setVisibility(flagVisibility);
        VdsAgent.onSetViewVisibility(downloadFlag, flagVisibility);
    }

    @Override
    public f.m.a.a.a.h_2<EffectViewHolder> c() {
        return new EffectViewHolderFactory();
    }

    @Override
    public int b() {
        return R.layout.layout_item_dialog_effect_list;
    }

    @Override
    public boolean d(f.m.a.a.a.e_2<?> item) {
        // For two effect rows, content counts as the same only when the effects are equal by
        // Objects.equals and the selected flag matches.
        if (item instanceof EffectItem) {
            EffectItem other = (EffectItem) item;
            if (Objects.equals(other.effect, effect) && other.selected == selected) {
                int downloadStatus = other.effect.downloadStatus;
                if (other.effect.downloadStatus == downloadStatus) {
                    return true;
                }
            }
            return false;
        } else {
            return super.e(item);
        }
    }

    @Override
    public boolean e(f.m.a.a.a.e_2<?> item) {
        // Two effect rows count as the same item when their effect names match, so distinct
        // effects that share a name are treated as one row.
        return item instanceof EffectItem ? Objects.equals(((EffectItem) item).effect.name, this.effect.name) : super.e(item);
    }

    /**
     * Keeps the row's data binding so the bind method can reach the avatar, badge, title, progress
     * bar and cover views.
     */
    public static final class EffectViewHolder extends f.m.a.a.a.f_2 {
        public AvatarProgressBinding binding;

        public EffectViewHolder(AvatarProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
