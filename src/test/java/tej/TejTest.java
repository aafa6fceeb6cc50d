/*
 * Builds a frame holding a Tej before each test and disposes of it after, then drives the control
 * with real Swing events on the event thread. These are clicks on its text panel and toolbar
 * buttons, the date dialog's buttons and list, and values set on its scroll bars. Helpers find
 * components by type or text, synthesize clicks and tolerate the clock moving on during a test.
 * Assertions read the control's package fields directly: lines, fonts, current line, scroll
 * positions, dialog results and thumb WParam values.
 */
package tej;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the editor as a window shows it: its toolbar buttons, its date dialog and its scroll bars.
 */
public class TejTest {

    JFrame frame;
    Tej e;

    @Before
    public void SetUp() throws Exception {
        // Built and shown on the event thread; showing resizes the text panel, whose listener runs
        // PostProcess and sets the thumb sizes the scroll test reads.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            e = new Tej(frame);
            frame.add(e);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }

    @After
    public void TearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * The components of the given type under c, in tree order.
     */
    public static <T> List<T> Find(Container c, Class<T> type) {
        // Depth-first: a match is added before its own children are searched, and c itself is
        // never included, so index 0 is the first match in tree order.
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(Find((Container) child, type));
            }
        }
        return found;
    }

    static JButton DlgButton(Container dlg, String text) {
        for (JButton button : Find(dlg, JButton.class)) {
            if (button.getText().equals(text)) {
                return button;
            }
        }
        // Reached when no button's text equals the given text exactly.
        return null;
    }

    static void Click(Component c, int y, int count) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 2, y, count, false));
    }

    /**
     * True when text is the date in pattern at the time since, or now.
     */
    static boolean IsNow(String pattern, Object text, Date since) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        // Accepting both the moment before the action and now keeps a second or minute turning
        // over in between from failing the match. The formatter uses the default locale and time
        // zone, as CCtl.GetDateString does.
        return Arrays.asList(fmt.format(since), fmt.format(new Date())).contains(text);
    }

    TlbButton Button(int CmdId) {
        // Matches on the toolbar entry's command id: 627 is the date button, 837 the format
        // painter.
        for (TlbButton button : Find(e, TlbButton.class)) {
            if (button.pTlb.CmdId == CmdId) {
                return button;
            }
        }
        return null;
    }

    void AddLines(int count, int length) {
        // Each line holds length copies of 'x' in font 0; PostProcess then fits the scroll bars'
        // ranges to the new line count and longest line.
        char[] text = new char[length];
        Arrays.fill(text, 'x');
        for (int i = 0; i < count; i++) {
            e.LineText.add(new String(text));
            e.LineFont.add(0);
        }
        e.PostProcess();
    }

    /**
     * Presses the date button and answers its dialog with the button named answer.
     */
    void PressDateButton(String answer) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Queued before the button is pressed, so it is still waiting when TerCommand opens
            // the dialog; it clicks the answer only in a terdlg_date that is showing.
            SwingUtilities.invokeLater(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof terdlg_date && w.isShowing()) {
                        DlgButton((terdlg_date) w, answer).doClick();
                    }
                }
            });
            Button(627).doClick();
        });
    }

    /**
     * The focus owner once it is expected, or after five seconds: under X, focus comes back to the frame in its own time.
     */
    Component FocusOwner(Component expected) throws Exception {
        Component owner = null;
        // This makes up to 250 rounds of 20 ms, about five seconds. Each round first flushes
        // pending events with an empty invokeAndWait, and the last owner read is returned even if
        // it never matched.
        for (int i = 0; i < 250 && owner != expected; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (owner != expected) {
                Thread.sleep(20);
            }
        }
        return owner;
    }

    @Test
    public void DateDialogOffersEachFormatAndReturnsTheChosenOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Taken before the dialog builds its list, so IsNow accepts entries formatted at
            // either end of the test.
            Date since = new Date();
            terdlg_date dlg = new terdlg_date(e);
            JList box = Find(dlg, JList.class).get(0);
            assertEquals(CTc.TotalDateFmts, box.getModel().getSize());
            for (int i = 0; i < CTc.TotalDateFmts; i++) {
                assertTrue(IsNow(CTc.DateFieldText[i], box.getModel().getElementAt(i), since));
            }
            // Index 3 is the yyyy-MM-dd pattern; the default button stores the pattern itself in
            // DlgText1, not a formatted date.
            box.setSelectedIndex(3);
            dlg.getRootPane().getDefaultButton().doClick();
            assertEquals(CTc.DateFieldText[3], e.DlgText1);
            assertFalse(e.DlgCancel);

            DlgButton(new terdlg_date(e), "Cancel").doClick();
            assertTrue(e.DlgCancel);

            dlg = new terdlg_date(e);
            box = Find(dlg, JList.class).get(0);
            box.setSelectedIndex(5);
            // A single click leaves DlgCancel as the Cancel above set it; only the following
            // double click accepts index 5.
            Click(box, 1, 1);
            assertTrue(e.DlgCancel);
            Click(box, 1, 2);
            assertEquals(CTc.DateFieldText[5], e.DlgText1);
            assertFalse(e.DlgCancel);
        });
    }

    @Test
    public void DateButtonInsertsAfterTheCurrentLineAndHandsOnFocus() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AddLines(2, 1);
            Click(e.TextBox, 1, 1);
        });
        Date since = new Date();
        PressDateButton("OK");
        // OK inserts the date in the first pattern at index CurLine + 1 = 1 and makes that line
        // current.
        assertEquals(3, e.LineText.size());
        assertTrue(IsNow(CTc.DateFieldText[0], e.LineText.get(1), since));
        assertEquals(1, e.CurLine);
        // With ProtectForm off and TerFlags3 clear, focus returns to the control itself.
        assertSame(e, FocusOwner(e));

        JTextField field = new JTextField();
        SwingUtilities.invokeAndWait(() -> frame.add(field, "South"));
        e.FocusCtl = field;
        // With ProtectForm on, focus goes to FocusCtl even when the dialog is cancelled, and
        // Cancel inserts nothing.
        e.ProtectForm = true;
        PressDateButton("Cancel");
        assertEquals(3, e.LineText.size());
        assertSame(field, FocusOwner(field));

        e.ProtectForm = false;
        PressDateButton("Cancel");
        assertSame(e, FocusOwner(e));
        // TerFlags3 bit 0x400 alone also hands focus to FocusCtl.
        e.TerFlags3 = 0x400;
        PressDateButton("Cancel");
        assertSame(field, FocusOwner(field));
    }

    @Test
    public void FormatPainterGivesTheCurrentLinesFontToClickedLines() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AddLines(5, 1);
            e.FontTable.add(e.getFont().deriveFont(Font.BOLD));
            e.LineFont.set(0, 1);
            TlbButton painter = Button(837);
            int h = e.LineHeight;

            Click(e.TextBox, 1, 1);
            Click(painter, 1, 1);
            Click(e.TextBox, 2 * h + 1, 1);
            Click(e.TextBox, 3 * h + 1, 1);
            assertEquals(Arrays.asList(1, 0, 1, 0, 0), e.LineFont);

            Click(e.TextBox, 1, 1);
            Click(painter, 1, 1);
            Click(painter, 1, 2);
            Click(e.TextBox, 3 * h + 1, 1);
            Click(e.TextBox, 4 * h + 1, 1);
            Click(painter, 1, 1);
            Click(e.TextBox, h + 1, 1);
            assertEquals(Arrays.asList(1, 0, 1, 1, 1), e.LineFont);
        });
    }

    @Test
    public void HoverFramesTheButtonImage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TlbButton button = Button(627);
            // Painting the image gray lets the hover icon's frame be told apart from the image
            // inside it.
            Graphics g = button.pTlb.image.getGraphics();
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, 16, 16);

            // On entering, the icon must show a frame that is black along the top and left edges,
            // including the top-right corner, and white along the right and bottom, with the gray
            // image inside. Alpha is masked off on each read and forced opaque at the centre to
            // match Color.GRAY's opaque RGB.
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            BufferedImage img = (BufferedImage) ((ImageIcon) button.getIcon()).getImage();
            assertEquals(0, img.getRGB(0, 8) & 0xffffff);
            assertEquals(0, img.getRGB(8, 0) & 0xffffff);
            assertEquals(0, img.getRGB(15, 0) & 0xffffff);
            assertEquals(0xffffff, img.getRGB(15, 8) & 0xffffff);
            assertEquals(0xffffff, img.getRGB(8, 15) & 0xffffff);
            assertEquals(Color.GRAY.getRGB(), img.getRGB(8, 8) | 0xff000000);

            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
            // On leaving, the icon must show the very CurImage object again.
            assertSame(button.pTlb.CurImage, ((ImageIcon) button.getIcon()).getImage());
        });
    }

    @Test
    public void ScrollBarsMoveByLinePageTopAndThumb() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // 200 lines of 300 columns leave room for thumb = 2 * page + 3. A bar's maximum is the
            // line count or the longest line, and a value is only reached while it is at most that
            // maximum minus the page.
            AddLines(200, 300);
            Scroll(e.VerBar, true);
            Scroll(e.HorBar, false);
            // 0x100 is neither WM_VSCROLL_ nor WM_HSCROLL_, so DoEvent must return false.
            assertFalse(e.DoEvent(0x100, 0, null));
        });
    }

    void Scroll(JScrollBar bar, boolean vertical) {
        int page = vertical ? e.VerThumbSize : e.HorThumbSize;
        // For example, a page of 15 gives a thumb of 33, so the moves set values 1, 16, 1, 0 and
        // 33 in turn.
        int thumb = 2 * page + 3;
        int[][] moves = {{1, 1}, {1 + page, 1 + page}, {1, 1}, {0, 0}, {thumb, thumb}};
        for (int[] move : moves) {
            bar.setValue(move[0]);
            assertEquals(move[1], vertical ? e.BeginLine : e.BeginCol);
            // Only the thumb move expects a WParam: its position in the high 16 bits and
            // SB_THUMBPOSITION_ 4 in the low bits, so a thumb of 33 gives (33 << 16) + 4 =
            // 2162692; every other move expects 0.
            assertEquals(move[0] == thumb ? (thumb << 16) + 4 : 0,
                    vertical ? e.VerThumbPosWParam : e.HorThumbPosWParam);
        }
        // While IgnoreScrollBarEvent is set, a bar change must leave the editor's position where
        // the thumb move put it.
        e.IgnoreScrollBarEvent = true;
        bar.setValue(page);
        e.IgnoreScrollBarEvent = false;
        assertEquals(thumb, vertical ? e.BeginLine : e.BeginCol);
    }
}
