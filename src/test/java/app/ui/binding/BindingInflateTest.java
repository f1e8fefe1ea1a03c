package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflating a binding layout through DataBindingUtil gives the binding the app's mapper names for
 * it, with its views (and the bindings of included layouts) set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void settingsRowBindsItsViews() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_settings_item, null, false);
        assertTrue(binding instanceof ImageTextRowBindingImpl);
        DualIconItemBinding row = (DualIconItemBinding) binding;
        assertEquals(R.id.image_icon, row.leftIcon.getId());
        assertEquals(R.id.image_arrow, row.rightIcon.getId());
        assertEquals(R.id.text_title, row.subtitleText.getId());
        assertEquals(R.id.text_value, row.titleText.getId());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void includedTitleGetsItsOwnBinding() {
        TitleContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_login_fail, null, false);
        assertNotNull(binding.titleInclude);
        assertTrue(binding.titleInclude instanceof ImageTextsBinding);
        assertEquals(R.id.image_left, binding.titleInclude.image.getId());
        assertEquals(R.id.text_title, binding.titleInclude.secondText.getId());
        assertEquals(R.id.view_6, binding.contentLayout.getId());
        assertTrue(binding.container instanceof LinearLayout);
        binding.executePendingBindings();
    }

    @Test
    public void feedTailGuideInflatesThroughItsBase() {
        TextRowBinding binding = TextRowBinding.inflate(inflater, null, false);
        assertTrue(binding instanceof TitleRowBindingImpl);
        binding.titleText.setText("end");
        binding.actionButton.setText("invite");
        assertEquals("end", binding.titleText.getText().toString());
        assertEquals(R.id.tail_guide_action, binding.actionButton.getId());
    }
}
