// Stand-in for IViewHolderCreator of the vendor adapter framework "Cement" (f.m.a.a.a): a(view) makes the view holder
// for an inflated row.
package f.m.a.a.a;

import android.view.View;

public interface h_2<VH extends f_2> {
    VH a(View view);
}
