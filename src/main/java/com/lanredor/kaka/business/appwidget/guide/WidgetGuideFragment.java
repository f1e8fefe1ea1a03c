package com.lanredor.kaka.business.appwidget.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.WidgetUtils;

/**
 * Sheet on adding the app's widgets: its button plays the widget guide video in
 * picture-in-picture (VideoGuideActivity) and goes to the home screen, where widgets are added.
 */
public class WidgetGuideFragment extends BottomSheetDialogFragment {

    /**
     * All three entry points show the same sheet and pass no source on.
     */
    public static void launch(FragmentActivity activity) {
        show(activity);
    }

    public static void launchFromSettings(FragmentActivity activity) {
        show(activity);
    }

    public static void launchFromOther(FragmentActivity activity) {
        show(activity);
    }

    private static void show(FragmentActivity activity) {
        // The tag names the sheet in the fragment manager.
        new WidgetGuideFragment().show(activity.getSupportFragmentManager(), "WidgetGuideFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_guide, container, false);
        view.findViewById(R.id.tv_widget_guide_add).setOnClickListener(v -> {
            // Taken before dismiss(), since requireActivity may throw once the sheet is detached.
            FragmentActivity activity = requireActivity();
            dismiss();
            // the guide video starts from the current activity, then the home screen comes up
            VideoGuideActivity.Companion.launch();
            // Uses the activity kept above, not the dismissed fragment.
            WidgetUtils.INSTANCE.gotoHomeScreen(activity);
        });
        return view;
    }
}
