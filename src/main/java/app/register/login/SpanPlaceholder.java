/*
 * A class with no fields or methods; SpannableBuilderHolder's constructor takes one as its
 * argument.
 */
package app.register.login;

public class SpanPlaceholder {
}
