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
        // In the first three hands, a deck drawn from a Random reseeded with the clock for each
        // card deals a neighbour (suit and rank each within one) of the card before far more
        // often than the 8 in 51 of a shuffled deck.
        int near = 0;
        for (int hand = 0; hand < 30 && (hand < 3 || suits.size() < 4 || ranks.size() < 13); hand++) {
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
            for (int k = 1; k < 12 && hand < 3; k++) {
                long[] seat = c.users[k / 2], before = c.users[(k - 1) / 2];
                long suit = Math.abs(seat[1 + 2 * (k % 2)] - before[1 + 2 * ((k - 1) % 2)]);
                long rank = Math.abs(seat[2 + 2 * (k % 2)] - before[2 + 2 * ((k - 1) % 2)]);
                near += (suit <= 1 || suit == 3) && (rank <= 1 || rank == 12) ? 1 : 0;
            }
        }
        assertTrue(near < 15);
        assertEquals(4, suits.size());
        assertEquals(13, ranks.size());
    }

    @Test
    public void blindsAndTurnPassSeatsLeftWithNoChips() {
        final MainCanvas c = Phone.start();
        Phone.newGame(0, 1000, 10);
        Phone.act(Phone.FOLD, 4);
        Phone.act(Phone.CALL);
        // Seats 2 and 3 have no chips left when the hand ends.
        Phone.onEventThread(new Runnable() {
            public void run() {
                c.users[2][5] = 0;
                c.users[3][5] = 0;
            }
        });
        Phone.act(Phone.FOLD);
        Phone.press(Phone.FIRE);
        // The dealer moves on to seat 1: seat 4 posts the big blind, seat 5 the small one, and
        // seat 0 acts first.
        assertEquals(20, c.users[4][6]);
        assertEquals(10, c.users[5][6]);
        assertEquals(0, c.nowuser);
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
