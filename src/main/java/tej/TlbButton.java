/*
 * A toolbar button bound to one toolbar entry. An action on it runs the entry's command on the
 * editor and then moves keyboard focus. Command 837 is driven by mouse clicks instead: a single
 * click runs it, and a double click sets PaintMultiple when PaintFontId is not negative. Hovering
 * replaces the icon with a copy of the entry's image that has a dark top/left edge and a white
 * bottom/right edge; leaving restores CurImage.
 */
package tej;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class TlbButton extends JButton implements ActionListener,MouseListener {

	Tej e;
	public CTc.ClsTlb pTlb;
	Insets inset = new Insets ( 0,0,0,0 );
	
	TlbButton (Tej pe,CTc.ClsTlb ppTlb) {
            e = pe;
            pTlb = ppTlb;
            addActionListener (this);
            addMouseListener(this);
	}
	
	@Override
  public void update (Graphics g) {
        paint (g);
    }

    @Override
    public void paint (Graphics g) {
		super.paint (g);
    }
      

    @Override
	public void actionPerformed(ActionEvent ar) {
        // Command 837 is skipped here because mouseClicked runs it; handling it in both places
        // would run it twice for one click.
        if(pTlb.CmdId == 837){
            return;
        }
		e.TerCommand (pTlb.CmdId);

        // After command 627, focus goes to FocusCtl when bit 0x400 of TerFlags3 is set or the form
        // is protected. Otherwise the editor takes focus back from the button, except while
        // InFocusEvent is set.
        if ( pTlb.CmdId == 627 && ( (e.TerFlags3 & 0x400) != 0 || e.ProtectForm ) && e.FocusCtl != null ) {
    	    e.FocusCtl.requestFocus (); 
        }
        else if ( ! e.InFocusEvent ) {
        	e.requestFocus ();
        }
	}
    
    @Override
	public String toString () {
        return "TlbButton";
    }

    @Override
    public void mouseClicked(MouseEvent ar) {
        if(pTlb.CmdId != 837){
            return;
        }        
        // A double click first arrives with count 1, so the command runs once before the count-2
        // event sets PaintMultiple.
        if(ar.getClickCount() == 1){
            e.PaintMultiple = false;
            e.TerCommand (pTlb.CmdId);
        } else if(e.PaintFontId >= 0){
            e.PaintMultiple = true;
        }
    }

    @Override
    public void mousePressed(MouseEvent ar) {
        
    }

    @Override
    public void mouseReleased(MouseEvent ar) {
        
    }

    @Override
    public void mouseEntered(MouseEvent ar) {
        if(pTlb.image != null){
            int width = pTlb.image.getWidth(); 
            int height = pTlb.image.getHeight();
            // A fresh copy is built on every entry, so the entry's own image is never altered.
            // TYPE_INT_BGR has no alpha channel, so any transparency in the source is lost in the
            // copy.
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);
            // dark top/left edge, white bottom/right edge
            for(int x = 0 ; x < width ; x++){
                for(int y = 0 ; y < height ; y++){
                    int rgb;
                    // For a 16×16 image, pixels at x=0 or y=0 become black and pixels at x=15 or
                    // y=15 become white. Corner (0,15) is black because the first test wins.
                    if(x == 0 || y == 0){
                        rgb = 0;
                    } else if(x == width -1 || y == height -1){
                        rgb = 0xffffff;
                    } else{
                        rgb =  pTlb.image.getRGB(x, y);
                    }
                    img.setRGB(x, y, rgb);
                }
            }            
            setIcon(new ImageIcon(img));
        }
    }

    @Override
    public void mouseExited(MouseEvent ar) {
        // Restores CurImage, not image. If CurImage is null, the hover icon stays in place.
        if(pTlb.CurImage != null){
            setIcon(new ImageIcon(pTlb.CurImage));
        }
    }
}
