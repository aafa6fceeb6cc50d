package tej;

import java.awt.image.BufferedImage;

/**
 * Types and tables shared by the editor's classes.
 */
class CTc {

    /**
     * RTF reading state; empty, since CXml only names it as a parameter type.
     */
    static class ClsRtf {
    }

    /**
     * A toolbar entry: the command its button runs and the images it shows.
     */
    static class ClsTlb {
        int CmdId;
        BufferedImage image;
        BufferedImage CurImage;   // shown while the mouse is not over the button
    }

    /**
     * The date and time formats offered by terdlg_date, as SimpleDateFormat patterns.
     */
    static final String[] DateFieldText = {
        "M/d/yyyy",
        "MM/dd/yy",
        "dd.MM.yyyy",
        "yyyy-MM-dd",
        "MMMM d, yyyy",
        "EEEE, MMMM d, yyyy",
        "h:mm a",
        "HH:mm:ss",
    };
    static final int TotalDateFmts = DateFieldText.length;
}
