/*
 * Row data shown by TextImageItemBinder: styled body, title, icon resource.
 */
package app.privacy;

import android.text.SpannableString;

public class PrivacyItem {
    public SpannableString styledText;
    public String label;
    public int iconRes;
}
