/*
 * Looks up display text in a resource bundle and builds small helpers on that lookup: yes/no text,
 * matching an affirmative answer, checking the bundle's locale, finding a string in an array, and
 * a quarter-and-year label. Every lookup goes through localize, which fetches the bundle named by
 * strings[0] on each call. A missing bundle or key shows an error dialog and ends the process.
 * When the public controlFlag is non-zero, indexOfString and formatLabel take a different path.
 */
package com.brabeza.ribbon;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Messages
{
	/**
	 * By their use below: bundle name (0), error dialog title and message prefix (1, 2), charset
	 * name (3), log prefix (4), true/false keys (5, 6), an extra affirmative word (7) and quarter
	 * keys (8 to 11).
	 */
	private static final String[] strings = new String[]
			{ decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
					decode(""), decode(""), decode(""), decode("")
					};

	public static final String separator;
	public static Vector<String> dateSeparators;
	// Non-zero switches the lookups below to their alternate flow.
	public static int controlFlag;

	public static String boolText(Boolean value)
	{
		// Unboxing makes a null value throw NullPointerException.
		return value ? localize(strings[5]) : localize(strings[6]);
	}

	public static boolean isAffirmative(String value)
	{
		// Both sides are lower-cased, so matching ignores case; strings[7] is compared without
		// localizing, and a null value throws here.
		value = value.toLowerCase();
		String yes = localize(strings[5]).toLowerCase();
		String ok = strings[7].toLowerCase();
		return value.equals(yes) || value.equals(ok);
	}

	public static String localize(String key)
	{
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(strings[0]);
			String text = bundle.getString(key);
			if (null == text)
				return "";
			Locale currentLocale = bundle.getLocale();
			if (currentLocale.equals(Locales.legacy))
			{
				try
				{
					// getBytes uses the platform default charset, and the bytes are then decoded
					// as strings[3]; if that charset is unknown, the locale's language is logged
					// and the unconverted text is returned.
					text = new String(text.getBytes(), strings[3]);
				}
				catch (UnsupportedEncodingException e)
				{
					Log.write(strings[4] + currentLocale.getLanguage());
				}
			}
			return text;
		}
		catch (MissingResourceException mrex)
		{
			JOptionPane.showMessageDialog(null, strings[2] + mrex.getMessage(), strings[1], JOptionPane.ERROR_MESSAGE);
			System.exit(0);
			// Unreachable after System.exit, but the compiler needs a return value.
			return "";
		}
	}

	public static boolean isDefaultLocale()
	{
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(strings[0]);
			return bundle.getLocale().equals(Locales.defaultLocale);
		}
		catch (MissingResourceException mrex)
		{
			JOptionPane.showMessageDialog(null, strings[2] + mrex.getMessage(), strings[1], JOptionPane.ERROR_MESSAGE);
			System.exit(0);
			return true;
		}
	}

	/**
	 * With controlFlag zero, returns the first index whose element equals value, so {"a","b"} and
	 * "b" gives 1; with a non-zero flag, only the first element is tested and the result is 1 or
	 * 0. An empty array or a null argument gives -1.
	 */
	public static int indexOfString(String[] values, String value)
	{
		int mode = Messages.controlFlag;
		if (null == values || null == value)
			return -1;
		for (int i = 0; i < values.length; i++)
		{
			boolean found = values[i].equals(value);
			if (mode != 0)
				return found ? 1 : 0;
			if (found)
				return i;
		}
		return -1;
	}

	public static String formatLabel(int quarter, int year)
	{
		int mode = Messages.controlFlag;
		String text = "";
		// With the flag at zero, 1, 2 and 3 use keys 8, 11 and 9, and any other quarter uses key
		// 10; a non-zero flag lets cases fall through to key 10. For example, (2, 99) gives the
		// text for key 11 followed by " 99".
		switch (quarter)
		{
		case 1:
			text = Messages.localize(strings[8]);
			if (mode == 0)
				break;
		case 2:
			text = Messages.localize(strings[11]);
			if (mode == 0)
				break;
		case 3:
			text = Messages.localize(strings[9]);
			if (mode == 0)
				break;
		default:
			text = Messages.localize(strings[10]);
			break;
		}
		return text + " " + year;
	}

	// Decodes an obfuscated string constant.
	private static String decode(String p)
	{
        // XORs each char with one of five keys chosen by position modulo 5, and first applies the
        // fifth key to a single-char input; the result is interned.
        char ac[] = p.toCharArray();
        if(ac.length < 2)
            if(ac.length == 0)
                return new String(ac);
            else
                ac[0] = (char)(ac[0] ^ 0x36);
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 0x78;
                break;
            case 1:
                key = 0x59;
                break;
            case 2:
                key = 0x2d;
                break;
            case 3:
                key = 0x63;
                break;
            default:
                key = 0x36;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }
        return (new String(ac)).intern();
	}

	static
	{
		// dateSeparators gets three entries in this order.
		separator = File.separator;
		dateSeparators = new Vector<String>();
		dateSeparators.add("");
		dateSeparators.add("");
		dateSeparators.add("");
	}
}
