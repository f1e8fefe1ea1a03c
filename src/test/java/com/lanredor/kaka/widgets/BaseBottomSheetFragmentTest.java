package com.lanredor.kaka.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanredor.kaka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.TextRowBinding;

/**
 * A sheet built on BaseBottomSheetFragment opens with its binding layout in a collapsed bottom
 * sheet, and closes again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseBottomSheetFragmentTest {

    public static class GuideSheet extends BaseBottomSheetFragment<TextRowBinding> {
        boolean initialized;

        @Override
        public int getLayoutResId() {
            return R.layout.cell_timeline_tail_guide;
        }

        @Override
        public void initView() {
            initialized = binding != null;
            binding.titleText.setText("title");
        }
    }

    @Test
    public void opensAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideSheet sheet = new GuideSheet();
        sheet.show(activity.getSupportFragmentManager(), "guide");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.initialized);
        assertNotNull(sheet.getDialog());
        assertTrue(sheet.getDialog().isShowing());
        assertNotNull(sheet.behavior);
        assertTrue(sheet.behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);

        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("guide"));
    }
}
