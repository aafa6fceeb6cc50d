package tej;

import java.awt.Window;

/**
 * Helpers for the editor's dialogs.
 */
class CMisc {

    Tej e;

    CMisc(Tej pe) {
        e = pe;
    }

    /**
     * Centres the dialog over e.DlgParentFrame, or over the screen when there is none.
     */
    void CenterDlgBox(Window dlg) {
        dlg.setLocationRelativeTo(e.DlgParentFrame);
    }
}
