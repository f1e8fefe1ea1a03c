/*
 * Holds the title text view of a section header row.
 */
package app.profile.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

public class TitleHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public TitleHolder(@NonNull View itemView) {
        super(itemView);
        // Null if the item layout has no view with this id.
        title = itemView.findViewById(R.id.title);
    }
}
