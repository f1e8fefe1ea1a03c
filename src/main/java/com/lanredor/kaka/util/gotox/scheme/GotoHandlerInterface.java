/*
 * Contract for a handler that checks a URI and then tries to perform the jump.
 */
package com.lanredor.kaka.util.gotox.scheme;

import android.content.Context;
import android.net.Uri;

public interface GotoHandlerInterface {

    boolean doJumpWhenCanHandle(Context context, GotoJumpConfig gotoJumpConfig);

    boolean canHandle(final Uri uri);
}
