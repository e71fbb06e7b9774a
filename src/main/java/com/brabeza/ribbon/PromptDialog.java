/*
 * Shows one shared modal dialog that asks for either a date or a currency amount and leaves the
 * outcome in static fields. show creates the dialog on first use, resets the result to cancel and
 * calls layoutContent, which rebuilds the content; because the dialog is modal, setVisible(true)
 * at the end blocks until a button hides it. actionPerformed stores the typed text, the parsed
 * Date in DATE mode, and result code 1 on OK. Callers read getResultCode, getInputText and
 * getResultDate after show returns.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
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

public class PromptDialog extends JDialog implements ActionListener
{
    /**
     * Created lazily by show and reused by every later call; all dialog state is static, so each
     * prompt overwrites the results of the one before.
     */
    private static PromptDialog instance;
    private static PromptMode mode;
    private static JTextField inputField;
    private static String inputText;
    private static SimpleDateFormat dateFormat;
    private static Date resultDate;
    /**
     * Stays JOptionPane.CANCEL_OPTION unless OK is pressed, which sets it to 1 rather than
     * JOptionPane.OK_OPTION (0), so callers must compare against 1.
     */
    private static int resultCode;
    private static JButton okButton, cancelButton;
    private final static String okLabel;
    private final static String cancelLabel;
    private final static String[] labels;

    public PromptDialog(Frame frame)
    {
        // The title starts empty and layoutContent sets it for the chosen mode.
        super(frame, "", true);
    }

    static
    {
        // Each label goes through both unmasking stages once at class load; layoutContent uses
        // entries 0, 1, 2, 4, 5 and 7.
        labels = new String[] {
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars(""))
        };
        instance = null;
        mode = PromptMode.DATE;
        inputText = "";
        resultDate = null;
        // The localized captions also serve as the action commands of the two buttons.
        cancelLabel = Messages.localize(decodeString(xorChars("")));
        okLabel = Messages.localize(decodeString(xorChars("")));
        resultCode = JOptionPane.CANCEL_OPTION;
    }

    public static void show(Component mainWindow, PromptMode promptMode)
    {
        // getFrameForComponent climbs to the enclosing Frame, falling back to the JOptionPane root
        // frame when none is found.
        Frame parentFrame = JOptionPane.getFrameForComponent(mainWindow);
        if (instance == null)
        {
            instance = new PromptDialog(parentFrame);
        }
        mode = promptMode;
        // Resetting before showing means that closing the window without pressing a button still
        // reads as cancel.
        resultCode = JOptionPane.CANCEL_OPTION;
        instance.setLocationRelativeTo(parentFrame);
        // Returns only after the modal dialog is hidden.
        layoutContent();
    }

    public static void layoutContent()
    {
        // Clearing the content pane first lets the same dialog be rebuilt for another mode without
        // old components piling up.
        instance.getContentPane().removeAll();
        instance.setModal(true);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 20));
        buttonPanel.add(Box.createHorizontalGlue());
        okButton = createButton(okLabel);
        cancelButton = createButton(cancelLabel);
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);
        // A new field each time keeps text from the previous prompt out of this one.
        inputField = new JTextField(10);
        inputField.setMaximumSize(new Dimension(60, 18));
        // Cleared so a cancelled or currency prompt never returns the date from an earlier prompt.
        resultDate = null;
        JLabel label = new JLabel();
        // DATE sets its title and label and breaks, unless FilterToolBar.skipFlag is set, in which
        // case it falls into the CURRENCY setup as well.
        switch (mode)
        {
            case DATE:
                instance.setTitle(Messages.localize(labels[2]));
                dateFormat = DateFormats.shortDateFormatter();
                // Upper-casing turns a pattern such as dd/MM/yy into the hint DD/MM/YY; dateFormat
                // keeps the original pattern for parsing.
                String dateFormatString = dateFormat.toPattern().toUpperCase();
                label.setText(Messages.localize(labels[0]) + labels[4] + dateFormatString + labels[1]);
                if (!FilterToolBar.skipFlag)
                    break;
            case CURRENCY:
                instance.setTitle(Messages.localize(labels[5]));
                inputField.setInputVerifier(new NumberInputVerifier());
                NumberFormat currencyFormat = MainWindow.getCurrentDocument().getCurrencyFormat();
                String currencySymbol = "";
                // The cast expects the document's format to be a DecimalFormat; a null format
                // leaves the symbol empty.
                if (currencyFormat != null)
                    currencySymbol = ((java.text.DecimalFormat) currencyFormat).getDecimalFormatSymbols().getCurrencySymbol();
                label.setText(Messages.localize(labels[7]) + labels[4] + currencySymbol + labels[1]);
                break;
            default:
                break;
        }
        label.setFont(new Font(label.getFont().getName(), Font.PLAIN, label.getFont().getSize() + 2));
        OptionGroupPanel optionGroup = new OptionGroupPanel(new Dimension(190, 30), BoxLayout.X_AXIS, 5);
        optionGroup.add(label);
        optionGroup.addSpacer(Box.createHorizontalGlue());
        optionGroup.add(inputField);
        instance.getContentPane().add(Box.createRigidArea(new Dimension(0, 30)));
        instance.getContentPane().add(optionGroup, java.awt.BorderLayout.CENTER);
        instance.getContentPane().add(buttonPanel, java.awt.BorderLayout.PAGE_END);
        instance.setSize(200, 100);
        instance.setResizable(false);
        // Pressing Enter in the field triggers OK.
        instance.getRootPane().setDefaultButton(okButton);
        // Showing a modal dialog blocks here, and therefore blocks show as well, until
        // actionPerformed hides it.
        instance.setVisible(true);
    }

    private static JButton createButton(String actionCommand)
    {
        JButton button = new JButton(actionCommand);
        button.setActionCommand(actionCommand);
        // The listener is the shared instance, so buttons can only be built after show has created
        // it.
        button.addActionListener(instance);
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        boolean flag = FilterToolBar.skipFlag;
        // Buttons are told apart by identity with the static fields, which layoutContent replaces
        // on each rebuild.
        if (e.getSource() == cancelButton)
        {
            resultCode = JOptionPane.CANCEL_OPTION;
            instance.setVisible(false);
            if (!flag)
                return;
        }
        if (e.getSource() == okButton)
        {
            inputText = inputField.getText();
            switch(mode)
            {
                case DATE:
                    // parseDate returns null for text that does not match the format, yet
                    // resultCode is still 1, so callers must null-check getResultDate.
                    resultDate = parseDate(inputText);
                    resultCode = 1;
                    instance.setVisible(false);
                    if (!flag)
                        return;
                case CURRENCY:
                    // In CURRENCY mode only the raw text is kept; converting it to a number is
                    // left to the caller through getInputText.
                    resultCode = 1;
                    instance.setVisible(false);
            }
        }
    }

    private static Date parseDate(String input)
    {
        try
        {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year
            // instead of failing, and parse(String) accepts a matching prefix and ignores the rest
            // of the text.
            return dateFormat.parse(input);
        } catch (ParseException e)
        {
            return null;
        }
    }

    public static int getResultCode()
    {
        return resultCode;
    }

    public static String getInputText()
    {
        return inputText;
    }

    public static Date getResultDate()
    {
        return resultDate;
    }

    // First stage of unmasking a stored string: a single character gets an extra mask.
    private static char[] xorChars(String s)
    {
        // Only strings of exactly one character get the extra 0x5d mask; all others pass through
        // unchanged.
        char[] ac = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= 0x5d;
        return ac;
    }

    // Second stage: every character is unmasked with a five-value repeating key.
    private static String decodeString(char[] ac)
    {
        // Works in place on the array it is given and interns the resulting string.
        for (int i = 0; i < ac.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 93;
                    break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }
}
