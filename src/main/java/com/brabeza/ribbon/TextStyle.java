/*
 * Builds a BaseCode whose constructor adds one extra option for line type 1, and holds ten
 * class-wide labels. Each label is decoded and then passed through Messages.localize once, when
 * the class loads. resolveLabel turns a label index into the code that BaseCode.codeOf gives for
 * that label.
 */
package com.brabeza.ribbon;

public class TextStyle extends BaseCode {

    public static final String[] labels;
    public static int lastIndex;

    public TextStyle(String s, int color, int lineSize, int lineType) {
        super(s, color, lineSize, lineType);
        // Only line type 1 gets setOption(1, 4) after the superclass constructor; other types keep
        // what the superclass set.
        switch (lineType) {
            case 1:
                this.setOption(lineType, 4);
                break;
            default:
                break;
        }
    }

    public static int resolveLabel(int selectedIndex) {
        // selectedIndex must be 0 to 9, or an ArrayIndexOutOfBoundsException is thrown.
        return BaseCode.codeOf(labels[selectedIndex]);
    }

    static {
        // The array position fixes each label's index, which resolveLabel relies on.
        String[] decoded = new String[10];
        decoded[0] = decodeString("".toCharArray());
        decoded[1] = decodeString("".toCharArray());
        decoded[2] = decodeString("".toCharArray());
        decoded[3] = decodeString("".toCharArray());
        decoded[4] = decodeString("".toCharArray());
        decoded[5] = decodeString("".toCharArray());
        decoded[6] = decodeString("".toCharArray());
        decoded[7] = decodeString("".toCharArray());
        decoded[8] = decodeString("".toCharArray());
        decoded[9] = decodeString("".toCharArray());
        labels = new String[]{
                Messages.localize(decoded[0]), Messages.localize(decoded[1]), Messages.localize(decoded[2]),
                Messages.localize(decoded[3]), Messages.localize(decoded[4]), Messages.localize(decoded[5]),
                Messages.localize(decoded[6]), Messages.localize(decoded[7]), Messages.localize(decoded[8]),
                Messages.localize(decoded[9])
        };
    }

    // Reverses the position-keyed XOR applied to the embedded strings.
    private static String decodeString(char[] chars) {
        int pos = 0;
        if (chars.length == 0) return "";
        do {
            int k = pos % 5;
            // Keys repeat every five characters: position 7 gives 7 % 5 = 2, so its key is 114.
            int xorKey = k == 1 ? 80 : k == 2 ? 114 : k == 3 ? 117 : k == 4 ? 106 : 60;
            chars[pos] = (char) (chars[pos] ^ xorKey);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }
}
