package com.bradara.hw;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helper of the engine package: DataLoader saves user databases through it.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Writes data to fileName, replacing what was there; a write that fails leaves no exception.
     */
    public static void writeFile(String fileName, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(data);
        } catch (IOException ignored) {
        }
    }
}
