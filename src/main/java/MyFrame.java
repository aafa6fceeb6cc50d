import javax.swing.JFrame;

/**
 * The test program's window, titled by its argument; closing it ends the program.
 */
public class MyFrame extends JFrame {

    public MyFrame(String title) {
        super(title);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
}
