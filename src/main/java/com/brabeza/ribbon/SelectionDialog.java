/*
 * Modal dialog for picking a type from an icon combo box and writing notes, for a DetailRecord and
 * optionally an existing Annotation. show creates one shared instance on first use, loads the
 * annotation into the controls, sets result to 1 and blocks in setVisible until a button hides the
 * dialog. Callers then read result, getSelectedType, getNotes and getAnnotationKey. The combo,
 * notes area, icons and main panel are static, so they are shared with getIcon, which can build
 * the combo and icons before any dialog exists. TaskTab.flag changes how the loops and the button
 * handling run.
 */
package com.brabeza.ribbon;

import com.brabeza.DetailRecord;
import com.brabeza.spv.data.shadowData.Annotation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SelectionDialog extends JDialog implements ActionListener
{
	private static SelectionDialog instance = null;
	private static JPanel mainPanel = null;
	private static JComboBox typeCombo = null;
	private static JTextArea notesArea = null;
	/**
	 * 1 means cancel, 2 OK and 3 delete; show sets 1 before showing, so closing the window from
	 * its frame leaves 1.
	 */
	public static int result = 2;
	/**
	 * By their use: titles for an existing or a new annotation (1, 2), delete, cancel and OK
	 * labels (3 to 5), and the type and notes labels (6, 9).
	 */
	private static final String[] strings = new String[]
	{
			decode( "" ), decode( "" ),
					decode( "" ),
					decode( "" ), decode( "" ),
					decode( "" ), decode( "" ),
					decode( "" ),
					decode( "" ),
					decode( "" ) };

	private DetailRecord target;
	private Annotation annotation;
	private JButton deleteButton, okButton, cancelButton;
	private static ImageIcon[] icons;
	/**
	 * Each name is both a combo item and a file name appended to the icon path; icons holds the
	 * images at the same positions, which getIcon relies on.
	 */
	private static final String[] iconNames = new String[]
	{
			decode( "" ), decode( "" ),
			decode( "" ),
			decode( "" ), decode( "" ),
			decode( "" ), decode( "" ),
			decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ) };

	public SelectionDialog() throws HeadlessException
	{
		super(MainWindow.instance);

		// Being modal is what makes show block until a button hides the dialog.
		setModal(true);
		setResizable(false);
		buildLayout();
		Container cp = this.getContentPane();
		cp.add(mainPanel, java.awt.BorderLayout.CENTER);
		pack();
		// Widens the packed size by 25 pixels and keeps the packed height.
		setSize(((int) getSize().getWidth()) + 25, (int) getSize().getHeight());
		// Hiding instead of disposing keeps the single instance for reuse by show.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	}

	private void buildLayout()
	{
		mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// ------------------- type label + combo box
		JLabel typeLabel = new JLabel(Messages.localize(strings[6]) + "");
		typeLabel.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
		// The combo is built only once, since a second build would add every item again; getIcon
		// may already have built it.
		if (null == typeCombo)
			createTypeCombo();
		typeCombo.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.LINE_AXIS));
		typePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		typePanel.add(typeLabel);
		typePanel.add(Box.createHorizontalStrut(10));
		typePanel.add(typeCombo);
		typePanel.add(Box.createHorizontalGlue());
		mainPanel.add(Box.createVerticalStrut(10));
		mainPanel.add(typePanel);
		mainPanel.add(Box.createVerticalStrut(10));
		// ------------------- type label + combo box end
		if (null == notesArea)
			notesArea = new JTextArea(5, 40);
		// The notes area is also created only once and keeps its text between shows until
		// setAnnotation replaces it.
		JLabel noteLabel = new JLabel(Messages.localize(strings[9]));
		noteLabel.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
		JScrollPane noteScroll = new JScrollPane(notesArea);
		noteScroll.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
		JPanel notesPanel = new JPanel();
		notesPanel.setLayout(new BoxLayout(notesPanel, BoxLayout.Y_AXIS));
		notesPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		notesPanel.add(noteLabel);
		notesPanel.add(Box.createVerticalStrut(5));
		notesPanel.add(noteScroll);
		mainPanel.add(notesPanel);
		mainPanel.add(Box.createVerticalStrut(10));
		okButton = UiHelper.createButton(Messages.localize(strings[5]), this);
		cancelButton = UiHelper.createButton(Messages.localize(strings[4]), this);
		deleteButton = UiHelper.createButton(Messages.localize(strings[3]), this);
		JPanel okPanel = new JPanel();
		okPanel.setLayout(new BoxLayout(okPanel, BoxLayout.LINE_AXIS));
		okPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		okPanel.add(Box.createHorizontalGlue());
		okPanel.add(cancelButton);
		okPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		okPanel.add(deleteButton);
		okPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		okPanel.add(okButton);
		okPanel.add(Box.createHorizontalGlue());
		Container cp = this.getContentPane();
		cp.add(mainPanel, java.awt.BorderLayout.CENTER);
		cp.add(okPanel, java.awt.BorderLayout.PAGE_END);
		// Enter triggers Cancel, so it closes the dialog with result 1.
		this.getRootPane().setDefaultButton(cancelButton);
	}

	private static void createTypeCombo()
	{
		typeCombo = new JComboBox();
		// The same 50x20 size is set as size, preferred size and maximum so that the BoxLayout row
		// cannot stretch the combo.
		Dimension typeComboDimension = new Dimension(50, 20);
		typeCombo.setSize(typeComboDimension);
		typeCombo.setPreferredSize(typeComboDimension);
		typeCombo.setMaximumSize(typeComboDimension);
		ComboRenderer renderer = new ComboRenderer();
		renderer.setMaximumSize(typeComboDimension);
		renderer.setSize(typeComboDimension);
		renderer.setPreferredSize(typeComboDimension);
		typeCombo.setRenderer(renderer);
		loadIcons();
	}

	/**
	 * With the flag false, loads one ImageIcon per name into icons in order and adds each name to
	 * the combo; with the flag true, it stops after the first, so the other slots stay null.
	 */
	private static void loadIcons()
	{
		boolean flag = TaskTab.flag;
		String path = UiHelper.getIconPath();
		icons = new ImageIcon[iconNames.length];
		int pos = 0;
		for (String iconName : iconNames)
		{
			icons[pos++] = new ImageIcon(path + iconName);
			typeCombo.addItem(iconName);
			if (flag)
				break;
		}
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		boolean flag = TaskTab.flag;
		// With the flag false, each button sets its code and hides the dialog; with it true, the
		// later checks do not match and the same code stands. Any other source hides the dialog
		// and leaves result unchanged.
		if (evt.getSource() == okButton)
		{
			result = 2;
			if (!flag)
			{
				setVisible(false);
				return;
			}
		}
		if (evt.getSource() == cancelButton)
		{
			result = 1;
			if (!flag)
			{
				setVisible(false);
				return;
			}
		}
		if (evt.getSource() == deleteButton)
			result = 3;
		setVisible(false);
	}

	public static void show(DetailRecord target, Annotation annotation)
	{
		if (null == instance)
			instance = new SelectionDialog();
		instance.setTarget(target);
		instance.setAnnotation(annotation);
		Frame frame = JOptionPane.getFrameForComponent(MainWindow.instance);
		instance.setLocationRelativeTo(frame);
		result = 1;
		instance.setVisible(true);
	}

	private void setTarget(DetailRecord target)
	{
		this.target = target;
	}

	/**
	 * A null annotation gives title 2, the first type, empty notes and Delete disabled. Otherwise
	 * title 1 is used, the last item equal to the annotation's type is selected, its text is
	 * loaded and Delete is enabled. With the flag true, only the first item is compared and the
	 * reset below still runs.
	 */
	private void setAnnotation(Annotation annotation)
	{
		boolean flag = TaskTab.flag;
		this.annotation = annotation;
		setTitle(null == annotation ? Messages.localize(strings[2]) : Messages.localize(strings[1]));
		if (null != annotation)
		{
			for (int pos = 0; pos < typeCombo.getItemCount(); pos++)
			{
				if (typeCombo.getItemAt(pos).equals(annotation.getType()))
					typeCombo.setSelectedIndex(pos);
				if (flag)
					break;
			}

			notesArea.setText(annotation.getText());
			deleteButton.setEnabled(true);
			if (!flag)
				return;
		}

		typeCombo.setSelectedIndex(0);
		notesArea.setText("");
		deleteButton.setEnabled(false);
	}

	public static long getAnnotationKey()
	{
		// Returns 0 for a new annotation; throws NullPointerException if show was never called.
		return null == instance.annotation ? 0L : instance.annotation.getKey();
	}

	public static String getSelectedType()
	{
		return typeCombo.getSelectedItem().toString();
	}

	public static String getNotes()
	{
		return notesArea.getText();
	}

	/**
	 * Matches names ignoring case and returns the icon at the same position, or null if none
	 * matches; with the flag true, only the first name is tested.
	 */
	public static ImageIcon getIcon(String name)
	{
		boolean flag = TaskTab.flag;
		if (null == icons)
			createTypeCombo();
		int pos = 0;
		for (String iconName : iconNames)
		{
			if (iconName.equalsIgnoreCase(name))
				return icons[pos];
			pos++;
			if (flag)
				break;
		}
		return null;
	}

	static ImageIcon[] getIcons()
	{
		// Returns the shared array itself, so changes by callers affect getIcon.
		return icons;
	}

	static JComboBox getTypeCombo()
	{
		return typeCombo;
	}
    
    // Decodes an obfuscated string constant.
    private static String decode(String p)
    {
        // Same scheme as in Messages, with a different set of five keys.
        char ac[] = p.toCharArray();
        if(ac.length < 2)
            if(ac.length == 0)
                return new String(ac);
            else
                ac[0] = (char)(ac[0] ^ 0x11);
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 0x60;
                break;
            case 1:
                key = 0x23;
                break;
            case 2:
                key = 0x55;
                break;
            case 3:
                key = 0x62;
                break;
            default:
                key = 0x11;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }
        return (new String(ac)).intern();
    }
}
