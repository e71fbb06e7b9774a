/*
 * Builds a vertical ribbon panel of six flat RibbonButtons and three separators, placed by
 * AbsoluteLayout. The constructor runs createButtons, which creates, styles and wires each button,
 * and then layoutButtons, which sets the localized texts and re-adds only the rows whose UiHelper
 * check fails before computing the panel height. The constructor then picks a font size and
 * applies it to the whole panel. A click on a button reaches one of the static fire methods, which
 * forward the event to a menu item or action held by MainWindow's menu manager.
 */
package com.brabeza.ribbon;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ButtonPanel extends PanelBase {

	/**
	 * Only firstButton, thirdButton and fourthButton are public, so code outside the panel can
	 * reach just these three directly.
	 */
	public JButton firstButton;

	private JButton secondButton;
	public JButton thirdButton;
	public JButton fourthButton;
	private JButton extraButton;
	private JButton titleButton;
	private JSeparator separatorTop;
	private JSeparator separatorMiddle;
	private JSeparator separatorBottom;

	/**
	 * Holds sixteen strings: index 5 prefixes every button text, index 7 names the font family, 8
	 * to 13 are the first texts set in createButtons, 14 and 15 drive the font-size check, and 0
	 * to 4 and 6 are keys passed to Messages.localize.
	 */
	private static final String[] labels = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("")
	};

	// Strings are stored XOR-encoded with a rotating five-value key.
	private static String decode(String encoded) {
		// Each char is XORed with a key picked by its index modulo 5; for example index 7 gives 7
		// % 5 = 2 and uses 62. Because XOR is its own inverse, running the same loop again gives
		// back the input.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 101;
					break;
				default:
					key = 64;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Replaces the texts set in createButtons, then rebuilds the layout from scratch so that
	 * hidden rows leave no gap; it must run after createButtons because it uses every button and
	 * separator field.
	 */
	private void layoutButtons() {
		titleButton.setText(labels[5] + Messages.localize(labels[1]));
		firstButton.setText(labels[5] + Messages.localize(labels[0]));
		thirdButton.setText(labels[5] + Messages.localize(labels[6]));
		fourthButton.setText(labels[5] + Messages.localize(labels[3]));
		secondButton.setText(labels[5] + Messages.localize(labels[4]));
		extraButton.setText(labels[5] + Messages.localize(labels[2]));

		// Without this, components added by createButtons would keep their old constraints next to
		// the new ones.
		removeAll();
		int positionY = 30;

		add(titleButton, new AbsoluteConstraints(0, -2, 930, 30));

		// Each row that shows adds 30 to positionY; with all three checks false the rows land at
		// 30, 60, 90, 120 and 150, giving a height of 180, and with all true only extra shows, at
		// 30, for a height of 60.
		if (!UiHelper.isTempReadable()) {
			add(separatorTop, new AbsoluteConstraints(0, positionY + 30, 930, 10));
			add(firstButton, new AbsoluteConstraints(0, positionY, 930, 30));
			positionY = positionY + 30;
			if (alternateMode) {
				add(separatorTop, new AbsoluteConstraints(0, positionY, 930, 10));
			}
		} else {
			add(separatorTop, new AbsoluteConstraints(0, positionY, 930, 10));
		}

		add(separatorMiddle, new AbsoluteConstraints(0, positionY, 930, 10));

		if (!UiHelper.isCacheReadable()) {
			add(thirdButton, new AbsoluteConstraints(0, positionY, 930, 30));
			positionY = positionY + 30;
			add(fourthButton, new AbsoluteConstraints(0, positionY, 930, 30));
			positionY = positionY + 30;
		}

		if (!UiHelper.isLogReadable()) {
			add(secondButton, new AbsoluteConstraints(0, positionY, 930, 30));
			positionY = positionY + 30;
		}

		// The bottom separator and the extra button share the last y, so the separator sits on the
		// extra button's top edge.
		add(separatorBottom, new AbsoluteConstraints(0, positionY, 930, -1));
		add(extraButton, new AbsoluteConstraints(0, positionY, 930, 30));

		positionY = positionY + 30;
		// Only the height follows the rows; the width stays 250 while each component is placed at
		// width 930.
		setPreferredSize(new Dimension(250, positionY));
	}

	/**
	 * Order matters: createButtons must fill the fields before layoutButtons uses them, and the
	 * font size is applied last so that it reaches every added button.
	 */
	public ButtonPanel() {
		super();
		createButtons();
		layoutButtons();
		int fontSize;
		// Results: Windows without alternateMode gives 12; otherwise session type 1 gives 12, or
		// 16 in alternateMode; any other case gives 16.
		if (UiHelper.isWindows() && !alternateMode) {
			fontSize = 12;
		} else if (UiHelper.getSessionType() == 1) {
			fontSize = 12;
			if (alternateMode) fontSize = 16;
		} else {
			fontSize = 16;
		}
		// Whatever was chosen above, the size falls back to 12 when localizing labels[15] does not
		// give labels[14].
		if (!Messages.localize(labels[15]).equals(labels[14])) {
			fontSize = 12;
		}
		JFrameRibbonTest.applyFontSize(this, fontSize);

	}

	public void refresh() {
	}

	/**
	 * Styles each button the same way (no border, no fill, not focusable, left aligned, zero
	 * margin) and attaches its listener; the positions used here match the full layout but are
	 * discarded by layoutButtons.
	 */
	private void createButtons() {
		titleButton = new RibbonButton();

		separatorTop = new JSeparator();
		firstButton = new RibbonButton();
		thirdButton = new RibbonButton();
		fourthButton = new RibbonButton();
		separatorBottom = new JSeparator();
		secondButton = new RibbonButton();
		extraButton = new RibbonButton();
		separatorMiddle = new JSeparator();


		// The 250 by 180 preferred size below is later replaced by the height that layoutButtons
		// computes.
		setMaximumSize(new Dimension(57, 26));
		setMinimumSize(new Dimension(57, 26));
		setOpaque(false);
		setPreferredSize(new Dimension(250, 180));
		setLayout(new AbsoluteLayout());

		titleButton.setFont(new Font(labels[7], 0, 14));
		titleButton.setText(labels[9]);
		titleButton.setBorderPainted(false);
		titleButton.setContentAreaFilled(false);
		titleButton.setFocusPainted(false);
		titleButton.setFocusable(false);
		titleButton.setHorizontalAlignment(SwingConstants.LEFT);
		titleButton.setMargin(new Insets(0, 0, 0, 0));
		titleButton.addActionListener(new TitleActionListener(this));
		add(titleButton, new AbsoluteConstraints(0, -2, 930, 30));

		add(separatorTop, new AbsoluteConstraints(0, 60, 930, 10));

		firstButton.setFont(new Font(labels[7], 0, 14));
		firstButton.setText(labels[10]);
		firstButton.setBorderPainted(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setFocusPainted(false);
		firstButton.setFocusable(false);
		firstButton.setHorizontalAlignment(SwingConstants.LEFT);
		firstButton.setMargin(new Insets(0, 0, 0, 0));
		firstButton.setMaximumSize(new Dimension(57, 26));
		firstButton.setMinimumSize(new Dimension(57, 26));
		firstButton.setPreferredSize(new Dimension(57, 26));
		firstButton.addActionListener(new FirstActionListener(this));
		add(firstButton, new AbsoluteConstraints(0, 30, 930, 30));
		thirdButton.setFont(new Font(labels[7], 0, 14));

		thirdButton.setText(labels[12]);
		thirdButton.setBorderPainted(false);
		thirdButton.setContentAreaFilled(false);
		thirdButton.setFocusPainted(false);
		thirdButton.setFocusable(false);
		thirdButton.setHorizontalAlignment(SwingConstants.LEFT);
		thirdButton.setMargin(new Insets(0, 0, 0, 0));
		thirdButton.setMaximumSize(new Dimension(57, 26));
		thirdButton.setMinimumSize(new Dimension(57, 26));
		thirdButton.setPreferredSize(new Dimension(57, 26));
		thirdButton.addActionListener(new ThirdActionListener(this));
		add(thirdButton, new AbsoluteConstraints(0, 60, 930, 30));

		fourthButton.setFont(new Font(labels[7], 0, 14));
		fourthButton.setText(labels[13]);
		fourthButton.setActionCommand("");
		fourthButton.setBorderPainted(false);
		fourthButton.setContentAreaFilled(false);
		fourthButton.setFocusPainted(false);
		fourthButton.setFocusable(false);
		fourthButton.setHorizontalAlignment(SwingConstants.LEFT);
		fourthButton.setMargin(new Insets(0, 0, 0, 0));
		fourthButton.setMaximumSize(new Dimension(57, 26));
		fourthButton.setMinimumSize(new Dimension(57, 26));
		fourthButton.setPreferredSize(new Dimension(57, 26));
		fourthButton.addActionListener(new FourthActionListener(this));
		add(fourthButton, new AbsoluteConstraints(0, 90, 930, 30));

		add(separatorBottom, new AbsoluteConstraints(0, 150, 930, -1));

		secondButton.setFont(new Font(labels[7], 0, 14));
		secondButton.setText(labels[8]);
		secondButton.setActionCommand("");
		secondButton.setBorderPainted(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setFocusPainted(false);
		secondButton.setFocusable(false);
		secondButton.setHorizontalAlignment(SwingConstants.LEFT);
		secondButton.setMargin(new Insets(0, 0, 0, 0));
		secondButton.setMaximumSize(new Dimension(57, 26));
		secondButton.setMinimumSize(new Dimension(57, 26));
		secondButton.setPreferredSize(new Dimension(57, 26));
		secondButton.addActionListener(new SecondActionListener(this));
		add(secondButton, new AbsoluteConstraints(0, 120, 930, 30));

		extraButton.setFont(new Font(labels[7], 0, 14));
		extraButton.setText(labels[11]);
		extraButton.setActionCommand("");
		extraButton.setBorderPainted(false);
		extraButton.setContentAreaFilled(false);
		extraButton.setFocusPainted(false);
		extraButton.setFocusable(false);
		extraButton.setHorizontalAlignment(SwingConstants.LEFT);
		extraButton.setMargin(new Insets(0, 0, 0, 0));
		extraButton.setMaximumSize(new Dimension(57, 26));
		extraButton.setMinimumSize(new Dimension(57, 26));
		extraButton.setPreferredSize(new Dimension(57, 26));
		extraButton.addActionListener(new ExtraActionListener(this));
		add(extraButton, new AbsoluteConstraints(0, 150, 930, 30));

		add(separatorMiddle, new AbsoluteConstraints(0, 60, 930, 10));
	}

	/**
	 * Calls the first registered listener of the menu item, so the item must have at least one
	 * listener when it is not null.
	 */
	private void invokeThird(ActionEvent event) {
		if (MainWindow.getMenuManager().reportExportItem != null)
			MainWindow.getMenuManager().reportExportItem.getActionListeners()[0].actionPerformed(event);
	}

	private void invokeFirst(ActionEvent event) {
		if (MainWindow.getMenuManager().openItem != null)
			MainWindow.getMenuManager().openItem.getActionListeners()[0].actionPerformed(event);
	}

	/**
	 * Runs the item's Action instead of a listener, so it needs an Action set on the item.
	 */
	private void invokeFourth(ActionEvent event) {
		if (MainWindow.getMenuManager().reportPrintItem != null)
			MainWindow.getMenuManager().reportPrintItem.getAction().actionPerformed(event);
	}

	private void invokeTitle(ActionEvent event) {
		MainWindow.getMenuManager().helpItem.getAction().actionPerformed(event);
	}

	private void invokeSecond(ActionEvent event) {
		if (MainWindow.getMenuManager().exportItem != null)
			MainWindow.getMenuManager().exportItem.getAction().actionPerformed(event);
	}

	private void invokeExtra(ActionEvent event) {
		if (MainWindow.getMenuManager().settingsItem != null)
			MainWindow.getMenuManager().settingsItem.getAction().actionPerformed(event);
	}

	// Entry points for the button listeners.
	static void fireTitle(ButtonPanel panel, ActionEvent event) {
		panel.invokeTitle(event);
	}

	static void fireFirst(ButtonPanel panel, ActionEvent event) {
		panel.invokeFirst(event);
	}

	static void fireThird(ButtonPanel panel, ActionEvent event) {
		panel.invokeThird(event);
	}

	static void fireFourth(ButtonPanel panel, ActionEvent event) {
		panel.invokeFourth(event);
	}

	static void fireSecond(ButtonPanel panel, ActionEvent event) {
		panel.invokeSecond(event);
	}

	static void fireExtra(ButtonPanel panel, ActionEvent event) {
		panel.invokeExtra(event);
	}

}
