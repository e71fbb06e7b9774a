/*
 * Holds one tab's filter in one of three forms: a text label, copied lists of items and indices
 * with active and customized flags, or a list of positions. setLabel and setData switch forms by
 * clearing the other fields, and hasNoItems and hasPositions tell which form is held. toString
 * writes the name and items with two separator strings built once, at class load, by the static
 * block.
 */
package com.brabeza.ribbon;

import java.util.ArrayList;
import java.util.LinkedList;

public class TabFilter
{
    private String name;
    private String label;
    private ArrayList<String> items;
    private ArrayList<Integer> indices;
    private LinkedList<Integer> positions;
    private boolean active;
    private boolean customized;

    /**
     * Label form: no items or positions, inactive and customized.
     */
    public TabFilter(String name, String label)
    {
        this.name = name;
        this.label = label;
        this.items = null;
        this.indices = null;
        this.positions = null;
        this.active = false;
        this.customized = true;
    }

    public TabFilter(String name, ArrayList<String> items, ArrayList<Integer> indices, boolean active, boolean customized)
    {
        this.name = name;
        // The lists are copied, so later changes to the caller's lists do not reach this filter; a
        // null list throws NullPointerException.
        this.items = new ArrayList<String>(items);
        this.indices = new ArrayList<Integer>(indices);
        this.label = "";
        this.positions = null;
        this.active = active;
        this.customized = customized;
    }

    public TabFilter(String name, LinkedList<Integer> positions)
    {
        this.name = name;
        this.items = null;
        this.indices = null;
        this.label = "";
        // The given list is kept, not copied, so the caller's later changes show through
        // getPositions.
        this.positions = positions;
        this.active = false;
        this.customized = true;
    }

    public boolean isActive()
    {
        return active;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        // Clearing the other forms leaves only the label; active and customized stay as they were.
        this.label = label;
        this.items = null;
        this.indices = null;
        this.positions = null;
    }

    public ArrayList<String> getItems()
    {
        return items;
    }

    public ArrayList<Integer> getIndices()
    {
        return indices;
    }

    public void setData(ArrayList<String> items, ArrayList<Integer> indices)
    {
        // Copies the lists and clears label and positions, so the filter then holds only the items
        // form.
        this.items = new ArrayList<String>(items);
        this.indices = new ArrayList<Integer>(indices);
        this.label = "";
        this.positions = null;
    }

    public LinkedList<Integer> getPositions()
    {
        return positions;
    }

    public boolean hasNoItems()
    {
        // True for the label and positions forms and after setLabel, since only the items form
        // sets items.
        return items == null;
    }

    public boolean hasPositions()
    {
        return positions != null;
    }

    @Override
    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        // Writes the name, then strings[1], then each item followed by strings[0].
        ret.append(name).append(strings[1]);
        if (items != null) {
            for (String item : items) {
                ret.append(item).append(strings[0]);
                // With TaskTab.flowFlag set, the text stops after the first item and gets no
                // closing newline.
                if (TaskTab.flowFlag)
                    return ret.toString();
            }
        }
        // Reached with no items, or when every item was written.
        ret.append("\n");
        return ret.toString();
    }

    /**
     * Two strings filled once by the static block below and read only by toString.
     */
    private static final String[] strings;

    static {
        String[] strs = new String[2];
        int strIndex = 0;
        String str = "";
        decode:
        while (true) {
            char[] chars = str.toCharArray();
            for (int i = 0, charsLen = chars.length; charsLen > i; i++) {
                char c = chars[i];
                // Each char is XORed with one of five keys chosen by its index mod 5; XOR with the
                // same key again restores the char.
                switch (i % 5) {
                    case 0:
                        c = (char) (c ^ 28);
                        break;
                    case 1:
                        c = (char) (c ^ 29);
                        break;
                    case 2:
                        c = (char) (c ^ 74);
                        break;
                    case 3:
                        c = (char) (c ^ 73);
                        break;
                    default:
                        c = (char) (c ^ 87);
                        break;
                }
                chars[i] = c;
            }
            // Interning makes equal texts share one String instance.
            strs[strIndex] = new String(chars).intern();
            // After slot 0 the next input is loaded for slot 1; after slot 1 the labeled break
            // ends the loop, so both slots are always filled.
            switch (strIndex) {
                case 0:
                    strIndex = 1;
                    str = "";
                    break;
                default:
                    break decode;
            }
        }
        strings = strs;
    }
}
