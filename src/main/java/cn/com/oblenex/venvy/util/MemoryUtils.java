/*
 * Reads the total system memory from the first line of /proc/meminfo and calls the device
 * low-memory when that total is at most 1000 MB. isLowMemory rereads the file on every call, with
 * no caching.
 */
package cn.com.oblenex.venvy.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class MemoryUtils {

    private static long readTotalMemoryKb() {
        String firstLine = null;
        BufferedReader br = null;
        try {
            // Only the first line is read, which is expected to be a label, a colon, a number and
            // a kB unit.
            br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String line = br.readLine();
            if (line != null) {
                firstLine = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If the file could not be read, firstLine is still null here and this line throws.
        String res = firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim();
        // For a line such as "MemTotal: 2048000 kB", the text between ':' and the first 'k' is
        // "2048000", which parses to that number of kilobytes.
        return Integer.parseInt(res);
    }

    public static boolean isLowMemory() {
        // Integer division truncates, so 2048000 kB gives 2000 MB and 1024500 kB gives 1000 MB.
        long totalMemoryMb = readTotalMemoryKb() / 1024;
        // The bound is inclusive: exactly 1000 MB, such as 1024000 kB, counts as low memory.
        return totalMemoryMb <= 1000;
    }
}
