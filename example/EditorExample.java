import javax.swing.JFrame;

/**
 * Shows the editor control in a window.
 */
public class EditorExample {

    public static void main(String[] args) {
        JFrame frame = new JFrame("Editor example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new tej.Tej(frame));
        frame.setSize(500, 300);
        frame.setVisible(true);
    }
}
