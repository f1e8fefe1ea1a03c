// Stand-in for the page tracker of the vendor crash-reporting SDK "Rifle" (not served): only the
// listener type its app-entry and app-exit events go to.
package com.mm.rifle;

public class PageManager {

    public interface IAppEventListener {
        void onEnterApp();

        void onExitApp();
    }
}
