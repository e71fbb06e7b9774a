/*
 * A file filter for one kind of report document. The constructor sets the inherited extensions
 * array to a single decoded entry, and getDescription returns a decoded label run through
 * Messages.localize. Both strings are decoded once, when the class loads.
 */
package com.brabeza.ribbon;

public class ReportDescriptor extends DocumentFileFilter
{
    public ReportDescriptor()
    {
        // This one-element array replaces whatever the parent constructor set for extensions; how
        // entries are matched depends on DocumentFileFilter.
        extensions = new String[] {ReportDescriptor.strings[0]};
    }

    @Override
    public String getDescription()
    {
        return Messages.localize(ReportDescriptor.strings[1]);
    }
    private final static String strings[];

    static
    {
        final String[] values = new String[2];
        values[0] = decode("");
        values[1] = decode("");
        strings = values;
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
                    key = 57;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the pooled copy, so repeated equal results share one instance.
        return new String(chars).intern();
    }
}
