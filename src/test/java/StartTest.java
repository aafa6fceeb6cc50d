/*
 * Runs the test program's main and the date dialog's main inside JUnit and checks what they put on
 * screen. Setting the program's first scroll bar to 30 must print "Adjusted: 30", and its first
 * AWT button must be laid out low in the window. The dialog preview must list five placeholder
 * items.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tej.TejTest;
import tej.terdlg_date;

/**
 * Starts the test program and the date dialog preview as their mains do.
 */
public class StartTest {

    @Test
    public void TestProgramPrintsEachMoveOfItsBar() throws Exception {
        // A one-element array lets the lambda on the event thread hand the button's bounds back to
        // the test thread.
        Rectangle[] button = new Rectangle[1];
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for an autoflushing buffer before main runs, so the line
        // printed after the bar moves can be searched afterwards; the finally restores it even
        // when the event-thread code throws.
        System.setOut(new PrintStream(printed, true));
        try {
            SwingUtilities.invokeAndWait(() -> {
                test.main(new String[0]);
                for (Window w : Window.getWindows()) {
                    if (w instanceof MyFrame && w.isShowing()) {
                        TejTest.Find((MyFrame) w, JScrollBar.class).get(0).setValue(30);
                        button[0] = TejTest.Find((MyFrame) w, Button.class).get(0).getBounds();
                        w.dispose();
                    }
                }
            });
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Adjusted: 30"));
        // The button must have a real height and its top must sit below y = 300.
        assertTrue(button[0].height > 0 && button[0].y > 300);
    }

    @Test
    public void PreviewShowsThePlaceholderItems() throws Exception {
        terdlg_date.main(new String[0]);
        // The search runs on the event thread after main has returned on the test thread.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof terdlg_date && w.isShowing()) {
                    w.dispose();
                    // The list is still read after dispose, which releases the window's native
                    // resources but keeps its components and their model.
                    ListModel items = TejTest.Find((terdlg_date) w, JList.class).get(0).getModel();
                    assertEquals(5, items.getSize());
                    assertEquals("Item 1", items.getElementAt(0));
                    assertEquals("Item 5", items.getElementAt(4));
                    return;
                }
            }
            // An assertion failing on the event thread reaches the test wrapped in the exception
            // invokeAndWait throws, so this fail also fails the test.
            fail("no preview dialog");
        });
    }
}
