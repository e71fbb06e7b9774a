package com.brabeza.ribbon;

/**
 * A pair of labels with a fallback value.
 */
public class LabelSet {
	private String primary = "";
	private String secondary = "";
	private int formatKey = 0;

	LabelSet(String primaryLabel, String secondaryLabel, int key) {
		primary = primaryLabel;
		secondary = secondaryLabel;
		formatKey = key;
	}

	/**
	 * Obtains label identified by level string.
	 * @param level level string to look up.
	 * @return the primary or secondary label, otherwise the default value.
	 */
	String lookup(String level) {
		if (level.equals(strings[0])) {
			return primary;
		} else if (level.equals(strings[1])) {
			return secondary;
		}
		return defaultValue;
	}

	private static final String defaultValue =
			decode(prepare("")) +
					BaseCode.decodeString(decode(prepare(""))) +
					decode(prepare("")) +
					BaseCode.decodeString(decode(prepare(""))) +
					decode(prepare(""));

	private static final String[] strings = new String[]{
			decode(prepare("")),
			decode(prepare(""))
	};

	/** First decoding step: a single character is masked separately. */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 0xc;
		return chars;
	}

	/** Second decoding step: xor every character with a rotating key. */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 6;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 70;
				break;
			case 3:
				key = 6;
				break;
			default:
				key = 12;
				break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}
}
