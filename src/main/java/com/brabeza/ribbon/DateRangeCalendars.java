/*
 * Holds a start and an end Calendar that share one TimeZone, whose id comes from running a stored
 * string through decode when the class loads. Calling refreshStart or refreshEnd replaces the
 * matching calendar with a new one set to the current moment in that zone, and each field stays
 * null until its method is first called.
 */
package com.brabeza.ribbon;

import java.util.Calendar;
import java.util.TimeZone;

public class DateRangeCalendars
{
    Calendar startCalendar;
    Calendar endCalendar;
    /**
     * Static initialisation finishes before any instance exists, so timeZoneId is already set when
     * this instance field is built; TimeZone.getTimeZone returns GMT for an id it does not
     * recognise.
     */
    TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
    private static final String timeZoneId = decode("");

    public void refreshStart()
    {
        startCalendar = Calendar.getInstance(timeZone);
    }

    public void refreshEnd()
    {
        endCalendar = Calendar.getInstance(timeZone);
    }

    // Each character is XOR-ed with a repeating five-value key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the pooled copy, so equal decoded results share one String instance.
        return new String(chars).intern();
    }
}
