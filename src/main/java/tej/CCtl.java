package tej;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Scroll codes and messages, numbered as Windows numbers them, and the date string.
 */
class CCtl {

    final int SbOneLineUpMsg = 0;
    final int SbOneLineDownMsg = 1;
    final int SbPageUpMsg = 2;
    final int SbPageDownMsg = 3;
    final int SB_THUMBPOSITION_ = 4;
    // thumb tracking: one code for both bars
    final int SbVerThumbPosMsg = 5;
    final int SbHorThumbPosMsg = 5;
    final int SbTopMsg = 6;
    final int WM_HSCROLL_ = 0x114;
    final int WM_VSCROLL_ = 0x115;

    /**
     * Returns the current date and time in the SimpleDateFormat pattern format.
     */
    String GetDateString(String format, int DateType) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
