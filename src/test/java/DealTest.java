import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** A new hand: the cards out of the whole deck, the blinds and the bank. */
public class DealTest {
    @Test
    public void wholeDeckIsDealtAndNoCardTwiceInAHand() {
        MainCanvas c = Phone.start();
        Phone.newGame(0, 1000, 10);
        Set<Long> suits = new HashSet<Long>(), ranks = new HashSet<Long>();
        for (int hand = 0; hand < 30 && (suits.size() < 4 || ranks.size() < 13); hand++) {
            if (hand > 0) {
                Phone.press(Phone.RIGHT_SOFT, Phone.FIRE, Phone.FIRE);
            }
            Set<Long> cards = new HashSet<Long>();
            for (long[] seat : c.users) {
                assertTrue(cards.add(seat[1] * 13 + seat[2]));
                assertTrue(cards.add(seat[3] * 13 + seat[4]));
                suits.add(seat[1]);
                suits.add(seat[3]);
                ranks.add(seat[2]);
                ranks.add(seat[4]);
            }
            assertEquals(20, c.users[1][6]);
            assertEquals(10, c.users[2][6]);
            assertEquals(30, c.bank);
            assertEquals(3, c.nowuser);
        }
        assertEquals(4, suits.size());
        assertEquals(13, ranks.size());
    }

    @Test
    public void blindTakesNoMoreThanTheSeatHolds() {
        final MainCanvas c = Phone.start();
        Phone.newGame(0, 1000, 10);
        Phone.act(Phone.FOLD, 5);
        // The next hand's big blind is seat 2, the small one seat 3.
        Phone.onEventThread(new Runnable() {
            public void run() {
                c.users[2][5] = 5;
            }
        });
        Phone.press(Phone.FIRE);
        assertEquals(5, c.users[2][6]);
        assertEquals(0, c.users[2][5]);
        assertEquals(15, c.bank);
    }
}
