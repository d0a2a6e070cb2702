/*
 * Checks that seats the settings give to the program act on their own until a person's seat is to
 * act, and that a table of program seats plays hand after hand until the right soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The last N seats, N from the settings, are played by the program. */
public class AiTest {
    @Test
    public void aiSeatsCallUntilASeatHeldByAPersonIsToAct() {
        MainCanvas c = Phone.start();
        Phone.newGame(5, 1000, 10);
        assertEquals(0, c.nowuser);
        // After the blinds at seats 1 and 2, program seats 3 to 5 each called the big blind of 20,
        // so the turn stops at seat 0.
        for (int seat = 3; seat <= 5; seat++) {
            assertEquals(20, c.users[seat][6]);
        }
    }

    @Test
    public void sixAiSeatsPlayHandAfterHandOnFiveAloneUntilTheRightSoftKey() {
        MainCanvas c = Phone.start();
        Phone.newGame(6, 1000, 10);
        for (int hand = 0; hand < 3; hand++) {
            assertTrue(c.blockkeys);
            assertEquals(5, c.tablecards);
            long chips = 0;
            for (long[] seat : c.users) {
                chips += seat[5];
            }
            // Six seats of 1000 each: the chips only move between seats from hand to hand.
            assertEquals(6000, chips);
            Phone.press('5');
        }
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, c.etap);
    }
}
