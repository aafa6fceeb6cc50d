package tej;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToolBar;

/**
 * The editor control: lines of text under a toolbar, with a vertical and a horizontal scroll bar.
 */
public class Tej extends JPanel {

    CCtl ctl = new CCtl();
    CMisc misc = new CMisc(this);

    Frame DlgParentFrame;
    boolean DlgCancel;
    String DlgText1;

    public int TerFlags2, TerFlags3;
    public boolean ProtectForm;
    public Component FocusCtl;     // takes focus after the date command with ProtectForm or TerFlags3 0x400
    boolean InFocusEvent;

    int PaintFontId = -1;          // font id carried by the format painter, -1 when it is off
    boolean PaintMultiple;         // the painter stays on after painting a line

    boolean IgnoreScrollBarEvent;
    int VerThumbSize, HorThumbSize;
    int VerThumbPosWParam, HorThumbPosWParam;

    Vector<String> LineText = new Vector<>();
    Vector<Integer> LineFont = new Vector<>();   // font id of each line
    Vector<Font> FontTable = new Vector<>();     // entry 0 is the control's font
    int CurLine = -1;              // the line last clicked, -1 for none
    int BeginLine, BeginCol;       // top line and horizontal position in columns
    int LineHeight, ColWidth;

    JPanel TextBox;
    JScrollBar VerBar, HorBar;

    public Tej(Frame parent) {
        DlgParentFrame = parent;
        setLayout(new BorderLayout());
        setFocusable(true);
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        FontTable.add(getFont());
        FontMetrics fm = getFontMetrics(getFont());
        LineHeight = fm.getHeight();
        ColWidth = fm.charWidth('0');

        // date/time insert, then format painter
        JToolBar toolbar = new JToolBar();
        for (int CmdId : new int[] {627, 837}) {
            CTc.ClsTlb tlb = new CTc.ClsTlb();
            tlb.CmdId = CmdId;
            // blank placeholder image
            tlb.image = tlb.CurImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Graphics g = tlb.image.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 16, 16);
            TlbButton button = new TlbButton(this, tlb);
            button.setIcon(new ImageIcon(tlb.CurImage));
            toolbar.add(button);
        }
        add(toolbar, BorderLayout.NORTH);

        TextBox = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                PaintText(g);
            }
        };
        TextBox.setBackground(Color.WHITE);
        TextBox.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent ar) {
                LineClicked(BeginLine + ar.getY() / LineHeight);
            }
        });
        TextBox.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent ar) {
                PostProcess();
            }
        });
        add(TextBox, BorderLayout.CENTER);

        VerBar = new JScrollBar(JScrollBar.VERTICAL);
        VerBar.addAdjustmentListener(new ClsAdjustmentListener(this, true));
        add(VerBar, BorderLayout.EAST);
        HorBar = new JScrollBar(JScrollBar.HORIZONTAL);
        HorBar.addAdjustmentListener(new ClsAdjustmentListener(this, false));
        add(HorBar, BorderLayout.SOUTH);
    }

    /**
     * Runs a toolbar command: 627 inserts the current date/time after the current line, 837
     * starts or stops the format painter.
     */
    void TerCommand(int CmdId) {
        if (CmdId == 627) {
            terdlg_date dlg = new terdlg_date(this);
            dlg.setVisible(true);
            dlg.dispose();
            if (!DlgCancel) {
                CurLine++;
                LineText.add(CurLine, ctl.GetDateString(DlgText1, -2));
                LineFont.add(CurLine, 0);
            }
        } else if (CmdId == 837) {
            PaintFontId = PaintFontId >= 0 ? -1 : CurLine >= 0 ? LineFont.get(CurLine) : 0;
        }
        PostProcess();
    }

    /**
     * Handles WM_VSCROLL_ and WM_HSCROLL_: moves the top line or the horizontal position by the
     * scroll code in the low 16 bits of WParam; a thumb position is in the high 16 bits.
     * Returns false for any other message.
     */
    boolean DoEvent(int msg, int WParam, Object obj) {
        if (msg != ctl.WM_VSCROLL_ && msg != ctl.WM_HSCROLL_) {
            return false;
        }
        boolean vertical = msg == ctl.WM_VSCROLL_;
        int code = WParam & 0xFFFF;
        int pos = vertical ? BeginLine : BeginCol;
        int page = vertical ? VerThumbSize : HorThumbSize;

        if (code == ctl.SbOneLineUpMsg) {
            pos--;
        } else if (code == ctl.SbOneLineDownMsg) {
            pos++;
        } else if (code == ctl.SbPageUpMsg) {
            pos -= page;
        } else if (code == ctl.SbPageDownMsg) {
            pos += page;
        } else if (code == ctl.SbTopMsg) {
            pos = 0;
        } else if (code == ctl.SbVerThumbPosMsg) {
            pos = WParam >>> 16;
        }
        pos = Math.max(0, Math.min(pos, (vertical ? LineText.size() : MaxCols()) - page));
        if (vertical) {
            BeginLine = pos;
        } else {
            BeginCol = pos;
        }
        return true;
    }

    /**
     * Fits the thumb sizes to the text area, sets both scroll bars from them and repaints.
     */
    void PostProcess() {
        VerThumbSize = TextBox.getHeight() / LineHeight;
        HorThumbSize = TextBox.getWidth() / ColWidth;

        IgnoreScrollBarEvent = true;
        VerBar.setValues(BeginLine, VerThumbSize, 0, Math.max(LineText.size(), VerThumbSize));
        VerBar.setBlockIncrement(VerThumbSize);
        HorBar.setValues(BeginCol, HorThumbSize, 0, Math.max(MaxCols(), HorThumbSize));
        HorBar.setBlockIncrement(HorThumbSize);
        IgnoreScrollBarEvent = false;
        TextBox.repaint();
    }

    /**
     * Makes the line current; while the format painter is on, the line takes its font id.
     */
    void LineClicked(int line) {
        if (line >= LineText.size()) {
            return;
        }
        CurLine = line;
        if (PaintFontId >= 0) {
            LineFont.set(line, PaintFontId);
            if (!PaintMultiple) {
                PaintFontId = -1;
            }
        }
        PostProcess();
    }

    int MaxCols() {
        int cols = 0;
        for (String text : LineText) {
            cols = Math.max(cols, text.length());
        }
        return cols;
    }

    void PaintText(Graphics g) {
        int ascent = getFontMetrics(FontTable.get(0)).getAscent();
        for (int i = BeginLine; i < LineText.size(); i++) {
            g.setFont(FontTable.get(LineFont.get(i)));
            g.drawString(LineText.get(i), -BeginCol * ColWidth, (i - BeginLine) * LineHeight + ascent);
        }
    }
}
