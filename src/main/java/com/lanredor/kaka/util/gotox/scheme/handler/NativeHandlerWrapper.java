/*
 * Composite handler that tries its handlers in the order they were passed to the constructor. The
 * single-type import of the scheme package's GotoHandlerInterface shadows the same-named interface
 * in this package.
 */
package com.lanredor.kaka.util.gotox.scheme.handler;

import android.content.Context;
import android.net.Uri;

import com.lanredor.kaka.util.gotox.scheme.GotoHandlerInterface;
import com.lanredor.kaka.util.gotox.scheme.GotoJumpConfig;

import java.util.ArrayList;

public class NativeHandlerWrapper implements GotoHandlerInterface {

        private final ArrayList<GotoHandlerInterface> nativeSchemaHandlers = new ArrayList<>();

        public NativeHandlerWrapper(GotoHandlerInterface... handlers) {
            for (GotoHandlerInterface handler : handlers) {
                nativeSchemaHandlers.add(handler);
            }
        }

        @Override
        public boolean canHandle(Uri uri) {
            // True as soon as any wrapped handler accepts; an empty wrapper always returns false.
            for (GotoHandlerInterface handler : nativeSchemaHandlers) {
                if (handler.canHandle(uri)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean doJumpWhenCanHandle(Context context, GotoJumpConfig gotoJumpConfig) {
            for (GotoHandlerInterface handler : nativeSchemaHandlers) {
                // The first handler that returns true wins and the rest are skipped; the config's
                // callback then gets success with a null result.
                if (handler.doJumpWhenCanHandle(context, gotoJumpConfig)) {
                    gotoJumpConfig.getCallBack().onSchemaHandleOver(true, null);
                    return true;
                }
            }
            // When no handler accepts, the callback is not invoked.
            return false;
        }
    }
