/*
 * Loads the system partition's build.prop into a Properties table and answers key lookups from it.
 * Each getInstance call builds a new reader and reads the file again, and any failure to open or
 * read it surfaces as IOException from getInstance.
 */
package com.quavanor.huizhaoquan.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {

    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        try (FileInputStream inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(inputStream);
        }
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }

    /**
     * Returns defaultValue when the file has no entry for key.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
