/*
 * Binds PrivacyItem rows into one text-and-image layout, which is used for every position. Each
 * row fills its styled body text, title and icon.
 */
package app.privacy;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.kaka.R;

import lib.adapter.ItemBinder;
import lib.adapter.ItemViewHolder;

/**
 * Model中的Item类型的需要绑定的itemBinder
 */
public class TextImageItemBinder extends ItemBinder {
  @Override
  public int getLayoutId(int position) {
    return R.layout.layout_text_image_item;
  }

  @Override
  public void bindData(ItemViewHolder holder, Object data, int position, int size) {
    // The data must be a PrivacyItem; any other type throws ClassCastException here.
    PrivacyItem item = (PrivacyItem) data;
    TextView content = (TextView) holder.findViewById(R.id.text);
    content.setText(item.styledText);
    TextView title = (TextView) holder.findViewById(R.id.title);
    title.setText(item.label);
    ImageView icon = (ImageView) holder.findViewById(R.id.icon);
    icon.setImageResource(item.iconRes);
  }
}
