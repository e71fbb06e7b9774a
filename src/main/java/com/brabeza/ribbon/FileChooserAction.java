/*
 * Handles the file chooser's action events. On approval it stores the chosen absolute path in the
 * shared MainWindow.filePath and passes it through the owner window's validateFileName. If
 * validation yields null, it schedules a new FileDialogHost on the shared timer 100 ms later;
 * otherwise it starts openFileAsync.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

class FileChooserAction extends AbstractAction {
    final private static String saveCommand;

    static {
        String string1 = "";
        saveCommand = decodeChars(string1);
    }



    // xor to string
    private static String decodeChars(String xored) {
        // Each char is XORed with the mask entry at its index modulo 5, so index 7 uses mask[2];
        // the result is interned.
        char[] out = xored.toCharArray();
        int out_len = out.length;
        if (out_len == 0) return "";
        char[] mask = {0x53,0x52,0x6a,0x7b,0x56};
        int i1 = 0;
        do {
            out[i1] = (char)(out[i1] ^ (char)
                    mask[i1%mask.length]);
            i1++;
        } while (i1 < out_len);
        return new String(out).intern();
    }

    final FileDialogHost owner;

    FileChooserAction(FileDialogHost fileDialogHost) {
        this.owner = fileDialogHost;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {

        // Only an approval acts; any other command is ignored.
        if  (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            MainWindow.filePath =  ((JFileChooser) evt.getSource()).getSelectedFile().getAbsolutePath();
            MainWindow.filePath = owner.window.validateFileName(MainWindow.filePath);

            if (MainWindow.filePath == null) {
                // A null result leaves filePath null until the rescheduled dialog sets it again.
                MainWindow.timer.schedule(new FileDialogHost(this.owner.window), 100L);
                return;
            }
            owner.window.openFileAsync();
        }
    }
}
