// Stand-in for the native-library loader hook of the vendor crash-reporting SDK "Rifle" (not
// served). UserStrategy only carries it; nothing in the app calls it.
package com.mm.rifle;

public interface LibraryLoader {
}
