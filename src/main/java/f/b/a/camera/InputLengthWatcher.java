/*
 * After each edit, the dialog's counter shows the current length against maxLength using the
 * input_length_format string. Its colour is chosen by whether the length exceeds maxLength.
 */
package f.b.a.camera;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanredor.kaka.R;
import com.lanredor.kaka.view.InputTextMsgDialog;

public class InputLengthWatcher implements TextWatcher {
    public final InputTextMsgDialog dialog;

    public InputLengthWatcher(InputTextMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        InputTextMsgDialog dg = this.dialog;
        dg.counterView.setText(String.format(dg.context.getResources().getString
                (R.string.input_length_format), s.length(), this.dialog.maxLength));
        // The check is strict: with maxLength 20, a length of 20 takes the else branch and 21
        // takes the first branch.
        if (s.length() > this.dialog.maxLength) {
            this.dialog.counterView.setTextColor(this.dialog.context.getResources().getColor(R.color.input_counter_normal));
        } else {
            this.dialog.counterView.setTextColor(this.dialog.context.getResources().getColor(R.color.text_highlight));
        }
    }
}
