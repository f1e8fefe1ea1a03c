package com.lanredor.kaka;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the app's screens; work posted for it is dropped once it is detached.
 */
public class Frag extends Fragment implements LifecycleProvider {
}
