/*
 * A bottom sheet text input that hands its trimmed text to the OnSendListener when the send
 * button, Enter or ENDCALL is used, then hides the keyboard and dismisses. Both send paths check
 * the length against maxLength and the emptiness against allowEmpty, and show a toast instead of
 * sending when a check fails. The delete key removes a whole mentionText in one step when it sits
 * right before the cursor, and the input filter drops inserted text that matches its pattern. The
 * listener must be set before any send, because onSend is called on it directly.
 */
package com.lanredor.kaka.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welnotec.R;

import f.b.a.camera.InputLengthWatcher;
import app.util6.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputTextMsgDialog extends BottomSheetDialog {

    public OnSendListener listener;
    public Context context;

    /**
     * Upper bound in characters, checked only at send time; setMaxLength also updates the counter
     * text.
     */
    public int maxLength = 200;

    public EditText editText;
    public TextView sendButton;
    public InputMethodManager inputMethodManager;
    public TextView title;
    public TextView counterView;

    /**
     * Text that one delete press removes as a unit; when it is empty, delete works normally.
     */
    public String mentionText = "";
    public boolean sendEmpty = false;
    /**
     * When true, an empty message is passed to the listener instead of raising the empty toast.
     */
    public boolean allowEmpty = false;

    public InputTextMsgDialog(@NonNull Context context) {
        super(context, com.lanredor.kaka.R.style.NoAnimBottomSheetDialog);
        this.context = context;
        setContentView(com.lanredor.kaka.R.layout.dialog_input_text_msg);
        editText = findViewById(R.id.et_input_message);
        title = findViewById(R.id.title);
        // Every view lookup and listener below depends on the input view; show, dismiss and
        // setMaxLength read these fields, so they need a layout that provides it.
        if (editText != null) {
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setSingleLine(false);
            // setFilters replaces any filters set in the layout, so the view itself does not cap
            // the length; maxLength is only checked when sending.
            editText.setFilters(new InputFilter[]{emojiFilter});
            editText.setSelection(editText.getText().length());
            counterView = findViewById(R.id.byte_counter);
            editText.addTextChangedListener(new InputLengthWatcher(this));
            sendButton = findViewById(R.id.btn_send_message);
            inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The text is trimmed first, so both checks apply to the trimmed form: "  hi  " is
            // sent as "hi", with length 2.
            sendButton.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                String content = editText.getText().toString().trim();
                // The early return skips the clearing at the end, so over-long text stays in the
                // box for editing.
                if (content.length() > maxLength) {
                    Toast toast = Toast.makeText(this.context, "超过最大字数限制", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                } else if (TextUtils.isEmpty(content) && !allowEmpty) {
                    Toast toast = Toast.makeText(this.context, "请输入文字", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    listener.onSend(content);
                    inputMethodManager.showSoftInput(editText, 2);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    editText.setText("");
                    dismiss();
                }
                // Runs after the empty toast and after a send, clearing the box; only the
                // over-long case skips it.
                editText.setText(null);
            });
            editText.setOnEditorActionListener((textView, actionId, event) -> {
                // Returning false leaves the soft keyboard's action to default handling, so only
                // hardware key events reach the checks below.
                if (event == null) //软键盘
                    return false;
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:   //键盘回车
                    case KeyEvent.KEYCODE_ENDCALL:
                        // Unlike the button, this checks the untrimmed length, so "   " (length 3)
                        // counts as non-empty and onSend gets "".
                        if (editText.getText().length() > maxLength) {
                            Toast toast = Toast.makeText(this.context, "超过最大字数限制", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else if (editText.getText().length() > 0 || allowEmpty) {
                            listener.onSend(editText.getText().toString().trim());
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            dismiss();
                        } else {
                            Toast toast = Toast.makeText(this.context, "请输入文字", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        return true;
                    // Falls through to return false, so the back key is not consumed after
                    // dismissing.
                    case KeyEvent.KEYCODE_BACK:     //键盘回退
                        dismiss();
                        break;
                }
                return false;
            });
            editText.setOnKeyListener((view, keyCode, event) -> {
                        String c = event.getCharacters();
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            int unicodeChar = event.getKeyCode();
                            switch (unicodeChar) {
                                case KeyEvent.KEYCODE_DEL:
                                    String message = editText.getText().toString();
                                    // Only the text before the cursor is tested, so a mention
                                    // elsewhere in the message is left alone.
                                    int cursor = editText.getSelectionEnd();
                                    String tmp = message.substring(0, cursor);
                                    // Example: "hi @Ann " with mention "@Ann " and cursor 8
                                    // becomes "hi " with the cursor at 3; returning true stops the
                                    // default one-character delete.
                                    if (!StringUtils.isEmpty(mentionText) && tmp.endsWith(mentionText)) {
                                        // Removes only the copy of mentionText just before the
                                        // cursor.
                                        message = message.substring(0, cursor - mentionText.length())
                                                + message.substring(cursor);
                                        editText.setText(message);
                                        // Places the cursor where the removed mention began.
                                        editText.setSelection(cursor - mentionText.length());
                                        return true;
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
            );
            setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                // A repeat count of 0 limits this to the first back event; returning false still
                // lets default handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && keyEvent.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            });
            // Opens the keyboard together with the dialog window.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard with the input's window token on every dismissal, including the
        // back-key paths that skip the send-path hiding.
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @SuppressLint("SetTextI18n")
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Resets the counter to zero used, e.g. setMaxLength(50) shows "0/50"; counterView exists
        // only when the input view was found.
        counterView.setText("0/" + maxLength);
    }

    public interface OnSendListener {
        void onSend(String msg);
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        // Focusing and moving the cursor to the end lets typing continue after any text left from
        // before.
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Key listener that never consumes the event
    public static boolean ignoreKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    public InputFilter emojiFilter = new InputFilter() {
        // Matches "点击", then one '.' or '*' (the brackets make a character class), then "查看表情".
        Pattern pattern = Pattern.compile("点击[.*]查看表情", Pattern.CASE_INSENSITIVE
                | Pattern.UNICODE_CASE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // find searches anywhere in the inserted text; returning "" drops the whole insertion,
            // while null keeps it unchanged.
            if (matcher.find()) {
                Toast toast = Toast.makeText(editText.getContext(), "不支持输入表情", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return "";
            }
            return null;
        }
    };
}
