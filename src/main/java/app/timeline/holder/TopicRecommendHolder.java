package app.timeline.holder;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.flash.FlashInputTopicFragment;
import com.lanredor.kaka.business.topic.TopicActivity;
import com.lanredor.kaka.network.timeline.QuickTitleRecommendItem;

import app.analytics.TrackEvent;
import app.feed.timeline.cell.TimelineType;
import app.ui.binding.ContainerBinding;

/**
 * Holder that places two moment rows in one container. It also has static handlers for taps on a
 * recommended topic. Each handler first tracks the event with the timeline position, "topic" and
 * the theme, then either opens the topic screen or shows the topic input for that theme.
 */
public class TopicRecommendHolder extends RecyclerView.ViewHolder {
    public ContainerBinding binding;
    public MomentViewHolder primaryHolder, secondaryHolder;
    public TopicRecommendHolder(ContainerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The two inner holders wrap the container's nested bindings, so binding them fills this
        // row's two halves.
        primaryHolder = new MomentViewHolder(binding.firstItem);
        secondaryHolder = new MomentViewHolder(binding.secondItem);
    }

    public static void onTopicTap(TimelineType timelineType, QuickTitleRecommendItem recommendItem, View view) {
        TrackEvent.FLASH_TIMELINE_TOPIC_TAP.track(timelineType.position, "topic", recommendItem.theme);
        // The topic is passed through a static field set before the launch, not through the
        // intent, so the field must hold it before the activity starts.
        TopicActivity.currentTopic = recommendItem;
        App.instance.startActivity(new Intent(App.instance, TopicActivity.class));
    }

    public static void onTopicJoin(TimelineType timelineType, QuickTitleRecommendItem recommendItem, View view) {
        TrackEvent.FLASH_TIMELINE_TOPIC_JOIN.track(timelineType.position, "topic", recommendItem.theme);
        // Passes null as the middle argument, with the timeline position and the theme.
        FlashInputTopicFragment.show(timelineType.position, null, recommendItem.theme);
    }
}
