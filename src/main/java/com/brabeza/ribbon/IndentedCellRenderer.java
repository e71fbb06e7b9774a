/*
 * Renders grid table cells. Every cell gets its selection color, bold text when model column 8 of
 * its row holds Boolean.TRUE, and alignment from its model column. Cells outside model column 1
 * also get text formatting for Date and TimeSpan values. Cells in model column 1 instead get a
 * tooltip, an icon and font chosen by node type, and a left indent by level. Icons load once when
 * the class loads; the three fonts are static and each constructor rebuilds them, so the most
 * recently built renderer sets them for every instance.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IndentedCellRenderer
    extends DefaultTableCellRenderer
{
    private Color normalBackground = Color.white;
    private Color selectedBackground = new Color(0xdcdcff);
    /**
     * A new formatter is built for every Date cell from the current settings pattern, so a changed
     * pattern shows on the next repaint.
     */
    private SimpleDateFormat dateFormat = null;
    GridTableModel model = null;
    public final static ImageIcon iconOpen;
    public final static ImageIcon iconClosed;
    public final static ImageIcon iconLeaf;
    private static Font plainFont;
    private static Font boldFont;
    private static Font italicFont;
    private final static String[] labels;

    public IndentedCellRenderer(GridTableModel gridModel)
    {
        model = gridModel;
        // The fonts copy the default family and size of the label, so only the style differs
        // between plain, bold and italic text.
        String fontFamily = getFont().getName();
        int fontSize = getFont().getSize();
        plainFont = new Font(fontFamily, Font.PLAIN, fontSize);
        boldFont = new Font(fontFamily, Font.BOLD, fontSize);
        italicFont = new Font(fontFamily, Font.ITALIC, fontSize);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        boolean flag = GridTableModel.flag;
        // The superclass call sets text and colors from value; icon and tooltip are cleared
        // afterwards because this one component is reused for every cell and would otherwise keep
        // the last cell's icon.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setIcon(null);
        setToolTipText(null);
        if (isSelected)
        {
            setBackground(selectedBackground);
            if (flag)
                setBackground(normalBackground);
        } else
        {
            setBackground(normalBackground);
        }
        // getValueAt(row, 8) must not return null, since equals is called on the value it returns.
        if (model.getValueAt(row, 8).equals(Boolean.TRUE))
        {
            setFont(boldFont);
            if (flag)
                setFont(plainFont);
        } else
        {
            setFont(plainFont);
        }
        // Converting the view index to a model index keeps the alignment right after the user
        // drags columns into a new order.
        setHorizontalAlignment(model.getColumn(table.convertColumnIndexToModel(column)).getAlignment().getJLabelAlign());
        // Every column except model column 1 takes this value-formatting path and returns without
        // an icon or indent.
        if (1 != table.convertColumnIndexToModel(column))
        {
            String clsName;
            clsName = null;
            if (value != null)
            {
                Class cls = value.getClass();
                if (cls != null)
                    clsName = value.getClass().getName();
            }
            if (clsName != null)
            {
                if (value instanceof Date)
                {
                    // The date pattern is read from Settings on every call rather than cached.
                    String dateFormatPattern = Settings.getInstance().getDatePattern();
                    dateFormat = new SimpleDateFormat(dateFormatPattern);
                    setText(dateFormat.format(value));
                    if (!flag)
                        return this;
                }
                // TimeSpan cells show describe(); values of other types keep the text the
                // superclass set from toString.
                if (value instanceof TimeSpan)
                    setText(((TimeSpan)value).describe());
            }
            return this;
        }
        // The model value in column 1 is cast to String, so a non-String value there throws
        // ClassCastException.
        String name = (String)model.getValueAt(row, 1);
        if (name != null)
            setToolTipText(name.trim());
        // Node type 0 shows the closed icon, 1 the leaf icon, 2 the open icon in italics, 3 the
        // open icon; any other value leaves no icon. While flag is set, types 0 and 1 instead show
        // the open icon in italics.
        switch(model.getNodeType(row))
        {
            case 0: // '\0'
                setIcon(iconClosed);
                if (flag)
                {
                    setFont(italicFont);
                    setIcon(iconOpen);
                }
                break;

            case 1: // '\001'
                setIcon(iconLeaf);
                if (flag)
                {
                    setIcon(iconClosed);
                    setFont(italicFont);
                    setIcon(iconOpen);
                }
                break;

            case 2: // '\002'
                setFont(italicFont);
                setIcon(iconOpen);
                break;

            case 3: // '\003'
                setIcon(iconOpen);
                break;

            default:
                break;
        }
        // The indent grows by 15 pixels per level: a row at level 3 gets a 45-pixel empty left
        // border.
        setBorder(BorderFactory.createEmptyBorder(0, model.getLevel(row) * 15, 0, 0));
        return this;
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
                    key = 60;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 35;
                    break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }

    static 
    {
        labels = new String[] {
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString("")
        };
        // Each icon path joins the UiHelper resource path with one of the unmasked labels, using
        // entries 3, 2 and 4.
        iconOpen = new ImageIcon(UiHelper.getResourcePath() + labels[3]);
        iconClosed = new ImageIcon(UiHelper.getResourcePath() + labels[2]);
        iconLeaf = new ImageIcon(UiHelper.getResourcePath() + labels[4]);
        // The fonts start as null and remain so until the first constructor call sets them.
        plainFont = null;
        boldFont = null;
        italicFont = null;
    }
}
