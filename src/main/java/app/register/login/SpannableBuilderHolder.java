/*
 * Wraps a public, reassignable SpannableStringBuilder that each instance creates empty in its
 * constructor.
 */
package app.register.login;

import android.text.SpannableStringBuilder;

public class SpannableBuilderHolder {

    public SpannableStringBuilder builder;

    public SpannableBuilderHolder(SpanPlaceholder placeholder) {
        this.builder = new SpannableStringBuilder();
    }

}
