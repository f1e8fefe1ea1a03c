// Stand-in for CementViewHolder of the vendor RecyclerView adapter framework "Cement" (f.m.a.a.a), which no registry
// serves: the view holder every model binds.
package f.m.a.a.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class f_2 extends RecyclerView.ViewHolder {
    public f_2(View itemView) {
        super(itemView);
    }
}
