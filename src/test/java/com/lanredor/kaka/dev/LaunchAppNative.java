package com.lanredor.kaka.dev;

import org.robolectric.annotation.GraphicsMode;

/** Same as LaunchApp, with real (native) rendering so the PNG shows pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppNative extends LaunchApp {}
