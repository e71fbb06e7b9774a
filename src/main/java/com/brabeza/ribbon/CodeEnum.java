/*
 * Holds a static table of code names, unmasked and then localized once when the class loads, and
 * extends BaseCode with a constructor that sets extra options depending on kind. lookupCode turns
 * an index into that table into the int that BaseCode.codeOf gives for the stored name.
 */
package com.brabeza.ribbon;

public class CodeEnum extends BaseCode
{
    public final static String[] codes;

    public CodeEnum(String name, int code, int index, int kind)
    {
        super(name, code, index, kind);
        // Kind 1 calls setOption(kind, 1) and, only while GridTableModel.flag is true, falls
        // through to setOption(kind, 2); kinds 4 and 5 set only option 2; any other kind adds
        // nothing to the base constructor.
        switch (kind)
        {
            default:
                break;

            case 1: // '\001'
                setOption(kind, 1);
                if (!GridTableModel.flag)
                    break;

            case 4: // '\004'
            case 5: // '\005'
                setOption(kind, 2);
                break;
        }
    }

    /**
     * i must lie between 0 and codes.length - 1, otherwise the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int lookupCode(int i)
    {
        return BaseCode.codeOf(codes[i]);
    }

    // Unmasks a stored string with a five-value repeating key.
    private static String decodeString(String s)
    {
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 49;
                    break;
            }
            // XOR with the same key undoes itself, and the key depends only on the position modulo
            // 5, so characters 0 and 5 share one key value.
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }

    static 
    {
        // Each entry is unmasked and then localized through Messages, so codes keeps the same
        // order and length as rawCodes.
        String rawCodes[] = {"", "", "", "", "", "", "", "", ""};
        codes = new String[rawCodes.length];
        for (int i = 0; i < rawCodes.length; i++)
            codes[i] = Messages.localize(decodeString(rawCodes[i]));
    }
}
