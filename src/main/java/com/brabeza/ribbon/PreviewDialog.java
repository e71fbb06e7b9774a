package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Print preview window: the print setup panel beside a picture of the
 * current page as the table printer lays it out, with buttons to turn the
 * pages, print and close.
 */
public class PreviewDialog extends JDialog {

    private TablePrinter printer;
    private final PrintSetupPanel setupPanel;
    private final JPanel pagePanel;
    private final JLabel pageLabel = new JLabel();
    private int page;

    public PreviewDialog(String title, TablePrinter printer) {
        super(MainWindow.instance, title, false);
        this.printer = printer;
        setupPanel = new PrintSetupPanel(printer);
        pagePanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                paintPage((Graphics2D) g);
            }
        };
        pagePanel.setPreferredSize(new Dimension(420, 540));
        pagePanel.setBackground(Color.GRAY);

        JButton previousButton = new JButton("<");
        previousButton.addActionListener(e -> setPage(page - 1));
        JButton nextButton = new JButton(">");
        nextButton.addActionListener(e -> setPage(page + 1));
        JButton printButton = new JButton("Print");
        printButton.addActionListener(e -> print());
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> this.printer.hidePreview());

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(previousButton);
        buttonPanel.add(pageLabel);
        buttonPanel.add(nextButton);
        buttonPanel.add(printButton);
        buttonPanel.add(closeButton);

        getContentPane().add(new JScrollPane(setupPanel), BorderLayout.WEST);
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /** Shows the preview window. */
    public void open() {
        refresh();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    public PrintSetupPanel getSetupPanel() {
        return setupPanel;
    }

    /** Previews another printer, such as the one of a new print command. */
    public void setPrinter(TablePrinter printer) {
        this.printer = printer;
        setupPanel.setPrinter(printer);
        printer.setPrintService(setupPanel.getSelectedPrinter());
    }

    /** Shows the given page, kept within the page count. */
    public void setPage(int page) {
        this.page = Math.max(0, Math.min(page, printer.getTotalPages() - 1));
        pageLabel.setText((this.page + 1) + " / " + printer.getTotalPages());
        repaintPreview();
    }

    /** Lays the pages out again from the settings, and shows the new count. */
    public void refresh() {
        printer.layoutPages(page);
        setupPanel.refresh();
        setPage(page);
    }

    public void repaintPreview() {
        pagePanel.repaint();
    }

    /** A setting has changed: the printer lays its pages out again. */
    public void decrementBusyCount() {
        printer.decrementBusyCount();
        refresh();
    }

    private void print() {
        setupPanel.apply();
        printer.doPrint();
    }

    private void paintPage(Graphics2D g) {
        PageFormat format = new PageFormat();
        printer.configurePage(format);
        double scale = Math.min((pagePanel.getWidth() - 20) / format.getWidth(),
                (pagePanel.getHeight() - 20) / format.getHeight());
        Graphics2D pageGraphics = (Graphics2D) g.create();
        pageGraphics.translate(10, 10);
        pageGraphics.scale(scale, scale);
        pageGraphics.setColor(Color.WHITE);
        pageGraphics.fillRect(0, 0, (int) format.getWidth(), (int) format.getHeight());
        try {
            printer.print(pageGraphics, format, page);
        } catch (PrinterException e) {
            Log.error(e.getMessage());
        }
        pageGraphics.dispose();
    }
}
