/*
 * A modal Swing dialog asks for a start and an end date typed in the locale's short date pattern,
 * and checks them before it closes. show builds one shared instance on first use, resets result to
 * cancel and blocks until the dialog hides; callers then read getResult and, after an accept,
 * getStartDate and getEndDate, which parse the text fields again. The fields, format and result
 * are static, so all callers share one dialog state. Titles, labels and messages come from the
 * static initializer, which passes stored strings through xorChars and then decodeChars, and
 * passes some of them through Messages.localize.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DateRangeDialog extends JDialog implements ActionListener
{
    /**
     * Created lazily by show and reused after that, so the text fields keep their earlier contents
     * between showings.
     */
    private static DateRangeDialog instance;

    private static JTextField startField;
    private static JTextField endField;
    private static SimpleDateFormat dateFormat;

    private final static String cancelText;
    private final static String okText;
    private final static String invalidStartMessage;
    private final static String invalidRangeMessage;

    /**
     * Holds JOptionPane.CANCEL_OPTION until both dates pass validation, when actionPerformed sets
     * it to 1.
     */
    private static int result = JOptionPane.CANCEL_OPTION;
    private final static String strings[];

    static
    {
        // Indices read in this class: 1 for the title, 5 and 8 for the label text, 6 and 4 around
        // the date pattern, and 0 and 2 for parse-failure logs.
        final String[] values = new String[9];
        values[0] = decodeChars(xorChars(""));
        values[1] = decodeChars(xorChars(""));
        values[2] = decodeChars(xorChars(""));
        values[3] = decodeChars(xorChars(""));
        values[4] = decodeChars(xorChars(""));
        values[5] = decodeChars(xorChars(""));
        values[6] = decodeChars(xorChars(""));
        values[7] = decodeChars(xorChars(""));
        values[8] = decodeChars(xorChars(""));
        strings = values;

        cancelText = Messages.localize(decodeChars(xorChars("")));
        okText = Messages.localize(decodeChars(xorChars("")));
        invalidStartMessage = Messages.localize(decodeChars(xorChars("")));
        invalidRangeMessage = Messages.localize(decodeChars(xorChars("")));
    }

    public DateRangeDialog(Frame frame)
    {
        // Passing true makes the dialog modal, so setVisible(true) blocks its caller.
        super(frame, Messages.localize(strings[1]), true);
        buildUi();
    }

    public static void show(Component component)
    {
        Frame frame = JOptionPane.getFrameForComponent(component);
        if (instance == null) instance = new DateRangeDialog(frame);
        // Reset before each showing, so closing the window with its title-bar control, which fires
        // no action, still reports cancel.
        result = JOptionPane.CANCEL_OPTION;
        instance.setLocationRelativeTo(frame);
        instance.setModal(true);
        // Returns only once the dialog is hidden, either by actionPerformed or by closing the
        // window.
        instance.setVisible(true);
    }

    public void buildUi()
    {
    	// Saves FilterToolBar.skipFlag before building; at the end, in debug mode, the flag is set
    	// to the inverse of this saved value.
    	final boolean oldSkipFlag = FilterToolBar.skipFlag;
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 20));
        panel.add(Box.createHorizontalGlue());
        JButton okButton = createButton(okText);
        JButton cancelButton = createButton(cancelText);
        panel.add(okButton);
        panel.add(Box.createRigidArea(new Dimension(10, 0)));
        panel.add(cancelButton);

        dateFormat = DateFormats.shortDateFormatter();
        // The pattern is uppercased only for display, so "M/d/yy" shows as "M/D/YY" while parsing
        // still uses dateFormat's own pattern.
        String format = dateFormat.toPattern().toUpperCase();
        JLabel startLabel = new JLabel(Messages.localize(strings[5]) + strings[6] + format + strings[4]);
        JLabel endLabel = new JLabel(Messages.localize(strings[8]) + strings[6] + format + strings[4]);
        // Same font family as the label's default, two points larger.
        Font labelFont = new Font(startLabel.getFont().getName(), Font.PLAIN, startLabel.getFont().getSize() + 2);

        startLabel.setFont(labelFont);
        endLabel.setFont(labelFont);

        OptionGroupPanel optionPanel = new OptionGroupPanel(new Dimension(235, 60), 1, 5);
        OptionGroupPanel startPanel = new OptionGroupPanel(new Dimension(210, 20), 0);
        OptionGroupPanel endPanel = new OptionGroupPanel(new Dimension(210, 20), 0);

        startField = new JTextField(10);
        startField.setMaximumSize(new Dimension(60, 18));
        endField = new JTextField(10);
        endField.setMaximumSize(new Dimension(60, 18));

        startPanel.add(startLabel);
        startPanel.addItem(Box.createHorizontalGlue());
        startPanel.add(startField);

        endPanel.add(endLabel);
        endPanel.addItem(Box.createHorizontalGlue());
        endPanel.add(endField);

        optionPanel.addItem(startPanel);
        optionPanel.addItem(Box.createRigidArea(new Dimension(0, 10)));
        optionPanel.addItem(endPanel);

        getContentPane().add(optionPanel, BorderLayout.CENTER);
        getContentPane().add(panel, BorderLayout.SOUTH);

        setSize(240, 140);
        setResizable(false);
        // Enter triggers okButton, and actionPerformed tells the buttons apart by comparing the
        // event source with this default button.
        getRootPane().setDefaultButton(okButton);

        if (MainWindow.debugMode)
        {
        	FilterToolBar.skipFlag = !oldSkipFlag;
        }
    }

    private JButton createButton(String label)
    {
        JButton button = new JButton(label);
        // The command is the label text; actionPerformed reads it but decides by the source.
        button.setActionCommand(label);
        button.addActionListener(this);

        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();

        // Any other source, here the cancel button, sets cancel and hides the dialog; it returns
        // unless FilterToolBar.skipFlag is true, and in that case the next test still fails for
        // the same source.
        if (e.getSource() != getRootPane().getDefaultButton())
        {
            result = JOptionPane.CANCEL_OPTION;
            setVisible(false);
            if (!FilterToolBar.skipFlag) return;
        }
        if (e.getSource() == getRootPane().getDefaultButton())
        {
            // The checks short-circuit left to right: a bad start date stops before the end date
            // is parsed, and the range is tested only if both parse. On failure the dialog stays
            // open with both fields cleared.
            if (isValidDate(startField.getText()) && isValidDate(endField.getText()) && isRangeValid(startField.getText(), endField.getText()))
            {
                result = 1;
                setVisible(false);
            }
        }
    }

    private boolean isValidDate(String date)
    {
        // Non-lenient parsing rejects out-of-range parts such as month 13 instead of rolling them
        // over; parse(String) still accepts text with a valid leading date and ignores what
        // follows.
        dateFormat.setLenient(false);
        try
        {
            dateFormat.parse(date);
        }
        catch (ParseException e)
        {
            // The same message is logged whether the start or the end field failed, and both
            // fields are cleared.
            Log.warning(invalidStartMessage);
            endField.setText("");
            startField.setText("");
            return false;
        }
        return true;
    }

    public boolean isRangeValid(String start, String end)
    {
        try
        {
            Date startDate = dateFormat.parse(start);
            Date endDate = dateFormat.parse(end);
            // Equal dates pass, so a range that starts and ends on the same day is accepted.
            if (startDate.compareTo(endDate) <= 0)
            {
                return true;
            }
            Log.warning(invalidRangeMessage);
            endField.setText("");
            startField.setText("");
            return false;
        }
        catch (Exception e)
        {
            // Any exception here counts as a valid range; actionPerformed calls this only after
            // both strings have already parsed.
            return true;
        }
    }

    public static Date getEndDate()
    {
        try
        {
            // Parses the current field text again, and returns null after logging if it fails, for
            // example when the fields were left empty before a cancel.
            return dateFormat.parse(endField.getText());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            Log.error(strings[0]);
        }
        return null;
    }

    public static Date getStartDate()
    {
        try
        {
            return dateFormat.parse(startField.getText());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            Log.error(strings[2]);
        }
        return null;
    }

    public static int getResult()
    {
        // 1 after an accepted range, otherwise JOptionPane.CANCEL_OPTION.
        return result;
    }

    // A single-character string gets an extra XOR before the keyed pass.
    private static final char[] xorChars(String toDecrypt){
    	final char[] charrs = toDecrypt.toCharArray();
    	// Only a one-character array gets an extra XOR with 0x5a; arrays of any other length are
    	// returned unchanged for decodeChars.
    	if (charrs.length == 1) {
    		charrs[0] ^= 0x5a;
    	}
    	return charrs;
    }

    // Each character is XOR-ed with a repeating five-value key.
    private static final String decodeChars(char[] chars){
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 90;
					break;
			}
			// Changes the array in place; xorChars passes in a fresh array from toCharArray, so no
			// caller's String is altered.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
    }
}
