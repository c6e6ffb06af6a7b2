// Replacement for the B4A runtime class DateTime: current time, date/time formatting and calendar fields.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

    /** Wall-clock time taken once, then moved on by the system clock (which a host such as Robolectric may drive). */
    private static final long boot = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime();

    public static long getNow() { return boot + android.os.SystemClock.elapsedRealtime(); }

    public static void setDateFormat(String format) { dateFormat = format; }

    public static String Date(long ticks) { return new SimpleDateFormat(dateFormat, Locale.US).format(new java.util.Date(ticks)); }

    /**
     * Time always formats with HH:mm:ss, because this stub has no setter for timeFormat, while B4A
     * lets DateTime.TimeFormat be changed.
     */
    public static String Time(long ticks) { return new SimpleDateFormat(timeFormat, Locale.US).format(new java.util.Date(ticks)); }

    private static int field(long ticks, int f) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(f);
    }

    public static int GetDayOfMonth(long ticks) { return field(ticks, Calendar.DAY_OF_MONTH); }

    public static int GetMonth(long ticks) { return field(ticks, Calendar.MONTH) + 1; }

    public static int GetYear(long ticks) { return field(ticks, Calendar.YEAR); }
}
