package app.contact.friendapply;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

import j.a.b.a.a;
import j.a.b.a.c_2;

public class ContactHeaderAdapter extends a {
    public Fragment fragment;

    public ContactHeaderAdapter(Fragment fragment) {
        super(createConfig());
        this.fragment = fragment;
    }

    private static c_2 createConfig() {
        c_2.b_2 builder = c_2.a();
        builder.c(R.layout.item_contact_header);
        return builder.a();
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder b(View view) {
        return new j.a.b.a.e.a(view);
    }

    @Override
    public RecyclerView.ViewHolder c(View view) {
        return new ContactHeaderViewHolder(fragment, view);
    }

    @Override
    public void f(RecyclerView.ViewHolder viewHolder, int i2) {
        if (viewHolder instanceof ContactRecommendHolder) {
            ContactRecommendHolder holder = (ContactRecommendHolder) viewHolder;
        }
    }
}
