/*
 * Builds and shows a bottom sheet dialog with an optional header, a scrolling list of cells and a
 * bottom button area. The Builder collects text, items, colours and listeners, and build() copies
 * them into the sheet's fields. show() creates a fresh dialog, hides every empty section, pads the
 * list so it clears the visible header and footer, and binds the items through SheetAdapter.
 * Integer.MAX_VALUE marks a colour left unset, and such a colour keeps whatever the layout gives.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yalantis.ucrop.R;

import app.util3.CollectionUtil;
import app.util3.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的列表面板，带可选的标题区和底部按钮区。
 */
public class ActionSheet {

    public Context context;
    /**
     * This is null until the first show(), which dismiss() relies on, and it is replaced on every
     * later call.
     */
    public BottomSheetDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * The constructor leaves title and subTitle null. Both are public, so the header appears only
     * if one of them is assigned before show().
     */
    public CharSequence title = null;
    public CharSequence subTitle = null;
    /**
     * These are filled from the Builder's title and cancelText and form the two rows of the bottom
     * area, not the header.
     */
    public CharSequence topItemText;
    public CharSequence bottomItemText;

    public List<VListCell.Item> items;

    public ItemClickListener itemClickListener;
    public View.OnClickListener topClickListener;
    public View.OnClickListener bottomClickListener;

    public boolean cancelable;
    public boolean cancelOnTouchOutside;
    public int titleColor;
    public int subTitleColor;
    public int topItemColor;
    public int bottomItemColor;
    /**
     * This is passed to SheetAdapter as its layout resource. The constructor sets it to 0, which
     * makes the adapter use its default cell layout.
     */
    public int headerOffset;

    public Typeface titleTypeface;
    public Typeface subTitleTypeface;
    public Typeface topItemTypeface;
    public Typeface bottomItemTypeface;

    public VText titleView;
    public VText subTitleView;
    public VText topItemView;
    public VText bottomItemView;
    public VLine topLine;
    public VLine bottomLine;

    public View sheetView;
    public VLinear topContainer;
    public VLinear bottomContainer;
    public RecyclerView recyclerView;

    /**
     * These are parallel arrays: the i-th key is a list position and the i-th resource is the
     * colour for that position. Null means no per-position colours.
     */
    public int[] titleColorRes;
    public int[] subTitleColorRes;
    public int[] titleColorKeys;
    public int[] subTitleColorKeys;

    public SheetAdapter adapter;

    public Typeface itemTypeface;
    public Typeface itemSubTypeface;

    public int itemColor;
    public int itemSubColor;

    /**
     * Fields the Builder does not carry start as null or 0 here. These include the header text,
     * every typeface except itemTypeface, the per-position colours and most listeners.
     */
    private ActionSheet(Builder builder) {
        this.context = builder.context;
        this.topItemText = builder.title;
        this.bottomItemText = builder.cancelText;
        this.items = builder.items;

        // 设置监听
        this.itemClickListener = builder.itemClickListener;
        this.cancelListener = null;
        this.showListener = null;
        this.dismissListener = null;
        this.topClickListener = null;
        this.bottomClickListener = builder.bottomClickListener;
        this.cancelable = builder.cancelable;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;

        // 设置标题、副标题、顶部按钮、底部按钮的文字颜色
        this.titleColor = builder.titleColor;
        this.subTitleColor = builder.subTitleColor;
        this.topItemColor = builder.topItemColor;
        this.bottomItemColor = builder.bottomItemColor;

        this.headerOffset = 0;

        // 设置标题、副标题、顶部按钮、底部按钮、单元格的字体参数
        this.titleTypeface = null;
        this.subTitleTypeface = null;
        this.topItemTypeface = null;
        this.bottomItemTypeface = null;
        this.itemTypeface = builder.itemTypeface;
        this.itemSubTypeface = null;

        // 按位置设置单元格标题、副标题颜色
        this.titleColorRes = null;
        this.subTitleColorRes = null;
        this.titleColorKeys = null;
        this.subTitleColorKeys = null;

        this.itemColor = builder.itemColor;
        this.itemSubColor = builder.itemSubColor;
    }

    /**
     * Does nothing before the first show() or when the dialog is already hidden.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    public void show() {
        // Each call builds a new dialog and looks up all its views again, so field changes made
        // between calls take effect on the next show().
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(com.lanredor.kaka.R.layout.dialog_action_sheet);

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        // This runs after dialog.show(), by which time the container, line and list fields
        // assigned further down are set.
        dialog.setOnShowListener(dialog -> {
            int top = topContainer.getVisibility() == View.VISIBLE ? topContainer.getHeight() : 0;
            // The list is padded so its first and last cells clear the visible header and footer.
            // Example with a 120px header, divider margin 8 and divider height 1: the top padding
            // is 120 + 8 + 1 = 129. The footer adds three margins, so a 150px footer gives 150 +
            // 24 + 1 = 175.
            int topLineH = topLine.getVisibility() == View.VISIBLE ? (int) DensityUtils.dividerMargin + (int) DensityUtils.dividerHeight : 0;
            int bottom = bottomContainer.getVisibility() == View.VISIBLE ? bottomContainer.getHeight() : 0;
            int bottomLineH = bottomLine.getVisibility() == View.VISIBLE ? (int) DensityUtils.dividerMargin * 3 + (int) DensityUtils.dividerHeight : 0;
            recyclerView.setPadding(0, top + topLineH, 0, bottom + bottomLineH);
            // With more than 6 items, the list is returned to its first cell after the padding
            // change.
            if (adapter != null && adapter.getItemCount() > 6) {
                recyclerView.scrollToPosition(0);
            }
            if (showListener != null) {
                showListener.onShow(dialog);
            }
        });
        dialog.setOnDismissListener(dismissListener);

        // sheetView is assigned inside this call. Expanding at once and skipping the collapsed
        // state makes the sheet open fully, and the transparent background lets the layout's own
        // background show.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheetView = dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        sheetView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        dialog.getWindow().setDimAmount(0.3f);

        titleView = dialog.findViewById(R.id.header_title);
        if (titleColor != Integer.MAX_VALUE) ((VText) titleView).setTextColor(titleColor);
        if (titleTypeface != null) {
            ((VText) titleView).setTypeface(titleTypeface);
        } else {
            VText titleText = (VText) titleView;
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        }

        subTitleView = dialog.findViewById(com.lanredor.kaka.R.id.header_sub_title);
        if (subTitleColor != Integer.MAX_VALUE)
            ((VText) subTitleView).setTextColor(subTitleColor);
        if (subTitleTypeface != null) ((VText) subTitleView).setTypeface(subTitleTypeface);

        topItemView = dialog.findViewById(com.lanredor.kaka.R.id.bottom_top_text);
        if (topItemColor != Integer.MAX_VALUE)
            ((VText) topItemView).setTextColor(topItemColor);
        // Without its own typeface, the top row takes the title view's typeface in bold, so it
        // follows whatever was applied to the title just above.
        if (topItemTypeface != null) {
            ((VText) topItemView).setTypeface(topItemTypeface);
        } else {
            VText titleText = (VText) titleView;
            VText topItemText = (VText) topItemView;
            topItemText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        }
        bottomItemView = dialog.findViewById(com.lanredor.kaka.R.id.bottom_bottom_text);
        if (bottomItemColor != Integer.MAX_VALUE)
            ((VText) bottomItemView).setTextColor(bottomItemColor);
        if (bottomItemTypeface != null)
            ((VText) bottomItemView).setTypeface(bottomItemTypeface);

        topLine = dialog.findViewById(com.luck.picture.lib.R.id.top_line);
        bottomLine = dialog.findViewById(com.luck.picture.lib.R.id.bottom_line);
        topContainer = dialog.findViewById(com.lanredor.kaka.R.id.title_container);
        bottomContainer = dialog.findViewById(com.lanredor.kaka.R.id.bottom_container);
        recyclerView = dialog.findViewById(com.lanredor.kaka.R.id.cell_list);

        if (topClickListener != null) topContainer.setOnClickListener(topClickListener);
        if (bottomClickListener != null) bottomContainer.setOnClickListener(bottomClickListener);

        // These flags record whether any header text or any bottom-row text is shown. A section
        // whose flag stays false is hidden together with its divider line.
        boolean hasHeaderText = false;
        boolean hasActionText = false;

        // 设置标题文案
        if (!TextUtils.isEmpty(title)) {
            ((VText) titleView).setText(title);
            hasHeaderText = true;
        } else {
            titleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleView, View.GONE);
        }

        // 设置副标题文案
        if (!TextUtils.isEmpty(subTitle)) {
            ((VText) subTitleView).setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(subTitleView, View.VISIBLE);
            hasHeaderText = true;
            // When there is no title above it, the subtitle's top margin is dropped so it sits at
            // the top of the header.
            if (TextUtils.isEmpty(title)) {
                ((LinearLayout.LayoutParams) subTitleView.getLayoutParams()).topMargin = 0;
            }
        } else {
            subTitleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(subTitleView, View.GONE);
        }

        // 没有标题和副标题时隐藏标题区
        if (!hasHeaderText) {
            topContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(topContainer, View.GONE);
            topLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(topLine, View.GONE);
        }

        // 设置顶部内容文案
        if (!TextUtils.isEmpty(topItemText)) {
            ((VText) topItemView).setText(topItemText);
            hasActionText = true;
        } else {
            topItemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(topItemView, View.GONE);
        }

        // 设置底部内容文案
        if (!TextUtils.isEmpty(bottomItemText)) {
            ((VText) bottomItemView).setText(bottomItemText);
            bottomItemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomItemView, View.VISIBLE);
            hasActionText = true;
        } else {
            bottomItemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomItemView, View.GONE);
        }

        // 是否有底部按钮
        if (!hasActionText) {
            bottomContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomContainer, View.GONE);
            bottomLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomLine, View.GONE);
        }

        // 设置单元格
        if (!CollectionUtil.isNullOrEmpty(items)) {
            // headerOffset is passed in as the layout resource. With its value of 0 the adapter is
            // unstyled, so it applies itemColor, itemSubColor and itemTypeface.
            adapter = new SheetAdapter(context, items, itemClickListener, headerOffset, itemColor, itemSubColor, itemTypeface, itemSubTypeface, titleColorRes, titleColorKeys, subTitleColorRes, subTitleColorKeys);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        // Showing last means every view above is configured before the show listener measures the
        // sections.
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Receives the clicked cell, its item, and the index it was bound at.
     */
    public interface ItemClickListener {
        void onItemClick(VListCell cell, VListCell.Item item, int itemIndex);
    }

    /**
     * Colours default to Integer.MAX_VALUE, meaning no override. Items default to null, which
     * leaves the list empty.
     */
    public static class Builder {

        public Context context;

        public List<VListCell.Item> items;
        public ItemClickListener itemClickListener;
        public View.OnClickListener bottomClickListener;
        /**
         * This becomes bottomItemText, the lower row of the bottom area, and an empty value hides
         * that row.
         */
        public CharSequence cancelText;

        /**
         * This becomes topItemText, the upper row of the bottom area, not the header title.
         */
        public CharSequence title;
        public int titleColor = Integer.MAX_VALUE;
        public int subTitleColor = Integer.MAX_VALUE;
        public int topItemColor = Integer.MAX_VALUE;
        public int bottomItemColor = Integer.MAX_VALUE;
        public int itemColor = Integer.MAX_VALUE;
        public int itemSubColor = Integer.MAX_VALUE;

        public Typeface itemTypeface = Typeface.DEFAULT;
        public boolean cancelable = true;
        public boolean cancelOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public ActionSheet build() {
            return new ActionSheet(this);
        }

        /**
         * Wraps each string in a VListCell.Item, keeping list order. The list must not be null, or
         * the for-each loop throws.
         */
        public Builder setItems(List<CharSequence> items) {
            ArrayList<VListCell.Item> listItems = new ArrayList<>();
            for (CharSequence item : items) {
                VListCell.Item ai = new VListCell.Item(item);
                listItems.add(ai);
            }
            this.items = listItems;
            return this;
        }
    }

    /**
     * Binds VListCell rows from the item list. styled is true only for a non-zero layout resource,
     * and in that case the custom colours and typefaces are not applied.
     */
    public static class SheetAdapter extends RecyclerView.Adapter {
        public List<VListCell.Item> items;
        public ItemClickListener itemClickListener;
        public int layoutRes;
        public boolean styled;
        public int titleColor;
        public int subTitleColor;
        public int customTitleColor;
        public int customSubTitleColor;
        public Typeface titleTypeface;
        public Typeface subTitleTypeface;

        /**
         * Maps a list position to its resolved colour, and is null when no keys were given.
         */
        public SparseIntArray titleColorMap;
        public SparseIntArray subTitleColorMap;

        public SheetAdapter(Context context, List<VListCell.Item> items, ItemClickListener itemClickListener, int layoutRes, int titleColor, int subTitleColor, Typeface titleTypeface, Typeface subTitleTypeface, int[] titleColorRes, int[] titleColorKey, int[] subTitleColorRes, int[] subTitleColorKey) {
            this.items = items;
            this.itemClickListener = itemClickListener;
            this.styled = layoutRes != 0;
            this.layoutRes = styled ? layoutRes : com.lanredor.kaka.R.layout.cell_item_action_sheet;
            this.customTitleColor = titleColor;
            this.customSubTitleColor = subTitleColor;
            this.titleTypeface = titleTypeface;
            this.subTitleTypeface = subTitleTypeface;

            // Each key pairs with the resource at the same index, so the resource array must be at
            // least as long as the key array, and a repeated key keeps the later colour. Example:
            // keys {2} with resources {r} give row 2 the colour of r.
            if (titleColorKey != null) {
                titleColorMap = new SparseIntArray(items.size());
                for (int i = 0; i < titleColorKey.length; i++) {
                    titleColorMap.put(titleColorKey[i], context.getResources().getColor(titleColorRes[i]));
                }
            }
            if (subTitleColorKey != null) {
                subTitleColorMap = new SparseIntArray(items.size());
                for (int i = 0; i < subTitleColorKey.length; i++) {
                    subTitleColorMap.put(subTitleColorKey[i], context.getResources().getColor(subTitleColorRes[i]));
                }
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            CellHolder cHolder = (CellHolder) holder;
            VListCell.Item item = items.get(pos);

            cHolder.cell.setTitle(item.title);
            cHolder.cell.setSubTitle(item.subTitle);
            cHolder.cell.setDescribe(item.describe);
            cHolder.cell.setLeftLargeImage(item.leftLargeImage);
            cHolder.cell.setLeftSmallImage(item.leftSmallImage);
            cHolder.cell.setRightLayoutRes(item.rightLayoutRes);

            // A position with no entry in the map gets the custom item colour when one applies,
            // else the default colour read from the cell layout in onCreateViewHolder.
            if (titleColorMap == null || titleColorMap.indexOfKey(pos) < 0) {
                cHolder.cell.setTitleColor(!styled && customTitleColor != Integer.MAX_VALUE ? customTitleColor : titleColor);
            } else {
                cHolder.cell.setTitleColor(titleColorMap.get(pos));
            }

            if (subTitleColorMap == null || subTitleColorMap.indexOfKey(pos) < 0) {
                cHolder.cell.setSubTitleColor(!styled && customSubTitleColor != Integer.MAX_VALUE ? customSubTitleColor : subTitleColor);
            } else {
                cHolder.cell.setSubTitleColor(subTitleColorMap.get(pos));
            }

            // The listener captures pos from this bind, so it reports that position and its item.
            cHolder.cell.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick((VListCell) view, items.get(pos), pos);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with no parent leaves the view without layout params, so the fallback
            // below gives it full width and content height.
            View layout = LayoutInflater.from(parent.getContext()).inflate(layoutRes, null);
            // The layout's root must be a VListCell, or this cast fails.
            VListCell cell = (VListCell) layout;

            // These are read before any custom colour is applied, so they hold the layout's own
            // colours, which onBindViewHolder uses as the fallback.
            titleColor = cell.getTitleColor();
            subTitleColor = cell.getSubTitleColor();

            ViewGroup.LayoutParams params = layout.getLayoutParams();
            layout.setLayoutParams(params == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : params);

            // The custom look is applied only to the default layout; a styled layout keeps its own
            // colours and typefaces.
            if (!styled) {
                if (customTitleColor != Integer.MAX_VALUE) {
                    cell.setTitleColor(customTitleColor);
                }

                if (customSubTitleColor != Integer.MAX_VALUE) {
                    cell.setSubTitleColor(customSubTitleColor);
                }

                if (titleTypeface != null) {
                    cell.setTitleTypeface(titleTypeface);
                }

                if (subTitleTypeface != null) {
                    cell.setSubTitleTypeface(subTitleTypeface);
                }
            }
            return new CellHolder(layout);
        }
    }

    /**
     * Holds the row as a VListCell so that binding needs no further cast.
     */
    public static class CellHolder extends RecyclerView.ViewHolder {
        public final VListCell cell;

        public CellHolder(@NonNull View cell) {
            super(cell);
            this.cell = (VListCell) cell;
        }
    }
}
