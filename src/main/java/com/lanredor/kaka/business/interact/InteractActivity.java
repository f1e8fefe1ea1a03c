/*
 * Builds the interaction screen from its intent extras: a pager adapter over the moment, tab
 * titles applied by TabConfigurator through TabLayoutMediator, and a page-change listener given
 * this activity. When comments are shown, the pager jumps to the anchor tab and posts a runnable
 * that runs after layout. needSoftInput is kept in a field, where code handed this activity can
 * read it.
 */
package com.lanredor.kaka.business.interact;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.timeline.MomentItem;

import app.feed.holder2.InteractPagerAdapter;
import app.feed.holder2.PageChangeListener;
import app.feed.holder2.ShowCommentRunnable;
import app.feed.holder2.TabConfigurator;

/**
 * Comments and reactions of one moment in two tabs. Extras: "moment_item" (the moment),
 * "show_comments" (with the comments tab), "ANCHOR_TYPE" (0 comments, 1 reactions) and
 * "NEED_SOFTINPUT" (open the comment input on arrival).
 */
public class InteractActivity extends FragmentActivity {
    public InteractPagerAdapter pagerAdapter;
    /**
     * From NEED_SOFTINPUT; false when the extra is absent.
     */
    public boolean needSoftInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        MomentItem moment = getIntent().getParcelableExtra("moment_item");
        // Defaults to true, so the comments tab shows unless a caller turns it off.
        boolean showComments = getIntent().getBooleanExtra("show_comments", true);
        int anchorType = getIntent().getIntExtra("ANCHOR_TYPE", 0);
        needSoftInput = getIntent().getBooleanExtra("NEED_SOFTINPUT", false);

        ViewPager2 viewPager = findViewById(R.id.interact_pager);
        TabLayout tabLayout = findViewById(R.id.interact_tabs);
        pagerAdapter = new InteractPagerAdapter(this, moment, showComments, "");
        viewPager.setAdapter(pagerAdapter);
        // attach must come after setAdapter, since the mediator reads the adapter to build the
        // tabs.
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this)).attach();
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        if (showComments) {
            // No smooth scroll, so the anchor tab shows at once: 0 opens comments, 1 reactions.
            viewPager.setCurrentItem(anchorType, false);
            // Posted rather than run now, so it runs after the pager's pending layout pass.
            viewPager.post(new ShowCommentRunnable(this));
        }
    }
}
