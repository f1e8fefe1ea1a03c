/*
 * Same two methods as the scheme package's handler interface: test a URI, then attempt the jump.
 */
package com.lanredor.kaka.util.gotox.scheme.handler;

import android.content.Context;
import android.net.Uri;

import com.lanredor.kaka.util.gotox.scheme.GotoJumpConfig;

public interface GotoHandlerInterface {

    boolean doJumpWhenCanHandle(Context context, GotoJumpConfig gotoJumpConfig);

    boolean canHandle(final Uri uri);
}
