package com.quavanor.huizhaoquan.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs one shell command and keeps its exit code and trimmed output.
 */
public class ShellUtils {

    public static class ShellResult {
        /** The exit code; -1 when the command could not run. */
        public int code = -1;
        /** The standard output, trimmed; null when empty. */
        public String output;
    }

    public static ShellResult execute(String command, boolean root) {
        ShellResult result = new ShellResult();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{root ? "su" : "sh", "-c", command});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            result.code = process.waitFor();
            String output = out.toString().trim();
            result.output = output.isEmpty() ? null : output;
        } catch (Exception e) {
            result.code = -1;
        }
        return result;
    }
}
