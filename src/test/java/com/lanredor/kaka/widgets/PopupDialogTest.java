package com.lanredor.kaka.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup dialog shows its title, message and buttons; each button calls back its listener and
 * closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {

    private PopupDialog show(FragmentActivity activity, List<String> calls) {
        PopupDialog.Builder builder = new PopupDialog.Builder(activity)
                .title("Delete moment")
                .positivePrimary("Delete", () -> calls.add("positive"))
                .negative("Cancel");
        builder.message = "It cannot be undone.";
        builder.negativeListener = () -> calls.add("negative");
        PopupDialog dialog = builder.build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void buttonsCallBackAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        PopupDialog dialog = show(activity, calls);
        assertTrue(dialog.isShowing());
        assertEquals("Delete moment", dialog.titleView.getText().toString());
        assertEquals("It cannot be undone.", dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
        assertEquals(View.GONE, dialog.neutralButton.getVisibility());

        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("positive", calls.get(0));
        assertFalse(dialog.isShowing());

        PopupDialog second = show(activity, calls);
        second.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("negative", calls.get(1));
        assertFalse(second.isShowing());
    }
}
