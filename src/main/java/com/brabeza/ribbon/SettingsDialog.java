/*
 * Runs a modal settings dialog whose four option pages are picked from a list on the left, and
 * copies values between the persistent Settings entries and the widgets. showDialogAt first calls
 * loadSettings to copy every Settings value into static fields. It then either builds the single
 * dialog instance (buildLayout builds all pages from those fields) or re-syncs an existing one
 * with refreshFields, and blocks in setVisible while the modal dialog is shown. OK runs
 * applySettings, which validates the widgets and writes them back to Settings; Cancel discards
 * edits; Reset restores defaults for one page or all of them. All widgets and working values are
 * static and exposed through package-level accessors, so one dialog serves every call.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.brabeza.DateFormat;
import com.brabeza.TaskSource;

/**
 * Dialog for changing the software settings
 */
public class SettingsDialog
    extends JDialog
    implements ActionListener, ListSelectionListener {

	/**
	 * Single dialog instance, created on the first showDialogAt call and reused afterwards; its
	 * widgets stay in the static fields below.
	 */
	private static SettingsDialog instance;
	
	/**
	 * Page selector; its index 0-3 drives selectPage, so the order of its items has to match the
	 * page switch there.
	 */
	private static JList categoryList;
	// 0 while the dialog is shown, 1 after OK, 2 after cancel
	public  static int result = 2;

	/**
	 * Button captions; createButton also uses each one as that button's action command.
	 */
	private static final String cancel  = Messages.localize(fromXorChars(toXorChars("")));
	private static final String ok      = Messages.localize(fromXorChars(toXorChars("")));
	private static final String reset   = Messages.localize(fromXorChars(toXorChars("")));
	
	/**
	 * Texts shown in iconLabel for the second, third and fourth display choices; buildDisplayPage
	 * picks one from choiceValue and the getters below expose them.
	 */
	private static final String choiceOneValue = Messages.localize(fromXorChars(toXorChars("")));
	private static final String choiceTwoValue = Messages.localize(fromXorChars(toXorChars("")));
	private static final String choiceThreeValue = Messages.localize(fromXorChars(toXorChars("")));
	
	/**
	 * Page panel currently placed in the content pane's center; selectPage swaps it out and the
	 * reset handling revalidates and repaints it.
	 */
	private static JPanel       currentPage = null;

	private static OptionGroupPanel generalPage = null;
	private static OptionGroupPanel displayPage = null;
	private static OptionGroupPanel datePage    = null;
	private static OptionGroupPanel entryPage   = null;
	
	/**
	 * Entry page's label column, field column and their container; updatePasswordFields adds and
	 * removes the password widgets in them after the page is built.
	 */
	private static OptionGroupPanel labelColumn = null;
	private static OptionGroupPanel fieldColumn = null;
	private static OptionGroupPanel formPanel   = null;
	
	/**
	 * Index of the page on screen, kept so a No answer to the reset prompt can reset only that
	 * page.
	 */
	private static int currentPageIndex = 0;

	private static SpinnerField countField       = null;
	private static JRadioButton modeRadioOn    = null;
	private static JRadioButton modeRadioOff   = null;
	
	private static SpinnerField secondCountField = null;
	private static JComboBox    secondUnitBox    = null;
	
	private static ButtonGroup              modeGroup     = null;
	private static JCheckBox                flagCheckOne  = null;
	private static JComboBox                comboChoice   = null;
	private static JCheckBox                flagCheckTwo  = null;
	private static JLabel                   iconLabel     = null;
	private static JRadioButton             choiceRadioOne = null;
	private static JRadioButton             choiceRadioTwo = null;
	private static JRadioButton             choiceRadioThree = null;
	private static JRadioButton             choiceRadioFour  = null;
	private static ButtonGroup              choiceGroup   = null;
	private static JComboBox                separatorBox  = null;
	private static JComboBox                dateFormatBox = null;
	private static JRadioButton             dateStyleRadioA = null;
	private static JRadioButton             dateStyleRadioB = null;
	private static JRadioButton             dateStyleRadioC = null;
	private static ButtonGroup              dateStyleGroup  = null;        
	private static JCheckBox                useFormatCheck = null;
	private static JCheckBox                checkOptionTwo = null;
	private static JCheckBox                checkOptionThree = null;
	private static SettingsTextField        nameField      = null;
	private static SettingsTextField        codeField      = null;
	private static SettingsTextField        numberField    = null;
	private static JPasswordField           passwordField  = null;
	private static JCheckBox                showPasswordCheck = null;
	private static JLabel                   passwordWarningLabel = null;
	/**
	 * Fixed 180x20 size returned by getFieldSize; buildPages works with its own local fieldSize,
	 * not this one.
	 */
	private static Dimension                fieldSize    = new Dimension(180, 20);
	private JButton resetButton, cancelButton, okButton;

	/**
	 * Working copies of the settings: loadSettings fills them from Settings, refreshFields pushes
	 * them into the widgets, and applySettings reads the widgets back into them before storing.
	 */
	private static String mode                 = null;
	private static int    count                = 0;
	private static int    secondCount          = 0;
	private static int    altCount             = 0;
	private static String comboValue           = null;
	private static boolean flagTwo             = false;
	private static boolean flagOne             = false;
	private static String  choiceValue         = null;
	private static boolean checkOptionTwoValue = false;
	private static boolean checkOptionThreeValue = false;
	private static String  dateFormat          = null;
	private static String  dateSeparator       = null;
	private static String  dateOrder           = null;
	private static boolean useFormat           = false;
	private static String  nameValue           = null;
	private static String  codeValue           = null;
	private static int     numberValue         = 0;
	private static String  passwordValue       = null;
	
	/**
	 * Set when the dialog opens on page 3; while set, OK is refused unless name and code pass the
	 * checks in applySettings. Cleared by Cancel, a successful OK, Reset, and a close by any other
	 * means.
	 */
	private static boolean forcedFlag          = false;

	/**
	 * Labels of the three date-order radio buttons; applySettings compares the selected radio's
	 * action command with these labels.
	 */
	private static final  String dateStyleLabelA = Messages.localize(fromXorChars(toXorChars("")));
	private static final  String dateStyleLabelB = Messages.localize(fromXorChars(toXorChars("")));
	private static final  String dateStyleLabelC = Messages.localize(fromXorChars(toXorChars("")));
	
	/**
	 * Key table indexed by position throughout the class; most entries go through
	 * Messages.localize before being shown, while some are stored unlocalized as setting values,
	 * such as the secondary mode keys and the time-order keys.
	 */
	private static final String[] labelTable = {
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars("")),
		fromXorChars(toXorChars(""))
	};

    /**
     * Shows the settings dialog on its first page
     */
	public static boolean showDialog(Frame owner) {
		// Same as showDialogAt with page 0.
		return showDialogAt(owner, 0);
	}
	
	/**
	 * Opens the dialog on page startPage (0-3) and returns after it closes, or at once when it is
	 * already open. Callers read result to tell OK (1) from Cancel (2).
	 */
	public static boolean showDialogAt(Frame owner, int startPage) {
		
		// The dialog is already open, since result stays 0 for as long as it is shown, so a second
		// call does nothing and reports success.
		if (result == 0) {
			return true;
			
		} else if (loadSettings()) {
			
			// Marks the dialog as open before it becomes visible, so re-entrant calls hit the
			// check above.
			result = 0;
			
			// loadSettings has to run first because building the pages reads mode, count and the
			// other fields, and mode.equals would fail on a null mode. A new instance gets its
			// widgets filled at the end of buildLayout, so refreshFields is needed only for a
			// reused one.
			if (null == instance) {
				instance = new SettingsDialog(owner);
				
				if (DebugFlags.enabled) {
					refreshFields();
				}
				
			} else {
				refreshFields();
			}
			
			// Opening on page 3 turns on the stricter OK check for name and code.
			if (startPage == 3) {
				forcedFlag = true;
			}

			instance.selectPage(startPage); 

			instance.setLocationRelativeTo(owner);
			// The dialog is modal, so this call blocks until a button or the window close hides
			// it.
			instance.setVisible(true);
			// result is still 0 only when the window was closed without OK or Cancel; this is
			// treated as a cancel and the forced check is cleared.
			if (result == 0) { forcedFlag = false; result = 2; }
			return true;

		} else {
			result = 2;
			return false;
		}
	}

    /**
     * Creates the settings dialog and builds its layout
     * 
     * @param owner
     */
	private SettingsDialog(Frame owner) {
		// The third argument makes the dialog modal, which showDialogAt relies on to block until
		// the dialog is hidden.
		super(owner, Messages.localize(labelTable[16]), true);
		buildLayout();
	}

    /**
     * Loads the current settings into the dialog's values
     */
	private static boolean loadSettings() {
		
		// DebugFlags.enabled changes several branches in this class; with it off, each switch case
		// below stops at its break.
		boolean flagOn = DebugFlags.enabled;
		
		mode            = Settings.mode().getValue();
		count           = Settings.count().getValue();
		secondCount = Settings.secondCount().getValue();
		altCount    = Settings.altCount().getValue();

		comboValue   = Settings.comboValue().getValue();
		flagTwo     = Settings.flagTwo().getValue();
		flagOne    = Settings.flagOne().getValue();
		choiceValue  = Settings.choiceValue().getValue();
		checkOptionTwoValue  = Settings.checkOptionTwo().getValue();
		checkOptionThreeValue  = Settings.checkOptionThree().getValue();
		useFormat    = Settings.useFormat().getValue();


		// When useFormat is set and the open document carries its own date format, the date values
		// come from that document instead of the stored settings.
		TaskSource doc = MainWindow.getCurrentDocument(); 
		if (useFormat && doc != null && doc.getDateFormat() != null) {
			
			DateFormat docFormat = doc.getDateFormat();
			String styleLabel;
			
			// Maps the document's ordering to a radio label and a stored order key:
			// HOURS_BEFORE_MINUTES gives style A and labelTable[8], MINUTES_BEFORE_HOURS gives B
			// and labelTable[13], anything else gives C and labelTable[10]. applySettings and
			// refreshDateFormats use the same three pairs. With DebugFlags.enabled the cases fall
			// through, so the default pair is the one kept.
			switch (docFormat.getFormatFirst()) {
			case HOURS_BEFORE_MINUTES:
				styleLabel = dateStyleLabelA;
				dateOrder = labelTable[8];
				if (!flagOn) {
					break;
				}
			case MINUTES_BEFORE_HOURS:
				styleLabel = dateStyleLabelB;
				dateOrder = labelTable[13];
				if (!flagOn) {
					break;
				}
			default:
				styleLabel = dateStyleLabelC;
				dateOrder = labelTable[10];
			}

			// Builds the pattern from the document's format value in the chosen order; the
			// separator is taken from the document as well.
			dateFormat   = DateFormats.patternFor(docFormat.getValue(), styleLabel);
			dateSeparator = docFormat.getDateSeparator();
			
			// With DebugFlags.enabled the stored settings replace the values derived from the
			// document.
			if (flagOn) {
				dateFormat   = Settings.dateFormat().getValue();
				dateSeparator = Settings.dateSeparator().getValue();
				dateOrder    = Settings.timeFormat().getValue();
			}
			
		} else {
			dateFormat   = Settings.dateFormat().getValue();
			dateSeparator = Settings.dateSeparator().getValue();
			dateOrder    = Settings.timeFormat().getValue();
		}
		
		nameValue   = Settings.name().getValue();
		codeValue   = Settings.code().getValue();
		numberValue = Settings.number().getValue();
		passwordValue = Settings.password().getValue();
		
		// Re-renders the date-format list for the loaded order; on the first call no widgets exist
		// yet and refreshDateFormats does nothing.
		refreshDateFormats();
		
		return true;
	}

    /**
     * Validates the entered values and stores them in the settings
     */
	private static boolean applySettings() {
		
		boolean flagOn = DebugFlags.enabled;
		
		// Every early return below happens before any Settings entry is written, so a rejected OK
		// leaves the stored settings unchanged, though the static copies of name and code already
		// hold the new text.
		nameValue   = nameField.getText();
		codeValue   = codeField.getText();
		try {
			// A non-numeric or empty number field rejects the whole OK, and the dialog stays open.
			numberValue = Integer.parseInt(numberField.getText());
		} catch (NumberFormatException e) {
			return false;
		}
		
		// On a forced open, OK is refused while the name is still the default, is shorter than 6
		// characters, or the code is shorter than 3. For example, name "abcde" with code "xyz"
		// fails on the name length; labelTable[11] is logged.
		if (forcedFlag
				&& (Settings.name().isDefault()
					|| 	nameValue.length() < 6
					|| 	codeValue.length() < 3)) {
			
			Log.log(20, labelTable[11]);
			return false;
		}
		
		// The typed password is kept only while the show-password box is ticked; otherwise the
		// default password value is stored. With DebugFlags.enabled the default is stored either
		// way.
		if (showPasswordCheck.isSelected()) {
			passwordValue = new String(passwordField.getPassword());

			if (flagOn) {	
				passwordValue = Settings.password().getDefaultValue();
			}
		} else {
			passwordValue = Settings.password().getDefaultValue();
		}
		
		// The mode is the action command of the selected mode radio; the second mode is turned
		// into one of two stored keys depending on the unit box.
		mode        = modeGroup.getSelection().getActionCommand();
		if (mode.equals(Messages.localize(labelTable[15]))) {
			
			String   dropValue   = (String)secondUnitBox.getSelectedItem();
			String   countString = secondCountField.getText();
			// Accepts zero to nine digits only, so parseInt below cannot overflow (at most
			// 999999999). An empty field counts as 1, and text such as "-5" or "1a" rejects OK.
			if (!countString.matches("[0-9]{0,9}")) {
				return false;
			}
			
			// The first unit stores the count in secondCount and the mode as labelTable[12]; the
			// other unit stores it in altCount and the mode as labelTable[14]. These unlocalized
			// keys are what buildGeneralPage and refreshFields compare mode against.
			if (dropValue.equals(Messages.localize(labelTable[9]))) {
				secondCount = countString.length() > 0 ? Integer.parseInt(countString) : 1;
				mode        = labelTable[12];
				
				if (flagOn) {
					altCount   = countString.length() > 0 ? Integer.parseInt(countString) : 1;
					mode       = labelTable[14];
				}
			
			} else {
				altCount  = countString.length() > 0 ? Integer.parseInt(countString) : 1;
				mode      = labelTable[14];
			}
		}
		
		// A parse failure rejects OK here, before anything is written; accepted values are clamped
		// to 1-100 further down.
		try {
			count        = Integer.parseInt(countField.getText());
		} catch (NumberFormatException e) {
			return false;
		}
		comboValue   = (String)comboChoice.getSelectedItem();
		flagTwo     = flagCheckTwo.isSelected();
		flagOne    = flagCheckOne.isSelected();
		
		choiceValue  = choiceGroup.getSelection().getActionCommand();
		checkOptionTwoValue = checkOptionTwo.isSelected();
		checkOptionThreeValue = checkOptionThree.isSelected();
				
		// The selected date-order radio's action command picks the stored order key, mirroring the
		// mapping in loadSettings.
		dateOrder      = dateStyleGroup.getSelection().getActionCommand();
		String label;
		
		if (dateOrder.equals(dateStyleLabelA) && !flagOn) {
			label  = labelTable[8];
			
		} else if (dateOrder.equals(dateStyleLabelB)) {
			label  = labelTable[13];
			
			if (flagOn) {	
				label = labelTable[10];
			}
			
		} else {
			label = labelTable[10];
		}

		// Stored ahead of the other values; refreshFields and buildDatePage read the order back
		// from Settings.timeFormat rather than from dateOrder.
		Settings.timeFormat().setValue(label);
		
		// The pattern comes from the selected list index combined with the order key, not from the
		// sample text shown in the list.
		dateFormat    = DateFormats.patternFor(dateFormatBox.getSelectedIndex(), label);
		dateSeparator = (String)separatorBox.getSelectedItem();
		useFormat     = useFormatCheck.isSelected();
		
		// Clamps count to 1-100: 0 becomes 1, and 250 becomes 100.
		if (count < 1) {
			count = 1;
		} else if (count > 100) {
			count = 100;
		}
		
		// A secondary count not updated above keeps its loaded value, raised to 1 if it is lower.
		secondCount = secondCount < 1 ? 1 : secondCount;
		altCount    = altCount    < 1 ? 1 : altCount;

		// All values are written only after every check has passed.
		Settings.mode().setValue(mode);
		Settings.count().setValue(count);
		Settings.secondCount().setValue(secondCount);
		Settings.altCount().setValue(altCount);

		Settings.comboValue().setValue(comboValue);
		Settings.flagTwo().setValue(flagTwo);
		Settings.flagOne().setValue(flagOne);
		Settings.choiceValue().setValue(choiceValue);
		
		Settings.dateFormat().setValue(dateFormat);
		Settings.dateSeparator().setValue(dateSeparator);
		Settings.dateSeparator().setValue(dateSeparator);
		Settings.useFormat().setValue(useFormat);
		Settings.checkOptionTwo().setValue(checkOptionTwoValue);
		Settings.checkOptionThree().setValue(checkOptionThreeValue);
		
		Settings.name().setValue(nameValue);
		Settings.code().setValue(codeValue);
		Settings.number().setValue(numberValue);
		Settings.password().setValue(passwordValue);
		
		return true;
	}

    /**
     * Listens for button clicks
     * 
     * @param event
     */
	@Override
	public void actionPerformed(ActionEvent event) {
		
		// With DebugFlags.enabled off, each branch returns after handling its button; with it on,
		// handling continues into the later checks.
		boolean flagOn = DebugFlags.enabled;

		if (event.getSource() == cancelButton) {
			forcedFlag = false;
			// Hiding the modal dialog lets the blocked setVisible call in showDialogAt return,
			// which then sees result 2.
			setVisible(false);
			result = 2;
			
			if (!flagOn) {
				return;
			}
		}
				
		if (event.getSource() == okButton) {
			// A failed validation returns with the dialog still open and result still 0.
			if (!applySettings()) {
				return;
			}

			forcedFlag = false;
			setVisible(false);
			result = 1;
			
			if (!flagOn) {
				return;
			}
		}
	
		if (event.getSource() == resetButton) {
			forcedFlag = false;
			
			String prefix = Messages.localize(labelTable[37]);
			// Yes resets every page's settings, No resets only the page on screen, and Cancel or
			// closing the prompt changes nothing.
			switch(JOptionPane.showConfirmDialog(
					this, prefix + Messages.localize(labelTable[35]),
							Messages.localize(labelTable[34]),
							JOptionPane.YES_NO_CANCEL_OPTION)) {
				case JOptionPane.YES_OPTION:
					// Each resetSection call reloads all values and refreshes every widget, not
					// just the widgets of its own page.
					resetSection(0);
					resetSection(1);
					resetSection(2);
					resetSection(3);
					currentPage.revalidate();
					currentPage.repaint();
					if (flagOn) {
						resetSection(currentPageIndex);
						currentPage.revalidate();
						currentPage.repaint();
					}
					break;
					
				case JOptionPane.NO_OPTION:		
					resetSection(currentPageIndex);
					currentPage.revalidate();
					currentPage.repaint();
					break;
					
				default:
					break;
			}
			
			if (!flagOn) {
				return;
			}
		}
	
		// Ticking checkOptionTwo disables the four choice radios and logs labelTable[36];
		// unticking it enables them again.
		if (event.getSource() == checkOptionTwo) {
			updateChoiceEnabled();
			
			if (checkOptionTwo.isSelected()) {
				Log.log(10, labelTable[36]);
			}
		}
	}

    /**
     * Enables conditional settings based on current settings
     */
	private static void updateChoiceEnabled() {
		
		// The choice radios are usable only while checkOptionTwo is unticked.
		boolean enabled = !checkOptionTwo.isSelected();
		choiceRadioOne.setEnabled(enabled);
		choiceRadioTwo.setEnabled(enabled);
		choiceRadioThree.setEnabled(enabled);
		choiceRadioFour.setEnabled(enabled);
	}
	
	/**
	 * Swaps the center panel for page pageIndex: 0 general, 1 display, 2 date, 3 entry. An index
	 * outside 0-3, such as -1 from a cleared list selection, keeps the previous panel and puts it
	 * back.
	 */
	private void selectPage(int pageIndex) {
		
		boolean flagOn = DebugFlags.enabled;
		
		// The old panel is removed first so the center region holds a single page.
		if (null != currentPage) {
			getContentPane().remove(currentPage);
		}
		
		currentPageIndex = pageIndex;

		// With DebugFlags.enabled the cases fall through, so every index from 0 to 3 ends on the
		// entry page.
		switch(currentPageIndex) {
		case 0:
			currentPage = generalPage;
			if (!flagOn) {
				break;
			}
		case 1:
			currentPage = displayPage;
			if (!flagOn) {
				break;
			}
		case 2:
			currentPage = datePage;
			if (!flagOn) {
				break;
			}
		case 3:
			currentPage = entryPage;
			break;
		default:
			break;
		}
		
		getContentPane().add(currentPage, java.awt.BorderLayout.CENTER);
		// Keeps the list in step when the page is chosen in code; the list listener is registered
		// only after the first selectPage in buildLayout.
		categoryList.setSelectedIndex(currentPageIndex);
		currentPage.revalidate();
		currentPage.repaint();
	}

    /**
     * Enables switching between settings pages
     * 
     * @param event
     */
	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Switching pages only swaps panels; widget values on the other pages are kept until OK or
		// Cancel.
		selectPage(categoryList.getSelectedIndex());
	}

    /**
     * Resets the section for the given section index
     * 
     * @param sectionIndex
     */
	private void resetSection(int sectionIndex) {
		
		boolean flagOn = DebugFlags.enabled;
		
	    // 0 resets the general values, 1 the display choices, 2 the date format and useFormat, 3
	    // name, code, number and password. With DebugFlags.enabled the cases fall through, so a
	    // section also resets every later one.
	    switch(sectionIndex) {
		case 0:
			Settings.mode().reset();
			Settings.count().reset();
			Settings.secondCount().reset();
			Settings.altCount().reset();
			Settings.comboValue().reset();
			Settings.flagTwo().reset();
			Settings.flagOne().reset();	
			if (!flagOn) {
				break;
			}
		case 1:
			Settings.choiceValue().reset();
			Settings.checkOptionTwo().reset();
			Settings.checkOptionThree().reset();
			if (!flagOn) {
				break;
			}
		case 2:
			Settings.dateFormat().reset();
			Settings.useFormat().reset();	
			if (!flagOn) {
				break;
			}
		case 3:
			Settings.name().reset();
			Settings.code().reset();
			Settings.number().reset();
			Settings.password().reset();
			break;
		default:
			break;
		}
		
		// Reset writes defaults to Settings directly, so the static copies and all widgets are
		// reloaded from Settings; unapplied edits on other pages are replaced by the stored values
		// too.
		loadSettings();
		refreshFields();
	}

    /**
     * Updates form fields based on current settings
     */
	private static void refreshFields() {
		
		boolean flagOn = DebugFlags.enabled;
		
		// The on radio is chosen when mode equals the localized labelTable[46]; any other mode,
		// including both secondary mode keys, selects the off radio.
		boolean selected = mode.equals(Messages.localize(labelTable[46]));
		modeRadioOn.setSelected(selected);
		modeRadioOff.setSelected(!selected);
		
		countField.setText(Integer.toString(count));
		
		// For mode labelTable[14] the field shows altCount with the second unit; any other mode
		// shows secondCount with the first unit. buildGeneralPage makes the same choice.
		if (mode.equals(labelTable[14])) {
			secondCountField.setText(Integer.toString(altCount));
			secondUnitBox.setSelectedItem(Messages.localize(labelTable[40]));
			
			if (flagOn) {	
				secondCountField.setText(Integer.toString(secondCount));
				secondUnitBox.setSelectedItem(Messages.localize(labelTable[9]));
			}
			
		} else {
			secondCountField.setText(Integer.toString(secondCount));
			secondUnitBox.setSelectedItem(Messages.localize(labelTable[9]));
		}

		comboChoice.setSelectedItem(comboValue);
		flagCheckTwo.setSelected(flagTwo);
		flagCheckOne.setSelected(flagOne);

		// Selects the radio for choiceValue: labelTable[5] gives the second, [3] the third, [4]
		// the fourth, anything else the first. The ButtonGroup clears the previous selection.
		choices: {
			if (choiceValue.equals(Messages.localize(labelTable[5]))) {
				choiceRadioTwo.setSelected(true);
				if (!flagOn) {	
					break choices;
				}
			}
			
			if (choiceValue.equals(Messages.localize(labelTable[3]))) {
				choiceRadioThree.setSelected(true);
				if (!flagOn) {	
					break choices;
				}
			}
			
			if (choiceValue.equals(Messages.localize(labelTable[4]))) {
				choiceRadioFour.setSelected(true);
				
				if (flagOn) {	
					choiceRadioOne.setSelected(true);
				}

			} else {
				choiceRadioOne.setSelected(true);
			}
		}
		
		// The date-order radios follow the stored Settings.timeFormat value.
		String order = Settings.timeFormat().getValue();
		dateStyleRadioA.setSelected(order.equals(labelTable[8]));
		dateStyleRadioB.setSelected(order.equals(labelTable[13]));
		dateStyleRadioC.setSelected(order.equals(labelTable[10]));

		// When selectedFormatId returns -1, the default format for the stored order is selected
		// instead of an index.
		int index = DateFormats.selectedFormatId();
		
		if (index != -1) {
			dateFormatBox.setSelectedIndex(index);
			
			if (flagOn) {	
				dateFormatBox.setSelectedItem(DateFormats.defaultFormat(Settings.timeFormat().getValue()));
			}
			
		} else {
			dateFormatBox.setSelectedItem(DateFormats.defaultFormat(Settings.timeFormat().getValue()));
		}
		
		separatorBox.setSelectedItem(Settings.dateSeparator().getValue());
		checkOptionTwo.setSelected(checkOptionTwoValue);
		
		updateChoiceEnabled();
		
		checkOptionThree.setSelected(checkOptionThreeValue);
		
		nameField.setText(nameValue);
		codeField.setText(codeValue);
		numberField.setText(Integer.toString(numberValue));
		
		// A default password is shown as empty, which also leaves the show-password box unticked
		// and the password widgets hidden.
		if (Settings.password().isDefault()) {
			passwordValue = "";
		}
		
		showPasswordCheck.setSelected(!passwordValue.equals(""));
		passwordField.setText(passwordValue);
		
		updatePasswordFields();
	}

    /**
     * Builds the settings dialog
     */
	private void buildLayout() {
		
		// The fixed 430x320 size is passed through UiHelper.scale before use.
		setResizable(false);
		setSize((int)UiHelper.scale(430f), (int)UiHelper.scale(320f));
		
		// The list order matches the page indexes used by selectPage.
		Vector listItems = new Vector();
		listItems.add(Messages.localize(labelTable[23]));
		listItems.add(Messages.localize(labelTable[18]));
		listItems.add(Messages.localize(labelTable[20]));
		listItems.add(Messages.localize(labelTable[19]));
		
		categoryList = new JList(listItems);
		JScrollPane categoryScroller = new JScrollPane(categoryList);
		categoryScroller.setPreferredSize(new Dimension(120, 40));
		categoryScroller.setAlignmentX(LEFT_ALIGNMENT);
		
		JPanel categoryPanel = new JPanel();
		categoryPanel.setLayout(new BoxLayout(categoryPanel, BoxLayout.PAGE_AXIS));
		
		JLabel categoryLabel = new JLabel(Messages.localize(labelTable[21]));
		categoryLabel.setLabelFor(categoryList);
		categoryPanel.add(categoryLabel);
		categoryPanel.add(Box.createRigidArea(new Dimension(0,5)));
		categoryPanel.add(categoryScroller);
		
		categoryPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		

		// Pages are built before selectPage(0) so it has a panel to place.
		buildPages();
		selectPage(0);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		
		resetButton  = createButton(reset);
		cancelButton = createButton(cancel);
		okButton     = createButton(ok);

		buttonPanel.add(resetButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
		buttonPanel.add(cancelButton);
		
		Container dialogContent = getContentPane();
		dialogContent.add(categoryPanel, java.awt.BorderLayout.LINE_START);
		dialogContent.add(currentPage, java.awt.BorderLayout.CENTER);
		dialogContent.add(buttonPanel, java.awt.BorderLayout.PAGE_END);

		// Registered after the initial page is placed, so building the dialog does not trigger
		// valueChanged.
		categoryList.addListSelectionListener(this);
		getRootPane().setDefaultButton(okButton);
		// Pushes the loaded values into all widgets, including the password row on the entry page.
		refreshFields();
	}

    /**
     * Builds settings dialog pages
     */
	private void buildPages() {

		// Widens option rows by 30% when UiHelper.isLocaleSupported returns true: at a scale of 1,
		// 220 becomes 286 pixels.
		double multiplier;
		if (UiHelper.isLocaleSupported()) {
			multiplier = 1.3;
		} else {
			multiplier = 1.0;
		}
		
		// Local size for option groups; it shadows the static fieldSize.
		Dimension fieldSize = new Dimension((int)(UiHelper.scale(220f) * multiplier), 30);
		int padSize = 12;
		
		buildGeneralPage(fieldSize, padSize);
		buildDisplayPage(fieldSize, padSize);
		buildDatePage(fieldSize, padSize);
		buildEntryPage(fieldSize, padSize);
	}

    /**
     * Builds the entry panel page
     * 
     * @param fieldSize
     * @param padSize
     */
	private void buildEntryPage(Dimension fieldSize, int padSize) {
        
		entryPage = createPage();
		
		int labelWidth = (int)UiHelper.scale(65f);
		int fieldWidth = (int)UiHelper.scale(160f);
		int columnHeight = (int)UiHelper.scale(150f);
		int gap = (int)UiHelper.scale(15f);
		
		// Label and field columns of scaled widths sit side by side inside formPanel, and the
		// matching vertical spaces line each label up with its field.
		labelColumn = new OptionGroupPanel(new Dimension(labelWidth, columnHeight), 1);
		fieldColumn = new OptionGroupPanel(new Dimension(fieldWidth, columnHeight), 1);
		formPanel   = new OptionGroupPanel(new Dimension((int)fieldSize.getWidth(), 200), 0);
		
		labelColumn.addComponent(UiHelper.createVerticalSpace((int)UiHelper.scale(4f)));
		labelColumn.addLabel(Messages.localize(labelTable[29]));
		labelColumn.addComponent(UiHelper.createVerticalSpace(gap));
		
		nameField = new SettingsTextField(this);
		fieldColumn.addComponent(nameField);
		fieldColumn.addComponent(UiHelper.createVerticalGap());
		labelColumn.addLabel(Messages.localize(labelTable[30]));
		labelColumn.addComponent(UiHelper.createVerticalSpace(gap));
		
		codeField = new SettingsTextField(this);
		fieldColumn.addComponent(codeField);
		fieldColumn.addComponent(UiHelper.createVerticalGap());
		
		labelColumn.addLabel(Messages.localize(labelTable[26]));
		labelColumn.addComponent(UiHelper.createVerticalSpace(gap));
		
		numberField = new SettingsTextField(this);
		fieldColumn.addComponent(numberField);
		
		fieldColumn.addComponent(UiHelper.createVerticalGap());
		
		// The password field and its warning label are created here but placed only by
		// updatePasswordFields, according to the show-password box.
		passwordField = new SettingsPasswordField(this);
		passwordField.enableInputMethods(true);
		
		showPasswordCheck = new JCheckBox(Messages.localize(labelTable[27]));
		
		PasswordToggleListener toggleListener = new PasswordToggleListener(this);
		// refreshPasswordFields gives package code a way to re-place the password row after the
		// box changes.
		showPasswordCheck.addActionListener(toggleListener);
		
		String message = Messages.localize(labelTable[28]) + labelTable[25]; 
		
		passwordWarningLabel = new JLabel(message);
		
		formPanel.addComponent(labelColumn);
		formPanel.addComponent(fieldColumn);
		
        entryPage.addComponents(new Component[] {
			createLabel(Messages.localize(labelTable[19])),
			Box.createVerticalStrut(padSize),
			formPanel,
			showPasswordCheck,
		});
	}
	
	static void refreshPasswordFields() {
		updatePasswordFields();
	}
	
	/**
	 * Shows or hides the password row: with the box ticked, the warning label joins the label
	 * column and the field joins the field column; unticked, both are removed. Container.add
	 * detaches a component from its current parent first, so repeated calls do not duplicate them.
	 */
	private static void updatePasswordFields() {
		
		if (showPasswordCheck.isSelected()) {
			labelColumn.addComponent(passwordWarningLabel);
			fieldColumn.addComponent(passwordField);
			
			if (DebugFlags.enabled) {	
				labelColumn.remove(passwordWarningLabel);
				fieldColumn.remove(passwordField);
			}
			
		} else {			
			labelColumn.remove(passwordWarningLabel);
			fieldColumn.remove(passwordField);
		}
		
		// Revalidating formPanel also lays out fieldColumn, which sits inside it.
		labelColumn.revalidate();
		labelColumn.repaint();

		formPanel.revalidate();
		formPanel.repaint();
	}

    /**
     * Builds the general settings page
     * 
     * @param fieldSize
     * @param padSize
     */
	private void buildGeneralPage(Dimension fieldSize, int padSize) {

		generalPage = createPage();
		
		OptionGroupPanel inputCountGroup = new OptionGroupPanel(fieldSize, 0);
		OptionGroupPanel currentTimerGroup = new OptionGroupPanel(fieldSize, 0);
		OptionGroupPanel actionModeGroup  = new OptionGroupPanel(fieldSize, 0);
		OptionGroupPanel displayModeGroup  = new OptionGroupPanel(fieldSize, 0);
		OptionGroupPanel restartGroup    = new OptionGroupPanel(fieldSize, 0);
		
		// Reads mode, count, the flags and comboValue loaded by loadSettings, so it has to run
		// after that.
		boolean selected = mode.equals(Messages.localize(labelTable[46]));
		modeRadioOn = inputCountGroup.addRadioButton(Messages.localize(labelTable[46]), selected);

		// labelTable[25] is appended to the radio text after the radio is created.
		StringBuffer labelBuffer = new StringBuffer(modeRadioOn.getText());
		labelBuffer.append(labelTable[25]);
		modeRadioOn.setText(labelBuffer.toString());
		inputCountGroup.addLabel(Messages.localize(labelTable[48]));
		countField = inputCountGroup.addSpinner(Integer.toString(count), 1, 100, 3);
		inputCountGroup.addLabel(Messages.localize(labelTable[41]));
		inputCountGroup.setLayout(new BoxLayout(inputCountGroup, BoxLayout.X_AXIS));
		
		// Counts below 1 are shown as 0 in the spinner text here; applySettings later raises them
		// to 1.
		if (secondCount < 1) {
			secondCount = 0;
		}
		
		if (altCount < 1) {
			altCount = 0;
		}
		
		// The off radio starts selected for either secondary mode key; the two setSelected calls
		// after the unit box then set both radios from mode alone.
		selected = mode.equals(labelTable[12])
				|| mode.equals(labelTable[14]);
		modeRadioOff = currentTimerGroup.addRadioButton(Messages.localize(labelTable[15]), selected);
		
		labelBuffer = new StringBuffer(modeRadioOff.getText());
		labelBuffer.append(labelTable[25]);
		modeRadioOff.setText(labelBuffer.toString());
		currentTimerGroup.addLabel(Messages.localize(labelTable[43]));
		
		Vector dropBoxValues = new Vector();
		
		dropBoxValues.add(Messages.localize(labelTable[9]));
		dropBoxValues.add(Messages.localize(labelTable[40]));
		
		String countString;
		String unit;
		
		// Picks the spinner value and unit the same way refreshFields does.
		if (mode.equals(labelTable[14])) {
			countString = Integer.toString(altCount);
			unit        = Messages.localize(labelTable[40]);
			
			if (DebugFlags.enabled) {				
				countString = Integer.toString(secondCount);
				unit        = Messages.localize(labelTable[9]);
			}
			
		} else {
			countString = Integer.toString(secondCount);
			unit        = Messages.localize(labelTable[9]);
		}
		
		secondCountField = currentTimerGroup.addSpinner(countString, 1, 100, 3);
		currentTimerGroup.addLabel(" ");

		// The unit box reports changes to a ComboItemListener built with this dialog.
		secondUnitBox    = currentTimerGroup.addComboBox(dropBoxValues, unit);
		ComboItemListener comboListener = new ComboItemListener(this);
		secondUnitBox.addItemListener(comboListener);
		
		selected = mode.equals(Messages.localize(labelTable[46]));
		modeRadioOn.setSelected(selected);
		modeRadioOff.setSelected(!selected);
		
		// Grouping makes the two mode radios exclusive; applySettings reads the group's selection.
		modeGroup = new ButtonGroup();
		modeGroup.add(modeRadioOn);
		modeGroup.add(modeRadioOff);
		
		flagCheckOne = actionModeGroup.addCheckBox(
				Messages.localize(labelTable[45]), flagOne);
		
		dropBoxValues = new Vector();
		dropBoxValues.add(Messages.localize(labelTable[39]));
		dropBoxValues.add(Messages.localize(labelTable[44]));
		
		displayModeGroup.addLabel(Messages.localize(labelTable[49]));
		comboChoice = displayModeGroup.addComboBox(dropBoxValues, comboValue);
		displayModeGroup.addLabel(Messages.localize(labelTable[42]));
		
		flagCheckTwo = restartGroup.addCheckBox(Messages.localize(labelTable[47]), flagTwo);

        generalPage.addComponents(new Component[] {
			createLabel(Messages.localize(labelTable[38])),
			Box.createVerticalStrut(padSize),
			inputCountGroup,
			currentTimerGroup,
			actionModeGroup,
			displayModeGroup,
			restartGroup
		});
	}
	
    /**
     * Builds the display panel page
     * 
     * @param fieldSize
     * @param padSize
     */
	private void buildDisplayPage(Dimension fieldSize, int padSize) {
		
		boolean flagOn = DebugFlags.enabled;
		
		displayPage = createPage();
		
		OptionGroupPanel orderGroup = new OptionGroupPanel(fieldSize, 0);

		String optionOne   = Messages.localize(labelTable[2]);
		String optionTwo  = Messages.localize(labelTable[5]);
		String optionThree    = Messages.localize(labelTable[3]);
		String optionFour     = Messages.localize(labelTable[4]);
		String iconValue   = "";

		// Chooses the icon label text from choiceValue: the first option shows no text, and the
		// second, third and fourth show choiceOneValue, choiceTwoValue and choiceThreeValue. With
		// DebugFlags.enabled every test runs, so a later match wins.
		icon: {
			if (choiceValue.equals(optionOne)) {
				iconValue = "";
				if (!flagOn) {				
					break icon;
				}
			}

			if (choiceValue.equals(optionTwo)) {
				iconValue  = choiceOneValue;
				if (!flagOn) {	
					break icon;
				}
			}

			if (choiceValue.equals(optionThree)) {
				iconValue = choiceTwoValue;
				if (!flagOn) {	
					break icon;
				}
			}		

			if (choiceValue.equals(optionFour)) {
				iconValue = choiceThreeValue;
			}
		}
		
		// The image is loaded from UiHelper's resource path joined with labelTable[7].
		iconLabel = orderGroup.addIconLabel(iconValue, new ImageIcon(UiHelper.getResourcePath() + labelTable[7]));
		choiceRadioOne = orderGroup.addRadioButton(optionOne, choiceValue.equals(optionOne));
		choiceRadioTwo = orderGroup.addRadioButton(optionTwo, choiceValue.equals(optionTwo));
		choiceRadioThree = orderGroup.addRadioButton(optionThree, choiceValue.equals(optionThree));
		choiceRadioFour = orderGroup.addRadioButton(optionFour, choiceValue.equals(optionFour));
		
		choiceGroup = new ButtonGroup();
		choiceGroup.add(choiceRadioOne);
		choiceGroup.add(choiceRadioTwo);
		choiceGroup.add(choiceRadioThree);
		choiceGroup.add(choiceRadioFour);
		
		choiceRadioOne.addActionListener(new FirstChoiceListener(this));
		choiceRadioTwo.addActionListener(new SecondChoiceListener(this));
		choiceRadioThree.addActionListener(new ThirdChoiceListener(this));
		choiceRadioFour.addActionListener(new FourthChoiceListener(this));
		
		OptionGroupPanel groupOne = new OptionGroupPanel(fieldSize, 0);
		// This dialog listens to checkOptionTwo so actionPerformed can enable or disable the
		// choice radios.
		checkOptionTwo = groupOne.addCheckBox(Messages.localize(labelTable[6]), checkOptionTwoValue);
		checkOptionTwo.addActionListener(this);
		
		OptionGroupPanel groupTwo = new OptionGroupPanel(fieldSize, 0);
		checkOptionThree = groupTwo.addCheckBox(Messages.localize(labelTable[0]), checkOptionThreeValue);

        displayPage.addComponents(new Component[] {
			createLabel(Messages.localize(labelTable[1])),
			Box.createVerticalStrut(padSize),
			iconLabel,
			choiceRadioOne,
			choiceRadioTwo,
			choiceRadioThree,
			choiceRadioFour,
			groupOne,
			groupTwo
		});
	}

    /**
     * Builds the date format panel page
     * 
     * @param fieldSize
     * @param padSize
     */
	private void buildDatePage(Dimension fieldSize, int padSize) {
		
		// The date page adds its widgets directly instead of through addComponents.
		datePage = createPage();
		
		datePage.add(createLabel(Messages.localize(labelTable[20])));
		datePage.add(Box.createVerticalStrut(padSize));
	
		datePage.addLabel(Messages.localize(labelTable[31]));		
        // All three order radios start unselected; refreshFields selects the one matching
        // Settings.timeFormat.
        dateStyleRadioA = datePage.addRadioButton(dateStyleLabelA, false);
        dateStyleRadioB = datePage.addRadioButton(dateStyleLabelB, false);
        dateStyleRadioC = datePage.addRadioButton(dateStyleLabelC, false);
		
		DateStyleListener dateStyleListener = new DateStyleListener(this);
		dateStyleRadioA.addActionListener(dateStyleListener);
		dateStyleRadioB.addActionListener(dateStyleListener);
		dateStyleRadioC.addActionListener(dateStyleListener);
		
		dateStyleGroup  = new ButtonGroup();
		dateStyleGroup.add(dateStyleRadioA);
		dateStyleGroup.add(dateStyleRadioB);
		dateStyleGroup.add(dateStyleRadioC);
		
		String dateLabel      = Settings.dateFormat().getValue();
		String separatorLabel = Settings.dateSeparator().getValue();
		String order          = Settings.timeFormat().getValue();
		// The format list shows the current date rendered in each format for the stored order, and
		// dateFormatBox starts on the stored pattern.
		Vector dateValues     = DateFormats.formatAllDates(Calendar.getInstance().getTime(), order);
		
		OptionGroupPanel formatGroup = new OptionGroupPanel(fieldSize, 0);
		dateFormatBox = formatGroup.addComboBox(dateValues, dateLabel);
		
		OptionGroupPanel separatorGroup = new OptionGroupPanel(fieldSize, 0);
		separatorGroup.addLabel(labelTable[32]);
		separatorBox = separatorGroup.addComboBox(Messages.dateSeparators, separatorLabel);
		// The separator listener also receives the separator stored when the page was built.
		separatorBox.addItemListener(new DateSeparatorListener(this, separatorLabel));
		
		datePage.add(separatorGroup);
		datePage.add(formatGroup);
		datePage.add(Box.createVerticalStrut(padSize));	

		OptionGroupPanel checkGroup = new OptionGroupPanel(fieldSize, 0);
        useFormatCheck = checkGroup.addCheckBox(labelTable[33], useFormat);
		datePage.add(useFormatCheck);
	}
	
	/**
	 * Every page is a 240x200 OptionGroupPanel with a 25-pixel top inset.
	 */
	private OptionGroupPanel createPage() {
		
		OptionGroupPanel page = new OptionGroupPanel(new Dimension(240, 200), 1);
		
		page.setBorder(BorderFactory.createEmptyBorder(25,10,10,10));
		
		return page;
	}
	
	/**
	 * Buttons use their caption as action command and report to actionPerformed, which tells them
	 * apart by source.
	 */
	private JButton createButton(String label) {
		
		JButton button = new JButton(label);
		button.setActionCommand(label);
		button.addActionListener(this);
		
		return button;
	}
	
	/**
	 * Bold version of the current label font, used for page headings.
	 */
	private JLabel createLabel(String text) {
		
		JLabel label = new JLabel(text);
		label.setFont(new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()));
		return label;
	}
	
	/**
	 * Rebuilds the date-format list after the order changes, keeping the same list position when
	 * one was selected.
	 */
	private static void refreshDateFormats() {
		
		boolean switchOn = DebugFlags.enabled;
		
		// Skipped until buildDatePage has created the box, which covers the loadSettings call made
		// before the first build.
		if (null != dateFormatBox) {
			String order;
			
			// Order key from the selected style radio, using the same mapping as applySettings.
			if (dateStyleRadioA.isSelected() && !switchOn) {
				order = labelTable[8];
				
			} else if (dateStyleRadioB.isSelected()) {
				order = labelTable[13];
				
				if (switchOn) {
					order = labelTable[10];
				}
				
			} else {
				order = labelTable[10];
			}
			
			// Read before removeAllItems, which clears the selection.
			int    selectedIndex = dateFormatBox.getSelectedIndex();
	
			dateFormatBox.removeAllItems();
			Vector valueVector   = DateFormats.formatAllDates(Calendar.getInstance().getTime(), order);
			Iterator value = valueVector.iterator();
			
			fill: {
				// Refills the list with the current date formatted each way; with
				// DebugFlags.enabled only the first item is added and the default format is
				// selected.
				while (value.hasNext()) {
					String next = (String)value.next();
					dateFormatBox.addItem(next);
					
					if (switchOn) {	
						break fill;
					}
				}
			
				// Restores the previous position, so a user who had the third format keeps the
				// third format in the new order; with nothing selected, the default format for the
				// order is chosen.
				if (selectedIndex != -1) {
					
					dateFormatBox.setSelectedIndex(selectedIndex);
					
					if (!switchOn) {		
						return;
					}
				}
			}
				
			dateFormatBox.setSelectedItem(
					DateFormats.defaultFormat(order));
		}
	}

    /**
     * Gets the current alternate count
     * 
     * @return alternate count
     */
	static int getAltCount() {
		return altCount;
	}

    /**
     * Gets current second text field
     * 
     * @return SpinnerField
     */
	static SpinnerField getSecondCountField() {
		return secondCountField;
	}

    /**
     * Gets the current second count
     * 
     * @return second count
     */
	static int getSecondCount() {
		return secondCount;
	}
	
	/**
	 * Package-level accessors for the static widgets and texts held by this dialog.
	 */
	static JLabel getIconLabel() {
		return iconLabel;
	}
	
	static String getChoiceOneValue() {
		return choiceOneValue;
	}
	
	static String getChoiceTwoValue() {
		return choiceTwoValue;
	}
	
	static String getChoiceThreeValue() {
		return choiceThreeValue;
	}

    /**
     * Reloads date formats
     */
	static void reloadDateFormats() {
		refreshDateFormats();
	}

	static JComboBox getSeparatorBox() {
		return separatorBox;
	}

	/**
	 * Returns the static 180x20 size, not the scaled size the pages use.
	 */
	static Dimension getFieldSize() {
		return fieldSize;
	}


	/**
	 * Turns a string into chars, XORing the char with 28 only when the string has exactly one
	 * char; any other length is returned unchanged.
	 */
	private static char[] toXorChars(String s) {
		char[] asciiChars = s.toCharArray();
		
		if (asciiChars.length != 1) {
			return asciiChars;
		}
		
		asciiChars[0] = (char)(asciiChars[0] ^ 28);
		return asciiChars;
	}
	
	/**
	 * XORs each char in place with keyFor of its position and interns the result, so equal strings
	 * share one instance; the array passed in is modified.
	 */
	private static String fromXorChars(char[] xorChars) {
		for (int i = 0; i < xorChars.length; i++) {
			xorChars[i] = (char)(xorChars[i] ^ keyFor(i));
		}
      
		return new String(xorChars).intern();
	}
	
    /**
     * Cycles through five keys by position: position 0 gets 80, position 1 gets 29, position 7
     * gets 72 (7 % 5 = 2), and any position with remainder 4 gets 28.
     */
    private static int keyFor(int i) {
        switch(i % 5) {
            case 0: return 80;
            case 1: return 29;
            case 2: return 72;
            case 3: return 94;
            default: return 28;
        }
    }
}
