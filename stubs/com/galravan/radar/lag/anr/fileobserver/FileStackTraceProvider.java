// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: reads an ANR's traces from the file
// the system (or the SDK's native hook) wrote.
package com.galravan.radar.lag.anr.fileobserver;

import com.galravan.radar.lag.anr.StackTraceProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileStackTraceProvider implements StackTraceProvider {
    private final File file;

    public FileStackTraceProvider(File file) {
        this.file = file;
    }

    @Override
    public String provide() {
        try {
            return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
