package com.brabeza.ribbon;

/**
 * custom tag builder
 */
public class TagBuilder {

	/**
	 * build a tagged string around the given text
	 *
	 * @param text      text to be tagged
	 * @param wrapFirst wrap the text in the inner markers first
	 * @param fmt      format selecting the opening markup
	 * @return built String
	 */
	public static String buildTag(String text, boolean wrapFirst, int fmt) {

		int count = debugCount;

		StringBuffer buf = new StringBuffer("");
		String nextString = text;
		if (wrapFirst) {
			nextString = wrap(text);
		}
		buf.append(strings[1]);

		switch (fmt) {
			case 2:
				buf.append(strings[0]);
				if (count != 0) {
					RuntimeFlags.disabled = !RuntimeFlags.disabled;
				} else {
					buf.append("");
					buf.append(nextString);
					buf.append(strings[2]);
					return buf.toString();
				}
			case 3:
				buf.append(strings[3]);
				if (count != 0) break;
				buf.append("");
				buf.append(nextString);
				buf.append(strings[2]);
				return buf.toString();
		}
		// append inner boundaries
		buf.append(strings[4]);
		// append next string
		buf.append("");
		buf.append(nextString);
		buf.append(strings[2]);
		return buf.toString();
	}

	/**
	 * wrap the string in the opening and closing markers
	 *
	 * @param s the string that needs to be wrapped
	 * @return String wrapped properly
	 */
	protected static String wrap(String s) {
		int count = debugCount;
		StringBuffer buf = new StringBuffer();
		// write the opening marker
		buf.append(strings[6]);
		// write the String
		buf.append(s);
		// write the closing marker
		buf.append(strings[5]);
		String ret = buf.toString();
		if (RuntimeFlags.disabled) {
			count++;
			debugCount = count;
		}
		return ret;
	}

	private static final String[] strings;

	static {
		String[] encoded = {"", "", "", "", "", "", ""};
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 47;
						break;
					case 1:
						key = 82;
						break;
					case 2:
						key = 12;
						break;
					case 3:
						key = 3;
						break;
					default:
						key = 22;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[n] = new String(chars).intern();
		}
	}
	
	public static int debugCount;
}
