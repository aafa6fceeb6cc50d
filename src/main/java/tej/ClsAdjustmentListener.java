/*
 * Turns AWT scrollbar adjustment events into the editor's own scroll messages and hands them to
 * the editor's event handler. Each listener serves one bar, vertical or horizontal, chosen at
 * construction. It remembers the previous value so that a drag can be classified by the size of
 * its step. A message is sent only when one was chosen and the editor is not ignoring scrollbar
 * events. After a handled event, PostProcess runs, and in one case a thumb position is saved on
 * the editor.
 */
package tej;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ClsAdjustmentListener implements AdjustmentListener {

    Tej e;
    boolean vertical;
    /**
     * Value from the previous event of any type; it starts at 0, so the first drag is measured
     * from 0.
     */
    int PrevThumbPos;

    public ClsAdjustmentListener(Tej pe, boolean pvertical) {
        e = pe;
        vertical = pvertical;
        PrevThumbPos = 0;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent ar) {
        int value = ar.getValue();
        int awtmsg = ar.getAdjustmentType();
        int msg = -1;

        if (awtmsg == AdjustmentEvent.UNIT_INCREMENT) {
            msg = e.ctl.SbOneLineDownMsg;
        } else if (awtmsg == AdjustmentEvent.UNIT_DECREMENT) {
            msg = e.ctl.SbOneLineUpMsg;
        } else if (awtmsg == AdjustmentEvent.BLOCK_INCREMENT) {
            msg = e.ctl.SbPageDownMsg;
        } else if (awtmsg == AdjustmentEvent.BLOCK_DECREMENT) {
            msg = e.ctl.SbPageUpMsg;
        } else if (awtmsg == AdjustmentEvent.TRACK) {
            
            // Page size that separates a page jump from a free drag, read from the editor's stored
            // thumb size for this bar's orientation.
            int ThumbSize = vertical ? e.VerThumbSize : e.HorThumbSize;

            // A drag is reported by how far the value moved since the last event. Reaching 0 is
            // top, one unit is a line, a thumb size is a page and any other move is a thumb
            // position; an unchanged value sends nothing.
            if (value == 0) {
                // far top
                msg = e.ctl.SbTopMsg;
            } else if (value == PrevThumbPos + 1) {
                msg = e.ctl.SbOneLineDownMsg;
            } else if (value == PrevThumbPos - 1) {
                msg = e.ctl.SbOneLineUpMsg;
            } else if (value == PrevThumbPos + ThumbSize) {
                msg = e.ctl.SbPageDownMsg;
            } else if (value == PrevThumbPos - ThumbSize) {
                msg = e.ctl.SbPageUpMsg;
            } else if (value != PrevThumbPos) {
                msg = vertical ? e.ctl.SbVerThumbPosMsg : e.ctl.SbHorThumbPosMsg;
            }
        }

        // Updated before the early return, so unmapped or ignored events still move the baseline
        // for the next drag comparison.
        PrevThumbPos = value;
        if (msg == -1 || e.IgnoreScrollBarEvent) {
            return;
        }

        // The value goes in the high 16 bits and the message code in the low bits; for example,
        // value 5 with code 2 gives 5<<16 + 2 = 327682.
        int WParam = (value << 16) + msg;
        boolean ev = e.DoEvent(vertical ? e.ctl.WM_VSCROLL_ : e.ctl.WM_HSCROLL_, WParam, null);
        // If the handler returns false, PostProcess and the saved thumb position are both skipped.
        if (!ev) {
            return;
        }
        e.PostProcess();

        // This applies only while bit 0x200 of TerFlags2 is clear. The saved word uses the same
        // layout as WParam, but with SB_THUMBPOSITION_ in the low bits.
        if (msg == e.ctl.SbVerThumbPosMsg && (e.TerFlags2 & 0x200) == 0) {
            if (vertical) {
                e.VerThumbPosWParam = (value << 16) + e.ctl.SB_THUMBPOSITION_;
            } else {
                e.HorThumbPosWParam = (value << 16) + e.ctl.SB_THUMBPOSITION_;
            }
        }
    }
}
