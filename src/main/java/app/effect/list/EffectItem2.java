/*
 * Binds one EffectModel to a fixed-width cell in an effect strip. It supplies the cell layout and
 * a factory that wraps each inflated view in an EffectItemViewHolder holding its
 * FrameOverlayBinding. On bind, the cell width is set and the model's type picks the look. A
 * "place" cell hides its frame and overlay. An "empty" cell shows the overlay and clears the icon.
 * Any other type shows the frame and loads the model's cover image.
 */
package app.effect.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.FrameOverlayBinding;
import app.util.process.AppProcessUtils;

import com.bumptech.glide.Glide;
import f.m.a.a.a.e_2;
import f.m.a.a.a.f_2;
import f.m.a.a.a.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class EffectItem2 extends e_2<EffectItem2.EffectItemViewHolder> {
    /**
     * Pixel width of the containing list, taken once at construction and divided per bind.
     */
    public final int parentWidth;
    public final h_2<EffectItemViewHolder> holderFactory;
    public final EffectModel model;

    public EffectItem2(EffectModel effectModel, int parentWidth) {
        this.parentWidth = parentWidth;
        this.holderFactory = new h_2<EffectItemViewHolder>() {
            @Override
            public EffectItemViewHolder a(View view) {
                return new EffectItem2.EffectItemViewHolder(view);
            }
        };
        this.model = effectModel;
    }

    @Override
    public h_2<EffectItemViewHolder> c() {
        return this.holderFactory;
    }

    @Override
    public int b() {
        return R.layout.effect_item_new;
    }

    @Override 
    public void a(EffectItemViewHolder effectItemViewHolder) {
        View view = effectItemViewHolder.itemView;
        // The view's existing params are mutated, so they must already exist. A parent width of
        // 1080 gives 216 px per cell, and 1084 also gives 216 because integer division drops the
        // remainder.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // each item takes a fifth of the parent width
        layoutParams.width = this.parentWidth / 5;
        view.setLayoutParams(layoutParams);
        String str = this.model.type;
        // The comparison is null-safe, so a null type falls through to the cover-loading branch.
        if (Intrinsics.areEqual(str, "place")) {
            View flRoot = effectItemViewHolder.binding.frameContainer;
            flRoot.setVisibility(View.GONE);
            // Each visibility change is mirrored to VdsAgent right after it is applied.
            VdsAgent.onSetViewVisibility(flRoot, View.GONE);
            effectItemViewHolder.binding.frameContainer.setBackgroundColor(AppProcessUtils.appContext.getResources().getColor(R.color.color_place));
            View defaultPropBg = effectItemViewHolder.binding.overlayView;
            defaultPropBg.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(defaultPropBg, View.GONE);
        } else if (Intrinsics.areEqual(str, "empty")) {
            View flRoot = effectItemViewHolder.binding.frameContainer;
            flRoot.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flRoot, View.VISIBLE);
            View defaultPropBg = effectItemViewHolder.binding.overlayView;
            defaultPropBg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(defaultPropBg, View.VISIBLE);
            // Clearing the bitmap keeps a recycled holder from still showing an earlier cell's
            // cover.
            effectItemViewHolder.binding.iconImage.setImageBitmap(null);
        } else {
            View flRoot = effectItemViewHolder.binding.frameContainer;
            flRoot.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flRoot, View.VISIBLE);
            View defaultPropBg = effectItemViewHolder.binding.overlayView;
            defaultPropBg.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(defaultPropBg, View.GONE);
            Context context = effectItemViewHolder.binding.iconImage.getContext();
            // Glide rejects an Activity that is already destroyed, so the load is skipped then,
            // and also for any non-Activity context.
            if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                Glide.with((Activity) context).load(this.model.cover).into(effectItemViewHolder.binding.iconImage);
            }
            // The selector background replaces any solid colour a "place" bind left on a recycled
            // holder.
            effectItemViewHolder.binding.frameContainer.setBackgroundResource(R.drawable.frame_overlay_round_selector);
        }

    }

    /**
     * An inner class: each holder keeps the view's FrameOverlayBinding so binds avoid repeated
     * view lookups.
     */
    public final class EffectItemViewHolder extends f_2 {
        public final FrameOverlayBinding binding;

        public EffectItemViewHolder(View view) {
            super(view);
            FrameOverlayBinding bind = FrameOverlayBinding.bind(view);
            this.binding = bind;
        }
    }
}
