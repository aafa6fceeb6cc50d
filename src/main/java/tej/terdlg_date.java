/*
 * A modal dialog that lists the current date/time rendered in each of the editor's date formats
 * and lets the user pick one. The editor constructor marks the result as cancelled up front, then
 * builds, fills and centres the list and wires OK and Cancel. Only OK, or a double click on a row,
 * clears DlgCancel and stores the chosen format's field text in DlgText1, so a caller reads those
 * two fields once the dialog is hidden. The second constructor and main build only the bare form
 * with its fixed items.
 */
package tej;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.border.BevelBorder;

public class terdlg_date extends JDialog {

    /**
     * Editor that supplies the parent frame and the date strings, and that receives the result
     * fields.
     */
    Tej e;
    CCtl ctl;
    boolean metric;

    /**
     * Creates new form terdlg_date
     */
    public terdlg_date(Tej pe) {
        // Modal, so a caller of setVisible(true) waits until the dialog is hidden.
        super(pe.DlgParentFrame, true);
        e = pe;
        ctl = e.ctl;
        // Set first so that every way out other than OK leaves the result marked as cancelled.
        e.DlgCancel = true;

        setTitle("Insert Current Date/Time");
        initComponents();
        // Pressing Enter triggers OK through the default button.
        getRootPane().setDefaultButton(OK);
        // Must follow initComponents, which creates the list that OnLoad refills. The button
        // listeners are attached only after it.
        OnLoad();
        OK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ar) {
                OK_Click(ar);
            }
        });

        Cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ar) {
                Cancel_Click(ar);
            }
        });
    }

    /**
     * This constructor skips OnLoad and the listeners, so the list keeps its five fixed entries
     * and the buttons do nothing; main uses it.
     */
    public terdlg_date(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Initializes the form components and layout.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        OK = new JButton();
        Cancel = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        box = new JList<>();

        OK.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        OK.setText("OK");

        Cancel.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        Cancel.setText("Cancel");

        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        box.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        // When the editor constructor is used, OnLoad's setListData replaces this model.
        box.setModel(new AbstractListModel() {
            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            @Override
            public int getSize() {
                return strings.length;
            }

            @Override
            public Object getElementAt(int i) {
                return strings[i];
            }

        });
        box.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                boxMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(box);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane's width is fixed at 194 pixels, while its height starts at 182 and can
        // grow.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                        .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the button row is right-aligned and the panel left-aligned. The vertical
        // group below stacks the panel above the buttons.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(72, Short.MAX_VALUE)
                        .addComponent(OK, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(Cancel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                        .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(Cancel)
                        .addComponent(OK))
                        .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layout.
        pack();
    }

    private void boxMouseClicked(java.awt.event.MouseEvent evt) {

        // Single clicks only select a row; a click count above one confirms it as OK would.
        if ( evt.getClickCount() > 1 )
            box_DoubleClick ();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(terdlg_date.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(terdlg_date.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(terdlg_date.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(terdlg_date.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The new JFrame is only a parent and is never shown.
                terdlg_date dialog = new terdlg_date(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing exits the JVM, since nothing else keeps this run alive.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private JButton Cancel;
    private JButton OK;
    private JList box;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;

    /**
     * Builds one row per format index 0..TotalDateFmts-1 in order, so row i matches
     * DateFieldText[i]. It selects row 0 so that OK works at once. With zero formats, index 0 is
     * out of range and no row is selected, so OK does nothing until Cancel.
     */
    private void OnLoad() {
        e.misc. CenterDlgBox ( this );

        Vector v = new Vector();
        for (int i = 0; i < CTc.TotalDateFmts; i++) {
            v.add(ctl.GetDateString(CTc.DateFieldText[i], -2));
        }
        box.setListData(v);
        box.setSelectedIndex(0);
    }

    private void OK_Click(ActionEvent aer) {
        // A control-click can clear the selection; OK then waits for a row to be chosen.
        if (box.getSelectedIndex() < 0) {
            return;
        }
        // Stores the format's field text, not the displayed date string.
        e.DlgText1 = CTc.DateFieldText[box.getSelectedIndex()];
        e.DlgCancel = false;
        // Hiding ends the modal wait; the dialog is not disposed here.
        this.hide();
    }

    private void Cancel_Click(ActionEvent aer) {
        // DlgCancel keeps the true value set by the constructor.
        this.hide();
    }

    private void box_DoubleClick() {
        // OK_Click ignores its argument, so a bare event with id 0 is enough.
        ActionEvent aer = new ActionEvent(this, 0, "");
        OK_Click(aer);
    }
}
