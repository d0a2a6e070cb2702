import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Starts the MIDlet in MicroEmulator's headless mode, once per JVM, and presses its keys as a
 * phone does, on the emulator's event thread.
 */
class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /** Menu items of the action menu, counted from "Ответить". */
    static final int CALL = 0, RAISE = 1, ALL_IN = 2, FOLD = 3;
    static MainCanvas canvas;
    static Display display;

    /** Starts the MIDlet (splash included) and returns its canvas. */
    static synchronized MainCanvas start() {
        if (canvas == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[]{"--appclassloader", "system", "main"});
            display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
            canvas = (MainCanvas) display.getCurrent();
        }
        return canvas;
    }

    /** Runs r on the event thread and waits for it. */
    static void onEventThread(final Runnable r) {
        final CountDownLatch done = new CountDownLatch(1);
        display.callSerially(new Runnable() {
            public void run() {
                r.run();
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("the event thread hangs");
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses each key in turn and waits for the paints that each asks for, chained ones too. */
    static void press(int... codes) {
        for (final int code : codes) {
            onEventThread(new Runnable() {
                public void run() {
                    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
                }
            });
            settle();
        }
    }

    /** Asks for a paint, as the emulator does after a change, and waits for it. */
    static void repaint() {
        onEventThread(new Runnable() {
            public void run() {
                canvas.repaint();
            }
        });
        settle();
    }

    /** Waits until the paints that are asked for, and those they ask for in turn, have run. */
    static void settle() {
        String now = state(), was;
        do {
            was = now;
            canvas.serviceRepaints();
            now = state();
        } while (!now.equals(was));
    }

    private static String state() {
        final String[] s = new String[1];
        onEventThread(new Runnable() {
            public void run() {
                MainCanvas c = canvas;
                s[0] = c.etap + " " + c.preetap + " " + c.nowuser + " " + c.bank + " " + c.showmenu + " "
                        + c.blockkeys + " " + c.tablecards + " " + Arrays.deepToString(c.users);
            }
        });
        return s[0];
    }

    /** From the main menu or play: a new game with these settings, its first hand dealt. */
    static void newGame(int ai, int chips, int blind) {
        start();
        if (canvas.blockkeys || canvas.etap == 4) {
            press(RIGHT_SOFT);
        }
        if (canvas.etap == 1) {
            while (canvas.menuitem != 0) {
                press(UP);
            }
            press(FIRE);
        }
        while (canvas.nowsetpos != 0) {
            press(UP);
        }
        while (canvas.setvalues[0] != ai) {
            press(canvas.setvalues[0] < ai ? RIGHT : LEFT);
        }
        press(DOWN);
        while (canvas.setvalues[1] != chips) {
            press(canvas.setvalues[1] < chips ? RIGHT : LEFT);
        }
        press(DOWN);
        while (canvas.setvalues[2] != blind) {
            press(canvas.setvalues[2] < blind ? RIGHT : LEFT);
        }
        press(DOWN, FIRE);
    }

    /** The seats to act, one after another, take item from the action menu. */
    static void act(int item, int times) {
        for (int i = 0; i < times; i++) {
            act(item);
        }
    }

    /** The seat to act opens the action menu, if it is closed, and takes item. */
    static void act(int item) {
        if (canvas.showmenu == 0) {
            press(LEFT_SOFT);
        }
        while (canvas.nowmenuitem != item) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** The colour of one pixel on the phone's screen. */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        Image screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
