// Stand-in for androidx.databinding.BindingBuildInfo (data binding runtime, served only by Google's Maven):
// the marker annotation the data binding compiler puts on its trigger class.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BindingBuildInfo {
}
