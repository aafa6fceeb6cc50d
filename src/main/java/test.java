/*
 * A standalone demo that places a JScrollBar at a fixed spot in a null-layout panel inside a frame
 * and prints each adjustment value to standard output.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

public class test {

    public static void main(String[] args) {
        AdjustmentListener adjustmentListener = new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                System.out.println("Adjusted: " + e.getValue());
            }
        };
        // Scrollbar.VERTICAL has the same value as the Adjustable constant JScrollBar expects.
        // With a range of 0 to 100 and a visible amount of 20, the value runs from 0 to 80.
        JScrollBar jscrollbar = new JScrollBar(Scrollbar.VERTICAL, 0, 20, 0, 100);
        jscrollbar.addAdjustmentListener(adjustmentListener);
        MyFrame jframe = new MyFrame("test");
        jframe.setLayout(new BorderLayout());

        Panel container = new Panel();
        container.setBackground(Color.BLUE);
        // With a null layout, the setLocation and setSize calls below are honoured as given.
        container.setLayout(null);
        container.setSize(350, 350);

        int verticalBarWidth = 15;
        // 350 − 50 gives a bar 300 pixels high, computed from the size set just above.
        int verticalBarHeight = container.getHeight()-50;
        // 350 − 15 = 335 puts the bar flush against the right edge of the panel as sized here; the
        // frame's layout then stretches the panel, and the bar stays where it is.
        int verticalBarX = container.getWidth() - verticalBarWidth;
        jscrollbar.setLayout(null);
        jscrollbar.setLocation(verticalBarX, 0);
        jscrollbar.setSize(verticalBarWidth, verticalBarHeight);
        container.add(jscrollbar);
        jframe.add(container, BorderLayout.CENTER);
        // The button fills the frame's bottom edge.
        jframe.add(new Button(), BorderLayout.SOUTH);
        jframe.setSize(400, 400);
        jframe.setVisible(true);
    }
}
