package app.client.core.feature.contact.auth;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.auth.RecommendContactAdapter;

/**
 * A tap on a recommended contact adds it to or takes it out of the contacts the guide sends friend
 * requests to.
 */
public class RecommendActionHandler {
    public final RecommendContactAdapter adapter;

    public RecommendActionHandler(RecommendContactAdapter adapter) {
        this.adapter = adapter;
    }

    public void onToggle(RecommendViewHolder holder) {
        if (holder.contact == null) {
            // A row without a contact ignores the tap.
            return;
        }
        // The new state is read from the shared selection set, not the holder's last flag, so a
        // recycled holder cannot drift out of step.
        holder.selected = !adapter.fragment.selectedContacts.contains(holder.contact);
        if (holder.selected) {
            adapter.fragment.selectedContacts.add(holder.contact);
        } else {
            adapter.fragment.selectedContacts.remove(holder.contact);
        }
        holder.checkView.setImageResource(holder.selected ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
    }
}
