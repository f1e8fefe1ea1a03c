// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: told of file events.
package com.mm.mmfile.core;

public interface IMMFileEventListener {
    void onEvent(int errCode, String filePath);
}
