/*
 * Walks the splash, the two-item main menu, the settings screen and play through key presses,
 * digit keys included. All tests share one canvas, because Phone starts the MIDlet once per JVM,
 * so each test first gets to a known screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Splash, main menu, settings, the own-cards view and the way back to the menu. */
public class MenuTest {
    static MainCanvas c;
    static long splashMillis;
    static int etapAfterSplash;

    @BeforeClass
    public static void start() {
        long t = System.currentTimeMillis();
        c = Phone.start();
        // Phone.start returns after the splash, so this time covers it.
        splashMillis = System.currentTimeMillis() - t;
        etapAfterSplash = c.etap;
    }

    /** Leaves whatever screen the last test was on for the main menu, "Новая игра" selected. */
    static void toMenu() {
        Phone.newGame(0, 1000, 10);
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void splashStaysTwoSecondsThenMainMenu() {
        assertTrue(splashMillis >= 2000);
        assertEquals(1, etapAfterSplash);
    }

    @Test
    public void mainMenuMovesAndOpensSettings() {
        toMenu();
        // Two items, so a DOWN from item 1 wraps back to 0.
        Phone.press(Phone.DOWN);
        assertEquals(1, c.menuitem);
        Phone.press(Phone.DOWN);
        assertEquals(0, c.menuitem);
        Phone.press(Phone.UP);
        assertEquals(1, c.menuitem);
        Phone.press(Phone.UP, Phone.FIRE);
        assertEquals(2, c.etap);
    }

    @Test
    public void settingsKeepTheirRangesAndStartTheGame() {
        toMenu();
        Phone.press(Phone.FIRE);
        // Positions 0 to 2 hold the three values and 3 starts the game, so an UP from 0 wraps to
        // 3.
        while (c.nowsetpos != 0) {
            Phone.press(Phone.UP);
        }
        Phone.press(Phone.UP);
        assertEquals(3, c.nowsetpos);
        Phone.press(Phone.DOWN);
        // AI seats, chips and blind, each kept within [low, high]. Twelve presses are more than
        // any range has steps (chips has nine), so each run stops at the bound.
        int[] low = {0, 1000, 10}, high = {6, 10000, 50}, step = {1, 1000, 10};
        for (int item = 0; item < 3; item++) {
            for (int i = 0; i < 12; i++) {
                Phone.press(Phone.LEFT);
            }
            assertEquals(low[item], c.setvalues[item]);
            Phone.press(Phone.RIGHT);
            assertEquals(low[item] + step[item], c.setvalues[item]);
            for (int i = 0; i < 12; i++) {
                Phone.press(Phone.RIGHT);
            }
            assertEquals(high[item], c.setvalues[item]);
            Phone.press(Phone.DOWN);
        }
        // From the start item: UP to the blind, 50 down to 20; UP to the chips, 10000 down to
        // 8000; UP to the AI seats, 6 down to 0.
        Phone.press(Phone.UP, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.UP, Phone.LEFT, Phone.LEFT, Phone.UP);
        for (int i = 0; i < 6; i++) {
            Phone.press(Phone.LEFT);
        }
        Phone.press(Phone.UP, Phone.FIRE);
        assertEquals(4, c.etap);
        assertEquals(20, c.users[2][6]);
        // The big blind is twice the blind setting: 2 × 20 = 40, while the small blind is 20.
        assertEquals(40, c.users[1][6]);
        assertEquals(8000, c.users[0][5]);
        assertEquals(8000 - 40, c.users[1][5]);
    }

    @Test
    public void digitsDoWhatArrowsAndFireDo() {
        toMenu();
        Phone.press('8');
        assertEquals(1, c.menuitem);
        // '8' moves down, '2' moves up and '5' confirms, like FIRE; '4' and '6' act as LEFT and
        // RIGHT below.
        Phone.press('2', '5');
        assertEquals(2, c.etap);
        while (c.nowsetpos != 1) {
            Phone.press('8');
        }
        for (int i = 0; i < 10; i++) {
            Phone.press('4');
        }
        Phone.press('6');
        // Ten LEFTs bring the chips to 1000, and one RIGHT takes them to 2000.
        assertEquals(2000, c.setvalues[1]);
        Phone.press('8', '8', '5');
        assertEquals(4, c.etap);
        Phone.press('5');
        assertTrue(c.showmycards);
    }

    @Test
    public void selectShowsAndHidesOwnCards() {
        Phone.newGame(0, 1000, 10);
        Phone.press(Phone.FIRE);
        assertTrue(c.showmycards);
        Phone.press(Phone.FIRE);
        assertFalse(c.showmycards);
    }

    @Test
    public void rightSoftKeyLeavesPlayForTheMenu() {
        toMenu();
        assertEquals(1, c.etap);
    }
}
