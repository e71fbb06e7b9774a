package com.brabeza.ribbon;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Panel that lets the user choose a calculation mode and enter the
 * values for it.
 */
public class
        PresentValuePanel extends OptionGroupPanel implements ActionListener {
   public static int sessionType = 2;

   private static final String[] texts = {
         fromXorChars(toXorChars("")),   /*0*/
         fromXorChars(toXorChars("")),   /*1*/
         fromXorChars(toXorChars("")),   /*2*/
         fromXorChars(toXorChars("")),   /*3*/
         fromXorChars(toXorChars("")),   /*4*/
         fromXorChars(toXorChars("")),   /*5*/
         fromXorChars(toXorChars("")),   /*6*/
         fromXorChars(toXorChars("")),   /*7*/
         fromXorChars(toXorChars("")),   /*8*/
         fromXorChars(toXorChars("")),   /*9*/
         fromXorChars(toXorChars("")),   /*10*/
         fromXorChars(toXorChars("")),   /*11*/
         fromXorChars(toXorChars("")),   /*12*/
         fromXorChars(toXorChars("")),   /*13*/
         fromXorChars(toXorChars("")),   /*14*/
         fromXorChars(toXorChars("")),   /*15*/
         fromXorChars(toXorChars("")),   /*16*/
         fromXorChars(toXorChars("")),   /*17*/
         fromXorChars(toXorChars("")),   /*18*/
         fromXorChars(toXorChars("")),   /*19*/
         fromXorChars(toXorChars("")),   /*20*/
         fromXorChars(toXorChars("")),   /*21*/
         fromXorChars(toXorChars("")),   /*22*/
         fromXorChars(toXorChars("")),   /*23*/
   };

   // Localized option labels and action commands
   private static final String dateOption = Messages.localize(fromXorChars(toXorChars("")));
   private static final String amountOption = Messages.localize(fromXorChars(toXorChars("")));
   private static final String rateOption = Messages.localize(fromXorChars(toXorChars("")));
   private static final String resetCommand = Messages.localize(fromXorChars(toXorChars("")));
   private static final String okCommand = Messages.localize(fromXorChars(toXorChars("")));
   private static final String helpCommand = Messages.localize(fromXorChars(toXorChars("")));

   // Entries of the time unit combo box
   private static final String firstUnit = Messages.localize(fromXorChars(toXorChars("")));
   /** Entry selected by default */
   private static final String defaultUnit = Messages.localize(fromXorChars(toXorChars("")));
   private static final String thirdUnit = Messages.localize(fromXorChars(toXorChars("")));
   private static final String fourthUnit = Messages.localize(fromXorChars(toXorChars("")));
   private static final String fifthUnit = Messages.localize(fromXorChars(toXorChars("")));

   /** Toggle button text when not selected */
   private static final String toggleOffLabel = Messages.localize(fromXorChars(toXorChars("")));
   /** Toggle button text when selected */
   private static final String toggleOnLabel = Messages.localize(fromXorChars(toXorChars("")));

   private static Vector<String> unitChoices = new
         Vector<String>();

   static {
      unitChoices.add(firstUnit);
      unitChoices.add(defaultUnit);
      unitChoices.add(thirdUnit);
      unitChoices.add(fourthUnit);
      unitChoices.add(fifthUnit);
   }

   private static PresentValuePanel panel = null;

   // Wrapper panels for flipping between each form
   private static OptionGroupPanel introPanel = null;
   private static OptionGroupPanel dateFormPanel = null;
   private static OptionGroupPanel valueFormPanel = null;
   private static OptionGroupPanel rateFormPanel = null;
   private static OptionGroupPanel mainPanel = null;

   private static ButtonGroup modeGroup = null;

   // Main buttons across all forms
   private static JButton submitButton = null;
   private static JButton backButton = null;
   private static JButton helpButton = null;
   private static JButton toggleButton = null;

   // Profile data
   private static com.brabeza.DetailRecord profile = null;

   private static int mode = 1;

   /** Size of each row panel. */
   private static Dimension panelSize = new Dimension(680, 22);

   // Form components
   private static OptionGroupPanel descriptionRow = null;
   private static OptionGroupPanel firstOptionRow = null;
   private static OptionGroupPanel secondOptionRow = null;
   private static OptionGroupPanel thirdOptionRow = null;
   private static OptionGroupPanel buttonRow = null;

   /** Row for page title (used on first page) */
   private static OptionGroupPanel titleRow = null;

   /** The start date text field */
   private static DateField dateField = null;

   /** The end date text field */
   private static DateField endDateField = null;

   /** First spinner field of the form */
   private static SpinnerField amountField = null;
   /** Second spinner field of the form */
   private static SpinnerField rateField = null;
   /** Form time units */
   private static JComboBox unitCombo = new JComboBox();

   /** Label indicating the format of the date */
   private static JLabel dateLabel = null;

   /** Second label indicating the format of the date */
   private static JLabel endDateLabel = null;

   /** Dimension for compact labels */
   private static final Dimension labelSize =
         new Dimension((int) UiHelper.scale(180f), 22);

   /** Dimension for all button widths */
   private static final Dimension buttonWidth =
         new Dimension((int) UiHelper.scale(60f), 22);

   /** Dimension for a clear spacer between rows in the panel. */
   private static final Dimension spacerSize = new Dimension(0, 3);

   /**
    * Flag read by the mode and event handlers; when non-zero, handling
    * continues into the following cases.
    */
   public static int flag = 0;

   /**
    * Constructor for creating the panel onto which to place all the
    * controls for the dialog.
    */
   public PresentValuePanel(Dimension size, int hgap, int vgap) {
      super(size, hgap, vgap);

      introPanel = new OptionGroupPanel(new Dimension(1000, (int) size.getHeight()), hgap, vgap);
      dateFormPanel = new OptionGroupPanel(size, hgap, vgap);
      valueFormPanel = new OptionGroupPanel(size, hgap, vgap);
      rateFormPanel = new OptionGroupPanel(size, hgap, vgap);

      panel = this;
      dateField = new DateField(this, null);
      endDateField = new DateField(this, null);
      buildUi();
   }

   /**
    * Initialize the internal UI.
    */
   private void buildUi() {

      // Description & form controls
      descriptionRow = new OptionGroupPanel(panelSize, 0);
      firstOptionRow = new OptionGroupPanel(panelSize, 0);
      secondOptionRow = new OptionGroupPanel(panelSize, 0);
      thirdOptionRow = new OptionGroupPanel(panelSize, 0);
      buttonRow = new OptionGroupPanel(panelSize, 0);

      // Row for page title (used on first page)
      titleRow = new OptionGroupPanel(panelSize, 0);

      submitButton = UiHelper.createButton(okCommand, this);
      mainPanel = new OptionGroupPanel(panelSize, 0);
      mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

      // Toggle button shown on the form pages
      toggleButton = new JButton(new ToggleAction(this, toggleOffLabel));
      helpButton = UiHelper.createButton(helpCommand, this);
      backButton = UiHelper.createButton(resetCommand, this);
      mode = 0;
      refresh();

      // Small space before the help button
      mainPanel.add(Box.createRigidArea(new Dimension(10, 0)));

      // Help button
      mainPanel.add(helpButton);
   }

   /**
    * Obtain the date format for the current locale as a human-readable
    * string.
    *
    * @return the formatted date pattern
    */
   private static String dateFormatLabel() {
      SimpleDateFormat format = DateFormats.shortDateFormatter();
      String pattern = format.toPattern();
      return texts[22] + pattern.toLowerCase() + texts[21];
   }

   /** Call to refresh the display */
   private static void refresh() {
      setMode(mode);
   }

   /**
    * Handles the changing of the mode of the panel and rebuilds the
    * matching form.
    *
    * @param newMode the mode to use for this instance of the panel;
    *    0 for the selection page, or 1, 2 or 3 for one of the forms
    */
   public static void setMode(int newMode) {
      int oldFlag = flag;
      mode = newMode;
      panel.setVisible(false);
      panel.removeAll();

      SimpleDateFormat format = DateFormats.shortDateFormatter();
      String pattern = format.toPattern();
      dateLabel = new JLabel(texts[22] + pattern.toLowerCase() + texts[21]);
      endDateLabel = new JLabel(texts[22] + pattern.toLowerCase() + texts[21]);

      // Rebuild all the panel layouts
      titleRow.removeAll();
      descriptionRow.removeAll();
      firstOptionRow.removeAll();
      secondOptionRow.removeAll();
      thirdOptionRow.removeAll();
      buttonRow.removeAll();
      resetTexts();

      switch (mode) {
         case 0:
            buildIntroPanel();
            if (0 == oldFlag)
               break;

         case 1:
            buildDatePanel();
            if (0 == oldFlag)
               break;

         case 2:
            buildAmountPanel();
            if (0 == oldFlag)
               break;

         case 3:
            buildRatePanel();
            break;
      }

      rebuildButtons();
      panel.add(mainPanel);
      panel.setVisible(true);
   }

   /**
    * Invokes parsing for a date.
    *
    * @param dateText the text to parse
    * @return the parsed date or null if parse failed - null will be
    *    returned if no text is input
    */
   private Date parseDate(String dateText) {
      if (null == dateText || dateText.length() == 0) {
         Log.error(Messages.localize(texts[23]));
         return null;
      }

      SimpleDateFormat format = DateFormats.shortDateFormatter();
      format.setLenient(false);
      try {
         return format.parse(dateText);
      } catch (ParseException e) {
         Log.error(Messages.localize(texts[23]));
      }

      return null;
   }

   /**
    * Reset any static texts that could have been changed.
    */
   private static void resetTexts() {
      toggleButton.setText(toggleOffLabel);
      RateStore.setValue("");
   }

   /**
    * Checks the current settings and opens the settings dialog when
    * they are not complete.
    */
   public static void checkRegistration() {
      if (Settings.getInstance().isUnregistered()
          || Settings.getInstance().getRegisteredName().equals("")) {
         Log.post(20, texts[0]);
         SettingsDialog.showDialogAt(MainWindow.instance, 3);
      }
   }

   /**
    * Sets up the components of the selection page, where the user
    * picks one of the three modes.
    */
   private static void buildIntroPanel() {

      introPanel.removeAll();
      titleRow.addLabel(Messages.localize(texts[20]));
      titleRow.addFiller();

      Font baseFont = titleRow.getFont();
      Font boldFont = new Font(baseFont.getName(), Font.BOLD,
                               baseFont.getSize());
      String documentName = MainWindow.getCurrentDocument().getName();
      WrappedLabel label1 = new WrappedLabel(documentName, labelSize,
                                             boldFont);
      titleRow.addWrappedLabel(label1);
      Font italicFont = new Font(baseFont.getName(), Font.ITALIC,
                                 baseFont.getSize());
      label1 = new WrappedLabel(Messages.localize(texts[12]),
                                labelSize, italicFont);
      descriptionRow.addWrappedLabel(label1);

      JRadioButton field1 = firstOptionRow.addRadioButton(dateOption, false);
      JRadioButton field2 = secondOptionRow.addRadioButton(amountOption, false);
      JRadioButton field3 = thirdOptionRow.addRadioButton(rateOption, false);

      modeGroup = new ButtonGroup();
      modeGroup.add(field1);
      modeGroup.add(field2);
      modeGroup.add(field3);

      introPanel.setLayout(new BoxLayout(introPanel, BoxLayout.Y_AXIS));
      introPanel.add(titleRow);
      introPanel.add(descriptionRow);
      introPanel.add(firstOptionRow);
      introPanel.add(secondOptionRow);
      introPanel.add(thirdOptionRow);

      submitButton.setText(Messages.localize(texts[19]));
      mainPanel.add(backButton);
      panel.add(introPanel);
   }

   /** Builds the form for mode 1. */
   private static void buildDatePanel() {
      OptionGroupPanel form = dateFormPanel;
      descriptionRow.addLabel(Messages.localize(texts[10]));
      descriptionRow.add(UiHelper.createHorizontalGap());
      descriptionRow.add(dateField);
      descriptionRow.add(UiHelper.createHorizontalGap());
      descriptionRow.addLabel(dateFormatLabel());

      firstOptionRow.addLabel(Messages.localize(texts[12]));

      JRadioButton field1 = secondOptionRow.addRadioButton(Messages.localize(texts[6]), false);
      secondOptionRow.add(UiHelper.createHorizontalGap());
      amountField = secondOptionRow.addSpinner("", 0, Short.MAX_VALUE, 3);
      secondOptionRow.add(UiHelper.createHorizontalGap());

      unitCombo = secondOptionRow.addComboBox(unitChoices, defaultUnit);
      JRadioButton field2 = thirdOptionRow.addRadioButton(Messages.localize(texts[11]), false);

      rateField = new SpinnerField("", 6);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      thirdOptionRow.add(rateField);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      thirdOptionRow.add(endDateLabel);

      modeGroup = new ButtonGroup();
      modeGroup.add(field1);
      modeGroup.add(field2);

      buttonRow.add(toggleButton);

      form.removeAll();
      form.add(descriptionRow);
      form.add(firstOptionRow);
      form.add(secondOptionRow);
      form.add(thirdOptionRow);
      form.add(Box.createRigidArea(spacerSize));
      form.add(buttonRow);
      submitButton.setText(okCommand);
      mainPanel.remove(backButton);
      panel.add(form);
   }

   /** Builds the form for mode 2. */
   private static void buildAmountPanel() {
      OptionGroupPanel form = valueFormPanel;

      descriptionRow.addLabel(Messages.localize(texts[16]));
      descriptionRow.add(UiHelper.createHorizontalGap());
      descriptionRow.add(dateField);
      descriptionRow.add(UiHelper.createHorizontalGap());
      descriptionRow.add(dateLabel);

      firstOptionRow.addLabel(Messages.localize(texts[12]));

      JRadioButton field1 = secondOptionRow.addRadioButton(Messages.localize(texts[8]), false);
      secondOptionRow.add(UiHelper.createHorizontalGap());
      amountField = secondOptionRow.addSpinner("", 0, 100, 10);
      secondOptionRow.add(UiHelper.createHorizontalGap());
      secondOptionRow.addLabel(Messages.localize(texts[14]));
      JRadioButton field2 = thirdOptionRow.addRadioButton(Messages.localize(texts[13]), false);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      rateField = thirdOptionRow.addSpinner("", 0, Short.MAX_VALUE, 10);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      thirdOptionRow.addLabel(Messages.localize(texts[15]));
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      unitCombo = thirdOptionRow.addComboBox(unitChoices, defaultUnit);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      thirdOptionRow.addLabel(Messages.localize(texts[17]));
      modeGroup = new ButtonGroup();
      modeGroup.add(field1);
      modeGroup.add(field2);
      buttonRow.add(toggleButton);

      form.removeAll();
      form.add(descriptionRow);
      form.add(firstOptionRow);
      form.add(secondOptionRow);
      form.add(thirdOptionRow);
      form.add(Box.createRigidArea(spacerSize));
      form.add(buttonRow);
      submitButton.setText(okCommand);
      mainPanel.add(backButton);
      panel.add(form);
   }

   /** Builds the form for mode 3. */
   private static void buildRatePanel() {
      OptionGroupPanel form = rateFormPanel;

      descriptionRow.addLabel(Messages.localize(texts[16]));
      descriptionRow.add(UiHelper.createHorizontalGap());
      descriptionRow.add(dateField);
      descriptionRow.add(UiHelper.createHorizontalGap());
      descriptionRow.add(dateLabel);

      firstOptionRow.addLabel(Messages.localize(texts[12]));

      JRadioButton field1 = secondOptionRow.addRadioButton(Messages.localize(texts[5]), false);
      secondOptionRow.add(UiHelper.createHorizontalGap());
      secondOptionRow.add(endDateField);
      secondOptionRow.add(UiHelper.createHorizontalGap());
      secondOptionRow.add(endDateLabel);

      JRadioButton field2 = thirdOptionRow.addRadioButton(Messages.localize(texts[18]), false);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      rateField = thirdOptionRow.addSpinner("", 0, Short.MAX_VALUE, 10);
      thirdOptionRow.add(UiHelper.createHorizontalGap());
      unitCombo = thirdOptionRow.addComboBox(unitChoices, defaultUnit);

      modeGroup = new ButtonGroup();
      modeGroup.add(field1);
      modeGroup.add(field2);

      buttonRow.add(toggleButton);

      form.removeAll();
      form.add(descriptionRow);
      form.add(firstOptionRow);
      form.add(secondOptionRow);
      form.add(thirdOptionRow);
      form.add(Box.createRigidArea(spacerSize));
      form.add(buttonRow);
      submitButton.setText(okCommand);
      mainPanel.add(backButton);
      panel.add(form);
   }

   /**
    * Reset mode and also fields and so on
    */
   public static void reset() {
      mode = 0;
      clearFields();
      refresh();
   }

   /**
    * Set the detail profile associated with this panel.
    *
    * @param data the detail data to set
    */
   public static void setProfile(com.brabeza.DetailRecord data) {
      profile = data;
   }

   /**
    * Resets state of the fields of the appropriate panel to blank.
    * Will be called at times when it is necessary to return the panel to
    * its initial state.
    */
   private static void clearFields() {
      if (null != dateField)
         dateField.setText("");

      if (null != endDateField)
         endDateField.setText("");

      if (null != amountField)
         amountField.setText("");

      if (null != rateField)
         rateField.setText("");

      if (null != unitCombo && unitCombo.getItemCount() > 0) {
         unitCombo.setSelectedIndex(0);
      }
   }

   /**
    * Checks the fields applicable to the currently selected mode and
    * passes their values to the calculator.
    *
    * @return true if the calculation can complete or false if there
    *    were problems
    */
   private boolean validateAndSave() {
      int oldFlags = flag;
      ValueCalculator calc = new ValueCalculator();
      calc.setRecord(profile);
      Date date = parseDate(dateField.getText());

      ButtonModel model = modeGroup.getSelection();
      if (null == model) {
         Log.warn(texts[3]);
         return false;
      }

      String command = model.getActionCommand();
      if (null == command)
         return false;

      // All forms must use a start date
      if (null == date) {
         dateField.requestFocusInWindow();
         return false;
      }

      calc.setStoredValue(RateStore.getValue());

      switch (mode) {
         case 1:
            calc.setStartDate(date);

            if (command.equals(Messages.localize(texts[6]))) {
               com.brabeza.TimeUnit unit =
                     com.brabeza.TimeUnit.getInstance(unitCombo.getSelectedIndex());
               String valueText = amountField.getText();

               if (0 == valueText.length()) {
                  Log.warn(texts[9]);
                  amountField.requestFocusInWindow();
                  return false;
               }

               double value = Integer.parseInt(valueText);
               calc.setDuration(new com.brabeza.TimeSpan(value, unit,
                                       MainWindow.getCurrentDocument()));
               if (0 == oldFlags)
                  break;
            }

            date = parseDate(rateField.getText());
            if (null == date) {
               rateField.requestFocusInWindow();
               return false;
            }

            calc.setEndDate(date);
            if (0 == oldFlags)
               break;

         case 2:
            calc.setReferenceDate(date);
            if (command.equals(Messages.localize(texts[8]))) {
               String percentText = amountField.getText();
               if (0 == percentText.length()) {
                  Log.warn(texts[7]);
                  amountField.requestFocusInWindow();
                  return false;
               }

               calc.setPercent(Integer.parseInt(percentText));
               if (0 == oldFlags)
                  break;
            }

            com.brabeza.TimeUnit unit =
                  com.brabeza.TimeUnit.getInstance(unitCombo.getSelectedIndex());
            String amountText = rateField.getText();
            if (amountText.length() == 0) {
               Log.warn(texts[9]);
               rateField.requestFocusInWindow();
               return false;
            }

            double value = Double.parseDouble(amountText);
            calc.setIntervalDuration(new com.brabeza.TimeSpan(value, unit,
                                    MainWindow.getCurrentDocument()));
            if (0 == oldFlags)
               break;

         case 3:
            calc.setReferenceDate(date);

            if (command.equals(Messages.localize(texts[5]))) {
               date = parseDate(endDateField.getText());
               if (null == date) {
                  endDateField.requestFocusInWindow();
                  return false;
               }

               calc.setTargetDate(date);
               if (0 == oldFlags)
                  break;
            }

            unit =
                com.brabeza.TimeUnit.getInstance(unitCombo.getSelectedIndex());
            amountText = rateField.getText();
            if (amountText.length() == 0) {
               Log.warn(texts[2]);
               rateField.requestFocusInWindow();
               return false;
            }

            value = Double.parseDouble(amountText);
            calc.setStepDuration(new com.brabeza.TimeSpan(value, unit,
                                    MainWindow.getCurrentDocument()));
      }

      ArrayList<String> calcResults = calc.applyTo(profile);

      if (calcResults.isEmpty()) {
         Log.status(10, Messages.localize(texts[4]) + ' ' + calc.getSummary());
         resetTexts();
         return true;
      }

      Log.status(10, calcResults.get(0));
      return false;
   }

   /**
    * Main event handler.
    *
    * @param evt the event that was triggered from invoking an action.
    */
   @Override
   public void actionPerformed(ActionEvent evt) {
      int oldFlags = flag;
      MainWindow.beginWait();

      if (evt.getSource() == submitButton) {
         switch (mode) {
            case 0:
               ButtonModel model = modeGroup.getSelection();
               if (null == model)
                  break;

               chooseMode: {
                  if (((JRadioButton) firstOptionRow.getComponent(0)).isSelected()) {
                     mode = 1;
                     if (0 == oldFlags)
                        break chooseMode;
                  }

                  if (((JRadioButton) secondOptionRow.getComponent(0)).isSelected()) {
                     mode = 2;
                     if (0 == oldFlags)
                        break chooseMode;
                  }

                  // No matching option: leave the page unchanged
                  if (!((JRadioButton) thirdOptionRow.getComponent(0)).isSelected())
                     break;

                  mode = 3;
               }

               refresh();
               if (0 == oldFlags)
                  break;

            default:
               if (!validateAndSave())
                  break;

               reset();
         }

         if (0 == oldFlags) {
            MainWindow.endWait();
            return;
         }
      }

      if (evt.getSource() == backButton) {
         setMode(0);

         if (0 == oldFlags) {
            MainWindow.endWait();
            return;
         }
      }

      if (evt.getSource() == helpButton) {
         UiHelper.openPath(UiHelper.getLocalizedHelpPath() + texts[1]);
      }

      MainWindow.endWait();
   }

   /**
    * Removes all buttons and layouts the panels appropriately.
    */
   private static void rebuildButtons() {
      mainPanel.removeAll();
      mainPanel.add(Box.createHorizontalGlue());

      switch (mode) {
         case 1:
         case 2:
         case 3:
            mainPanel.add(backButton);
            mainPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            break;
      }

      mainPanel.add(helpButton);
      mainPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      mainPanel.add(submitButton);
   }

   /**
    * Set the toggle text according to the selection state, which will
    * be true when toggled.
    *
    * @param selected the state which is active
    */
   static void setToggleText(boolean selected) {
      toggleButton.setText(selected ? toggleOnLabel : toggleOffLabel);
   }

   /**
    * Screen-optimized button size.
    *
    * @return a button width
    */
   static Dimension getButtonSize() {
      return buttonWidth;
   }

   // Second decoding step: XOR every character with a five-character key
   private static String fromXorChars(char[] chars)
   {
      for (int i = 0; i < chars.length; i++)
      {
         char key;
         switch (i % 5)
         {
            case 0: key = 'K'; break;
            case 1: key = 'N'; break;
            case 2: key = 'o'; break;
            case 3: key = 0x17; break;
            default: key = 'y'; break;
         }

         chars[i] = (char) (key ^ chars[i]);
      }

      return new String(chars).intern();
   }

   // First decoding step: a single-character string has its character XORed
   private static char[] toXorChars(String string)
   {
      char[] chars = string.toCharArray();
      if (chars.length < 2)
      {
         if (chars.length > 0)
         {
            chars[0] = (char) ('y' ^ chars[0]);
         }
         return chars;
      }

      return chars;
   }
}
