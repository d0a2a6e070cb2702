/*
 * MIDlet entry point that builds a MainCanvas on the device display and starts it when the
 * platform calls startApp; exitapp drops the canvas and reports the MIDlet as ended.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class main extends MIDlet {
    private MainCanvas myCanvas;
    
    public main() {

            try{
            // Any exception here is swallowed, leaving myCanvas null.
            myCanvas = new MainCanvas(Display.getDisplay(this), this);
            }catch(Exception E){
                
            }
    }

    public void startApp() throws MIDletStateChangeException {
        // The null check covers a failed constructor or an earlier destroyApp.
        if(myCanvas!=null)
        myCanvas.start();
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        myCanvas =null;
    }

    public void pauseApp() {
    }

    public void exitapp() throws MIDletStateChangeException{
    // notifyDestroyed does not call destroyApp itself, so cleanup runs here first.
    destroyApp(false);
    this.notifyDestroyed();
    }
}
