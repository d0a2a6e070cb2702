/*
 * Drives one betting round with six seats of 1000 chips and a blind of 10 through the action menu,
 * using Phone to press keys and waiting for the paints after each. Each test starts a fresh game.
 * Seats act in the order 3, 4, 5, 0, 1, 2, and the bank opens at 30 from the two blinds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * A betting round through the action menu: seat 3 acts first, seat 1 posted the big blind (20)
 * and seat 2, the last to act, the small one (10).
 */
public class BettingTest {
    MainCanvas c;

    @Before
    public void newGame() {
        c = Phone.start();
        Phone.newGame(0, 1000, 10);
    }

    /**
     * Writes the seat's chips on the emulator's event thread, where key handling also runs, and
     * returns only once the write is done.
     */
    void setChips(final int seat, final long chips) {
        Phone.onEventThread(new Runnable() {
            public void run() {
                c.users[seat][5] = chips;
            }
        });
    }

    @Test
    public void actionMenuOpensChoosesAndCloses() {
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(1, c.showmenu);
        int item = c.nowmenuitem;
        Phone.press(Phone.DOWN);
        // The four-item menu wraps, so from item 3 a DOWN lands on 0.
        assertEquals((item + 1) % 4, c.nowmenuitem);
        Phone.press(Phone.UP, Phone.UP);
        assertEquals((item + 3) % 4, c.nowmenuitem);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, c.showmenu);
    }

    @Test
    public void callPaysTheDifferenceToTheTopBet() {
        Phone.act(Phone.CALL);
        // Seat 3 owed the whole top bet of 20: 1000 - 20 = 980, and the bank grows from 30 to 50.
        assertEquals(980, c.users[3][5]);
        assertEquals(20, c.users[3][6]);
        assertEquals(50, c.bank);
        assertEquals(4, c.nowuser);
    }

    @Test
    public void callWithoutEnoughChipsDoesNothingAndKeysStillWork() {
        // Five chips cannot cover the 20 a call needs.
        setChips(3, 5);
        Phone.act(Phone.CALL);
        assertEquals(3, c.nowuser);
        assertEquals(5, c.users[3][5]);
        assertFalse(c.blockkeys);
        Phone.act(Phone.FOLD);
        assertEquals(4, c.nowuser);
    }

    @Test
    public void raiseByTheBigBlindSetsTheTopBetThatTheOthersMustCall() {
        Phone.act(Phone.CALL, 3);
        Phone.act(Phone.FOLD);
        Phone.act(Phone.RAISE);
        assertEquals(2, c.showmenu);
        // The raise amount opens at 30, and RIGHT adds one blind step. Seat 1's bet ends at 50,
        // its posted 20 plus 30, so the two LEFTs do not take the amount below 30.
        assertEquals(30, c.stavka);
        Phone.press(Phone.RIGHT);
        assertEquals(40, c.stavka);
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.FIRE);
        assertEquals(50, c.users[1][6]);
        assertEquals(50, c.maxbid);
        Phone.act(Phone.CALL);
        assertEquals(50, c.users[2][6]);
        // Seats 3 to 5 must still match 50, so the round goes on with seat 3.
        assertEquals(1, c.preetap);
        assertEquals(3, c.nowuser);
    }

    @Test
    public void foldOfAllButOneGivesThatSeatTheBankAndTheSeatsMoveOn() {
        // Seats 3, 4, 5, 0 and 1 fold, and seat 2 takes the bank of 30: 990 + 30 = 1020. The FIRE
        // deals the next hand with the blinds one seat on.
        Phone.act(Phone.FOLD, 5);
        assertEquals(1020, c.users[2][5]);
        assertTrue(c.blockkeys);
        Phone.press(Phone.FIRE);
        assertEquals(20, c.users[2][6]);
        assertEquals(10, c.users[3][6]);
        assertEquals(4, c.nowuser);
    }

    @Test
    public void allInThatEveryoneFoldsToTakesTheBank() {
        Phone.act(Phone.ALL_IN);
        assertEquals(0, c.users[3][5]);
        // The blinds' 30 plus seat 3's 1000.
        assertEquals(1030, c.bank);
        Phone.act(Phone.FOLD, 5);
        assertEquals(1030, c.users[3][5]);
    }

    @Test
    public void calledAllInGoesToTheShowdownWithFiveTableCards() {
        Phone.act(Phone.ALL_IN);
        Phone.act(Phone.CALL);
        // Seat 4's call takes its 1000, so the bank holds 2030. The two seats share it between
        // them, whoever wins.
        assertEquals(0, c.users[4][5]);
        Phone.act(Phone.FOLD, 4);
        assertEquals(5, c.tablecards);
        assertEquals(0, c.bank);
        assertEquals(2030, c.users[3][5] + c.users[4][5]);
    }

    @Test
    public void evenBetsDealTheStreetsToTheFirstSeatStillBetting() {
        Phone.act(Phone.FOLD);
        // Seats 4, 5 and 0 call 20, seat 1 matches for nothing and seat 2 adds 10. Then each
        // street opens with seat 4, since seat 3 has folded.
        Phone.act(Phone.CALL, 5);
        for (int street = 3; street <= 5; street++) {
            assertEquals(street, c.tablecards);
            assertEquals(4, c.nowuser);
            Phone.act(Phone.CALL, 5);
        }
        assertTrue(c.blockkeys);
        assertEquals(0, c.bank);
    }

    @Test
    public void seatAllInForLessEndsTheRoundsItCannotBetIn() {
        setChips(2, 5);
        // Seat 2 has already posted 10, so all in for its last 5 still ends the round. Without
        // seat 2, five calls then deal the turn.
        Phone.act(Phone.CALL, 5);
        Phone.act(Phone.ALL_IN);
        assertEquals(3, c.tablecards);
        Phone.act(Phone.CALL, 5);
        assertEquals(4, c.tablecards);
    }
}
