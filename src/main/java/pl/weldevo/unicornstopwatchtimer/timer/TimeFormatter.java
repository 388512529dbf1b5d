/*
 * Static, locale-fixed conversions from millis to display strings and to a dial angle. A lap line
 * joins formatHms and formatMillis, with the lap number in bold.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

import java.util.Locale;

/**
 * Formats timer millis for the digits, the lap lines and the notification.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * H:MM:SS; 3723456 gives 1:02:03.
     */
    public static String formatHms(long millis) {
        final long seconds = millis / 1000;
        // Hours are not wrapped: 90000000 ms gives 25:00:00.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60,
                seconds % 60);
    }

    /**
     * The hundredths as two digits; 3723456 gives 45.
     */
    public static String formatMillis(long millis) {
        // Dividing by 10 counts hundredths, and mod 100 keeps only those within the current
        // second.
        return String.format(Locale.US, "%02d", millis / 10 % 100);
    }

    public static String formatElapsed(Stopwatch stopwatch) {
        return formatHms(stopwatch.getTime());
    }

    /**
     * 0 to under 360 degrees over each minute; 15000 and 75000 both give 90.
     */
    public static float toSecondHandAngle(long millis) {
        // Multiplying by 360f makes the rest of the math float, so 30250 gives 181.5 rather than a
        // whole degree.
        return millis % 60000 * 360f / 60000;
    }

    /**
     * The HTML of a lap line, e.g. "<b>2.</b> 0:00:04.25".
     */
    public static String formatLap(Lap lap) {
        return "<b>" + lap.getNumber() + ".</b> " + formatHms(lap.getTime()) + "."
                + formatMillis(lap.getTime());
    }
}
