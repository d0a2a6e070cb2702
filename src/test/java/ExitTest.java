import static org.junit.Assert.assertNull;

import javax.microedition.midlet.MIDlet;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** "Выход" ends the MIDlet. It takes the canvas away, so it has a JVM of its own. */
public class ExitTest {
    @Test
    public void exitEndsTheMidlet() throws InterruptedException {
        Phone.start();
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Phone.press(Phone.DOWN);
        Phone.onEventThread(new Runnable() {
            public void run() {
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Phone.FIRE);
            }
        });
        for (int i = 0; i < 250 && MIDletBridge.getMIDletContext(midlet) != null; i++) {
            Thread.sleep(20);
        }
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
