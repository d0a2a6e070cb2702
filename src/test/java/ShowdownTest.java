import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The showdown with cards that the test sets: the paint settles a bank of 600 among the seats
 * that did not fold, each holding 1000 before. A card is {rank, suit}, rank 2..14 (14 the ace).
 */
public class ShowdownTest {
    MainCanvas c;

    @Before
    public void newGame() {
        c = Phone.start();
        Phone.newGame(0, 1000, 10);
    }

    /** hands[seat] holds two cards, or is null for a seat that folded; folded holds its cards. */
    void showdown(final int[][][] hands, final int[][] board, final int[][] folded) {
        if (c.blockkeys) {
            Phone.press(Phone.FIRE);
        }
        Phone.onEventThread(new Runnable() {
            public void run() {
                for (int seat = 0; seat < 6; seat++) {
                    int[][] hand = hands[seat] != null ? hands[seat] : folded;
                    c.users[seat][5] = 1000;
                    c.users[seat][6] = 0;
                    c.users[seat][7] = hands[seat] == null ? 1 : 0;
                    if (hand != null) {
                        c.users[seat][1] = hand[0][1];
                        c.users[seat][2] = hand[0][0] - 2;
                        c.users[seat][3] = hand[1][1];
                        c.users[seat][4] = hand[1][0] - 2;
                    }
                }
                for (int i = 0; i < 5; i++) {
                    c.table[0][i] = board[i][1];
                    c.table[1][i] = board[i][0] - 2;
                }
                c.tablecards = 5;
                c.bank = 600;
                c.preetap = 8;
            }
        });
        Phone.repaint();
    }

    /** Seat 0 holds the winning hand, seat 3 the losing one, seat 1 folded holding folded. */
    void seatZeroWins(int[][] winner, int[][] loser, int[][] board, int[][] folded, String combination) {
        showdown(new int[][][] {winner, null, null, loser, null, null}, board, folded);
        assertEquals(1600, c.users[0][5]);
        assertEquals(1000, c.users[3][5]);
        assertEquals(combination, c.winnertext);
    }

    @Test
    public void bestHandAmongTheSeatsStillInTakesTheBank() {
        // A full house over a straight; the folded seat's four of a kind counts for nothing.
        seatZeroWins(new int[][] {{9, 1}, {9, 3}}, new int[][] {{10, 1}, {6, 2}},
                new int[][] {{9, 0}, {8, 1}, {7, 3}, {2, 2}, {2, 0}}, new int[][] {{2, 3}, {2, 1}}, "Фулл-хауз");
        // A flush of six cards over a straight.
        seatZeroWins(new int[][] {{3, 1}, {4, 1}}, new int[][] {{10, 2}, {12, 3}},
                new int[][] {{2, 1}, {5, 1}, {9, 1}, {11, 1}, {13, 0}}, null, "Флеш");
        // A straight flush over four of a kind.
        seatZeroWins(new int[][] {{8, 2}, {9, 2}}, new int[][] {{13, 0}, {13, 2}},
                new int[][] {{5, 2}, {6, 2}, {7, 2}, {13, 3}, {13, 1}}, null, "Стрит флеш");
        // A royal flush over a straight flush.
        seatZeroWins(new int[][] {{14, 2}, {13, 2}}, new int[][] {{8, 2}, {3, 1}},
                new int[][] {{9, 2}, {10, 2}, {11, 2}, {12, 2}, {2, 3}}, null, "Флеш рояль");
        // Three of a kind with two pairs is a full house, over a flush.
        seatZeroWins(new int[][] {{5, 3}, {2, 0}}, new int[][] {{7, 1}, {11, 1}},
                new int[][] {{5, 1}, {5, 2}, {9, 1}, {9, 2}, {2, 1}}, null, "Фулл-хауз");
        // A pair over high card.
        seatZeroWins(new int[][] {{3, 1}, {3, 3}}, new int[][] {{14, 1}, {12, 3}},
                new int[][] {{2, 0}, {6, 1}, {9, 3}, {11, 2}, {13, 0}}, null, "Пара");
        // Three pairs are two pairs; between two pairs the higher hole card decides.
        seatZeroWins(new int[][] {{13, 1}, {3, 3}}, new int[][] {{12, 2}, {11, 3}},
                new int[][] {{4, 0}, {4, 1}, {9, 3}, {9, 2}, {13, 0}}, null, "Две пары");
    }

    @Test
    public void tieSplitsTheBankAndTheResultStaysUntilAKey() {
        showdown(new int[][][] {null, {{2, 1}, {3, 3}}, null, null, {{2, 2}, {3, 0}}, null},
                new int[][] {{14, 0}, {13, 0}, {12, 3}, {11, 2}, {10, 1}}, null);
        assertEquals(1300, c.users[1][5]);
        assertEquals(1300, c.users[4][5]);
        assertTrue(c.blockkeys);
        assertEquals(0, c.bank);
        assertEquals(MainCanvas.BLACK, Phone.pixel(c.getWidth() - 1, c.getHeight() / 2));
        Phone.press(Phone.FIRE);
        assertEquals(30, c.bank);
        assertEquals(MainCanvas.TABLEBG, Phone.pixel(c.getWidth() / 2, c.getHeight() / 2 - 30));
    }
}
