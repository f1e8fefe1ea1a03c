package com.lanredor.kaka.business.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.recommend.ContactFragmentAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import rx.subjects.PublishSubject;

/**
 * Contacts screen: three pages, recommendations, friends and friend requests, under tabs.
 */
public class ContactContainerActivity extends FragmentActivity {
    /** LiveEventBus key posted when a friend request was sent, accepted or ignored. */
    public static final String CONTACT_APPLY_CHANGE = "contactApplyChange";
    /**
     * Same value as CONTACT_APPLY_CHANGE, so both names post to and observe one LiveEventBus
     * channel.
     */
    public static final String contactApplyChange = CONTACT_APPLY_CHANGE;
    /** LiveEventBus key posted once the incoming requests were loaded, so counts refresh. */
    public static final String RESET_USER_APPLY_CHANGE = "resetUserApplyChange";
    /** Publishes the choice on the contact guide: true when skipped, false when access is asked. */
    public static final PublishSubject<Boolean> guideSubject = PublishSubject.create();

    public ViewPager2 viewPager;
    public TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_container);
        findViewById(R.id.contact_container_back).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        viewPager = findViewById(R.id.contact_pager);
        ContactFragmentAdapter adapter = new ContactFragmentAdapter(this);
        // The recommendations page is a bottom sheet fragment that the pager adds without a
        // container: as a page it shows no dialog, and has no close button of its own.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                // Matched by identity against the adapter's own instance. It is set at creation,
                // before the view exists, so the fragment builds a plain page view instead of a
                // dialog.
                if (f == adapter.fragments[0]) {
                    ((DialogFragment) f).setShowsDialog(false);
                }
            }

            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (f == adapter.fragments[0]) {
                    // The page cannot be closed, so its close button is hidden once the view
                    // exists.
                    v.findViewById(R.id.close).setVisibility(View.GONE);
                }
            }
        }, false);
        // The adapter is set only after the lifecycle callbacks are registered, so the creation of
        // the first page is seen. With false as the flag, only fragments of this manager are
        // watched, not nested ones.
        viewPager.setAdapter(adapter);
        // The order must match the adapter's pages: recommendations 0, friends 1, requests 2.
        tabs = new TextView[]{findViewById(R.id.contact_tab_recommend), findViewById(R.id.contact_tab_friends), findViewById(R.id.contact_tab_requests)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy for the lambda, since the loop variable changes.
            final int page = i;
            tabs[i].setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                viewPager.setCurrentItem(page);
            });
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one tab is selected, the current page's. This also runs for the initial
                // setCurrentItem(1), so friends starts selected.
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(i == position);
                }
            }
        });
        // Opens on the friends; the recommendations and the requests are one tab away.
        viewPager.setCurrentItem(1, false);
    }
}
