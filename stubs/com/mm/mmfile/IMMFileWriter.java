// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: writes log lines.
package com.mm.mmfile;

public interface IMMFileWriter {
    void write(String tag, String msg);

    void write(String msg, String... heads);
}
