// Stand-in for the page-name hook of the vendor crash-reporting SDK "Rifle" (not served).
// UserStrategy only carries it; nothing in the app calls it.
package com.mm.rifle;

public interface IPageNameProvider {
}
