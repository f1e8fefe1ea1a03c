// Stand-in for androidx.viewbinding.ViewBinding (Android view binding runtime, served only by Google's
// Maven): a generated binding that holds the root view of its layout.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
