/*
 * Plays a game down to two seats and through their last hand, then checks the winner's message,
 * the way back to the main menu, and the blinds of the next game. The seats, chips and turn order
 * are set directly on the event thread between key presses. The [7] flag is set on the seats that
 * have gone out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The last hand of a game, the winner's message, and the next game. */
public class GameEndTest {
    @Test
    public void seatThatTakesAllChipsIsNamedThenTheMenuAndANewGame() {
        final MainCanvas c = Phone.start();
        Phone.newGame(0, 1000, 10);
        Phone.act(Phone.FOLD, 5);
        // Two seats are left: seat 3 acts first and seat 4 posts the big blind.
        Phone.onEventThread(new Runnable() {
            public void run() {
                for (int seat = 0; seat < 6; seat++) {
                    c.users[seat][5] = seat == 3 ? 1000 : seat == 4 ? 500 : 0;
                    c.users[seat][7] = seat == 3 || seat == 4 ? 0 : 1;
                }
                c.dealer = 3;
                c.nextuser = 4;
                c.nextnextuser = -1;
                c.firstuser = 3;
                c.lastuser = 4;
                c.nowuser = 3;
            }
        });
        Phone.press(Phone.FIRE);
        // Seat 4 posted the big blind of 20 out of its 500, leaving it 480.
        assertEquals(20, c.bank);
        Phone.act(Phone.ALL_IN);
        // Seat 3 holds two aces, seat 4 seven and two, on a board that helps neither.
        Phone.onEventThread(new Runnable() {
            public void run() {
                long[][] hole = {{0, 12, 1, 12}, {2, 5, 3, 0}};
                System.arraycopy(hole[0], 0, c.users[3], 1, 4);
                System.arraycopy(hole[1], 0, c.users[4], 1, 4);
                // Board row 0 holds suits and row 1 holds ranks less 2, the same layout as the
                // seats' cards.
                c.table = new int[][] {{0, 1, 2, 3, 0}, {1, 4, 7, 9, 11}};
                c.tablecards = 5;
            }
        });
        Phone.act(Phone.ALL_IN);
        assertEquals(0, c.users[4][5]);
        // Seat 3 takes the bank: its 1000 plus seat 4's 480 plus the blind of 20 makes 1500.
        assertEquals(1500, c.users[3][5]);
        Phone.press(Phone.FIRE);
        assertTrue(c.blockkeys);
        assertEquals(4, c.getLastUser());
        boolean white = false;
        // Looks in the top 25 rows for a white pixel, which shows that the message was drawn.
        for (int x = 5; x < c.getWidth() && !white; x++) {
            for (int y = 0; y < 25; y++) {
                white |= Phone.pixel(x, y) == MainCanvas.WHITE;
            }
        }
        assertTrue(white);
        Phone.press(Phone.FIRE);
        assertEquals(1, c.etap);
        assertFalse(c.blockkeys);
        // The first hand of the new game posts its blinds at seats 1 and 2 again.
        Phone.newGame(0, 1000, 10);
        assertEquals(20, c.users[1][6]);
        assertEquals(10, c.users[2][6]);
    }
}
