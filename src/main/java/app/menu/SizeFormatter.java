package app.menu;

import java.util.Locale;

/**
 * A byte count as text for download progress: 512B, 1.50KB, 2.00MB, 1.20GB.
 */
final class SizeFormatter {

    private SizeFormatter() {
    }

    static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f%s", size, units[unit]);
    }
}
