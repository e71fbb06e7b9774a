package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabeza.DetailRecord;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.mspdi.MSPDIWriter;

/**
 * A password protected document: after the question, its unprotected companion is loaded, or the one the
 * user picks when there is none beside it.
 */
class ProtectedTest {

    @BeforeAll
    static void start() throws Exception {
        WindowTest.start();
    }

    //the least that MPXJ reads as a protected Project 2010 file: its format, the password flag and a hash
    static File protectedFile(String name) throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        byte[] format = "MSProject.MPP14\0".getBytes();
        ByteBuffer compObj = ByteBuffer.allocate(41 + format.length).order(ByteOrder.LITTLE_ENDIAN);
        compObj.position(28);
        compObj.putInt(1).put((byte) 0).putInt(format.length).put(format).putInt(0);
        fs.createDocument(new ByteArrayInputStream(compObj.array()), "\u0001CompObj");
        ByteBuffer props = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        props.putShort(12, (short) 2).position(16);
        props.putInt(2).putInt(0x35400000).putInt(0).putShort((short) 1);
        props.putInt(2).putInt(0x35400004).putInt(0).putShort((short) 1);
        fs.createDocument(new ByteArrayInputStream(props.array()), "Props14");
        File file = new File(WindowTest.folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            fs.writeFilesystem(out);
        }
        return file;
    }

    static File companion(String name, String task) throws Exception {
        ProjectFile project = new ProjectFile();
        project.addTask().setName(task);
        project.addTask().setName(task + " too");
        File file = new File(WindowTest.folder, name);
        new MSPDIWriter().write(project, file);
        return file;
    }

    //opens the file as the window does, answering yes to the question and then handing the dialog that follows
    static <T> void openAnsweringYes(File file, Class<T> next, Consumer<T> answer) throws Exception {
        new Thread(() -> {
            try {
                WindowTest.waitFor(() -> question() != null);
                SwingUtilities.invokeAndWait(() -> question().setValue(JOptionPane.YES_OPTION));
                if (null != next) {
                    WindowTest.waitFor(() -> ReportTest.findDialog(next) != null);
                    SwingUtilities.invokeAndWait(() -> answer.accept(ReportTest.findDialog(next)));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        WindowTest.open(file);
    }

    //the showing yes/no question, not a message that another test left open
    static JOptionPane question() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                for (Component child : ((JDialog) window).getContentPane().getComponents()) {
                    if (child instanceof JOptionPane && ((JOptionPane) child).getOptionType() == JOptionPane.YES_NO_OPTION) {
                        return (JOptionPane) child;
                    }
                }
            }
        }
        return null;
    }

    static String firstName() {
        DetailRecord first = MainWindow.getCurrentDocument().getAllItems().getFirst();
        return first.getTask().getName();
    }

    @Test
    void theCompanionBesideAProtectedDocumentIsLoaded() throws Exception {
        companion("locked.xml", "Open copy");
        openAnsweringYes(protectedFile("locked.mpp"), null, null);
        assertEquals("Open copy", firstName());
        assertEquals(2, MainWindow.getFirstTab().getTaskModel().getRowCount());
        assertTrue(WindowTest.window.getTitle().endsWith("locked.mpp"));
    }

    @Test
    void withoutACompanionTheUserPicksOne() throws Exception {
        File picked = companion("picked.xml", "Picked copy");
        openAnsweringYes(protectedFile("alone.mpp"), JFileChooser.class, chooser -> {
            chooser.setSelectedFile(picked);
            chooser.approveSelection();
        });
        assertEquals("Picked copy", firstName());
    }
}
