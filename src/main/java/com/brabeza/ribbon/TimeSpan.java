/*
 * Represents an amount in a TimeUnit, rounded to two decimals, optionally backed by a Duration
 * whose own text takes precedence when rendered. toString prefers the Duration's text. Otherwise
 * it returns an empty string for zero, or the number followed by a localized unit label picked
 * from a seven-entry table. describe substitutes the days label when that result is empty and the
 * value is zero. The boolean flag is stored independently and does not affect rendering.
 */
package com.brabeza.ribbon;

import com.brabeza.TimeUnit;
import com.brabeza.Duration;

public class TimeSpan {

    double value=0;
    boolean flag = false;

    TimeUnit unit;
    Duration source = null;


    /**
     * Indexed by position: 0 hours, 1 days, 2 years, 3 weeks, 4 months, 6 quarters; 5 is a suffix
     * matched against the number text.
     */
    private static final String[] labels;
    static {
        String[] l = new String[7];
        String string1 = "";
        l[0] = decodeChars(string1.toCharArray());
        string1 = "";
        l[1] = decodeChars(string1.toCharArray());
        string1 = "";
        l[2] = decodeChars(string1.toCharArray());
        string1 = "";
        l[3] = decodeChars(string1.toCharArray());
        string1 = "";
        l[4] = decodeChars(string1.toCharArray());
        string1 = "";
        l[5] = decodeChars(string1.toCharArray());
        string1 = "";
        l[6] = decodeChars(string1.toCharArray());

        labels=l;
    }


    // xor to string
    private static String decodeChars(char[] in) {
        char[] out = in;
        int out_len = out.length;
        if (out_len == 0) return "";
        char[] mask = {0x13,0x45,0x41,0x30,0x02};
        int i1 = 0;
        do {
            out[i1] = (char)(out[i1] ^ (char)
                    mask[i1%mask.length]);
            i1++;
        } while (i1 < out_len);
        return new String(out).intern();
    }


    private void setValueAndUnit(double value, TimeUnit unit) {
        this.value=value;
        this.unit = unit;
        // Rounds to two decimals: 1.236 becomes 123.6, then 124, then 1.24.
        this.value *= 100;
        this.value = Math.round(this.value);
        this.value = this.value/100;
    }

    public TimeSpan(double value, TimeUnit unit) {
        setValueAndUnit(value, unit);
    }

    public TimeSpan(TimeUnit unit) {
        setValueAndUnit(0, unit);
    }



    public TimeSpan(Duration source) {
        this.source = source;
        // The null source is still stored, so toString skips the Duration branch and renders from
        // value, which is 0 in days.
        if (source==null) {
            setValueAndUnit(0.0, TimeUnit.DAYS);
            return;
        }
        setValueAndUnit(source.getAmount(), source.getUnit());
    }


    public double getValue() {
        return value;
    }

    public String describe() {
        String text = this.toString();
        boolean iszero = 0D == value;
        // Only when both the text is empty and the value is zero is the localized days label
        // returned instead.
        return  text.isEmpty() && iszero ? "" + Messages.localize(labels[1]) : text;
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    @Override
    public String toString() {


        if (source != null) {
            String src = source.toText();
            // A null text from the Duration falls through to the value-based rendering.
            if(src!=null) return src;
        }

        if (value==0) return "";

        String unitLabel = "";
        // Units without a case leave the label empty; a null unit would make this switch throw
        // NullPointerException.
        switch (unit) {
            case WEEKS:
                unitLabel = Messages.localize(labels[3]);
                break;
            case DAYS:
                unitLabel = Messages.localize(labels[1]);
                break;
            case YEARS:
                unitLabel = Messages.localize(labels[2]);
                break;
            case MONTHS:
                unitLabel = Messages.localize(labels[4]);
                break;
            case QUARTERS:
                unitLabel = Messages.localize(labels[6]);
                break;
            case HOURS:
                unitLabel = Messages.localize(labels[0]);
                break;
        }


        String formatedValueStr = Double.toString(value);
        // Exactly two characters are cut whenever the number text ends with labels[5], whatever
        // that label's length.
        if (formatedValueStr.endsWith(labels[5])) formatedValueStr = formatedValueStr.substring(0,formatedValueStr.length()-2);

        return  formatedValueStr +  unitLabel;
    }
}
