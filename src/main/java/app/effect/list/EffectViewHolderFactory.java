package app.effect.list;

import android.view.View;

import app.ui.binding.AvatarProgressBinding;

/**
 * Builds an effect row holder by binding the row view to an AvatarProgressBinding.
 */
public final class EffectViewHolderFactory implements f.m.a.a.a.h_2 {
    @Override
    public f.m.a.a.a.f_2 a(View view) {
        AvatarProgressBinding binding = AvatarProgressBinding.bind(view);
        return new EffectItem.EffectViewHolder(binding);
    }
}
