/*
 * Holds the icon and label views of a simple icon-and-text row.
 */
package app.profile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

public class IconTextHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView label;

    public IconTextHolder(@NonNull View itemView) {
        super(itemView);
        // Both lookups return null if the item layout lacks these ids.
        icon = itemView.findViewById(R.id.icon);
        label = itemView.findViewById(R.id.label);
    }
}
