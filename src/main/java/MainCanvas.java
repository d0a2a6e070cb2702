/*
 * Runs a six-seat Texas hold'em game on a MIDP Canvas: seats take turns on one keypad, and the
 * highest-numbered setvalues[0] seats follow an automatic rule. paint both draws and drives the
 * game: etap picks the screen (splash, main menu, settings, init, play), and during play preetap
 * picks the stage of the hand, so dealing, blinds, automatic turns and the showdown all run inside
 * paint and each repaint moves play on. keyPressed moves the menu cursors and calls call, raise,
 * allin or fold; these move chips from users[seat][5] into users[seat][6] and bank, then
 * setnextuser passes the turn and may advance preetap. setwinner scores the hands at the showdown
 * and pays out the bank. All state lives in fields shared by keyPressed and paint, and start must
 * run first because it loads the soft key codes, the default settings and the suit bitmaps that
 * draw_card reads.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class MainCanvas extends Canvas {
    /**
     * The owning application object; the Exit menu item is its only use here (exitapp).
     */
    private  main extapp;
    //Colors
    public static final int BLACK = 0x000000;
    /**
     * PLAYER fills a seat's circle and PLAYER_ACTIVE fills the seat of nowuser; folded seats are
     * then painted over in BLACK.
     */
    public static final int PLAYER = 0x81C7BA;
    public static final int PLAYER_ACTIVE = 0xC1F57D;
    /**
     * GAMEBG fills the whole screen during play, and TABLEBG fills the rounded table in its
     * middle.
     */
    public static final int GAMEBG = 0xA30A0A;
    public static final int TABLEBG = 0x149842;
    public static final int WHITE = 0xFFFFFF;
    public static final int GRAY = 0x999999;
    public static final int GRAYLITE = 0xdddddd;
    public static final int GREEN = 0x00FF00;
    public static final int BLUE = 0x0000FF;
    public static final int RED = 0xFF0000;
    private Display myDisplay;
    /**
     * Main menu cursor: 0 is New game and 1 is Exit; UP and DOWN wrap between the two.
     */
    int menuitem = 0;
    /**
     * Seat marked with "D" on the table; setdealer moves it on after each hand.
     */
    int dealer = 0;
    /**
     * Seat whose turn it is, used as a row index into users; showmycards displays this seat's
     * cards, and paint plays it automatically when it is >= 6 - setvalues[0].
     */
    int nowuser = 3;
    /**
     * firstuser opens betting: each deal stage sets nowuser to firstuser-1 and calls setnextuser,
     * so the turn goes to the first seat from firstuser onward that can act. lastuser is the seat
     * whose action, once bets are even, ends the round.
     */
    int firstuser = 3;
    int lastuser = 2;
    int round = 0;
    /**
     * Stage of the hand: 0 deals hole cards and posts blinds; 1, 3, 5 and 7 are betting rounds; 2,
     * 4 and 6 deal the flop, turn and river; 8 and 9 run the showdown; 10 ends the game.
     */
    int preetap = 0;
    /**
     * Chips in the pot this hand. Blinds, call, raise and allin add to it, and setwinner pays it
     * out and clears it.
     */
    long bank = 0;
    int showmenu = 0;//0-nomenu, 1-menu, 2-setmaxbid
    int nowmenuitem = 0;//0-call, 1-setbid, 2-allin, 3-fold
    /**
     * Label drawn for each rank index 0..12. Every rank comparison uses the index, so 12 is the
     * highest rank.
     */
    String cdesc[] ={"2","3","4","5","6","7","8","9","10","J","D","K","T"};
    /**
     * The four 49-cell arrays are 7x7 suit bitmaps stored row by row, with 1 marking a drawn
     * pixel. start copies them into cfont rows 0 (this one), 1, 2 and 3.
     */
    int hearts [] = {
	    0, 1, 0, 0, 0, 1, 0,
		1, 1, 1, 0, 1, 1, 1,
		1, 1, 1, 1, 1, 1, 1,
		0, 1, 1, 1, 1, 1, 0,
		0, 0, 1, 1, 1, 0, 0,
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0
    };
    int clubs [] = {
	    0, 0, 0, 1, 0, 0, 0,
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 0, 1, 0, 0, 0,
		1, 1, 1, 1, 1, 1, 1,
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 1, 1, 1, 0, 0
    };
    int spades [] = {
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 1, 1, 1, 0, 0,
		0, 1, 1, 1, 1, 1, 0,
		1, 1, 1, 1, 1, 1, 1,
		0, 0, 1, 1, 1, 0, 0,
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 1, 1, 1, 0, 0
    };
    int diamonds [] = {
		0, 0, 0, 1, 0, 0, 0,
		0, 0, 1, 1, 1, 0, 0,
		0, 1, 1, 1, 1, 1, 0,
		1, 1, 1, 1, 1, 1, 1,
		0, 1, 1, 1, 1, 1, 0,
		0, 0, 1, 1, 1, 0, 0,
		0, 0, 0, 1, 0, 0, 0
    };
    /**
     * Name of the best combination setwinner found, shown on the result screen.
     */
    String winnertext ="";
    /**
     * Number of slots in winners that setwinner has filled, and so the index of the next free
     * slot.
     */
    int win = 0;
    /**
     * Winners not knocked out by the tie-break; the bank is divided by this count.
     */
    int realwinners = 0;
    /**
     * Seat indices of the showdown winners; -1 marks a cleared slot. preetap 0 resets all six.
     */
    int winners[] = new int[6];
    /**
     * cards[suit][rank] is 1 once that card has been dealt this hand. The dealing loops redraw
     * until they hit a 0.
     */
    int cards[][] = new int [4][13];
    /**
     * One row per seat: [1],[2] are the suit and rank of the first hole card and [3],[4] of the
     * second; [5] is chips left, [6] the bet in the current betting round, and [7] is 1 once the
     * seat has folded. Columns 0, 8 and 9 are only ever zeroed.
     */
    long users [][] = new long [6][10];
    /**
     * Suit bitmaps indexed by suit, filled by start; draw_card reads them, so start must run
     * before any card is drawn.
     */
    int cfont [][] = new int [4][49];
    /**
     * table[0][i] is the suit and table[1][i] the rank of the i-th card on the table. tablecards
     * counts how many of them are shown.
     */
    int table[][] = new int [2][5];
    int checkarray [][] = new int [2][7];
    /**
     * Small blind, taken from setvalues[2] when the game starts. The big blind is twice this, and
     * it is also the step size in the raise editor.
     */
    int blind = 0;
    /**
     * Screen: 0 splash, 1 main menu, 2 settings, 3 one-time game setup, 4 play.
     */
    int etap = 0;
    /**
     * Settings cursor: 0 AI count, 1 starting chips, 2 blind, 3 continue.
     */
    int nowsetpos = 0;
    /**
     * Highest users[i][6] in the current betting round. Each deal stage clears it along with every
     * seat's bet.
     */
    long maxbid = 0;
    /**
     * Amount raise() adds on top of the current seat's bet, edited in the raise screen in steps of
     * blind.
     */
    long stavka = 0;
    /**
     * [0] number of automatic seats (0..6), [1] starting chips (1000..10000 in steps of 1000), [2]
     * blind (10..50 in steps of 10). start sets the defaults.
     */
    int setvalues[] = new int[3];
    /**
     * If set when a key arrives, that key only clears it (see keyPressed). The result and
     * game-over screens return with it still set.
     */
    boolean blockkeys = false;
    /**
     * When set, paint draws nowuser's two hole cards over the table centre. Every action clears
     * it, so the next seat's cards are not shown.
     */
    boolean showmycards = false;
    /**
     * nextuser posts the big blind and nextnextuser the small blind; nextnextuser is -1 when only
     * two seats have chips.
     */
    int nextuser = 1;
    int nextnextuser = 2;
    int tablecards = 0; 

    /**
     * Only stores its arguments; nothing is shown until start is called.
     */
    public MainCanvas(Display d, main m)
	    throws Exception {
		myDisplay = d;
		extapp = m;
    }
	/**
	 * Raw key codes of the soft keys. They stay 0 until setSoftKeyCodes finds values, and
	 * keyPressed compares them with keyCode directly.
	 */
	int KEY_RIGHTSOFT = 0;
	int KEY_LEFTSOFT = 0;
	//Проверка рабочих кнопок
	private void setSoftKeyCodes(){ 
		try{ 
		// Class.forName throws ClassNotFoundException when the class is absent, so each try block
		// tests for one platform.
		Class.forName("com.siemens.mp.game.Light");//Siemens 
		KEY_LEFTSOFT = -1; 
		KEY_RIGHTSOFT = -4; 
	return; 
		}catch(ClassNotFoundException e){} 
		
		try{ 
		Class.forName("com.motorola.phonebook.PhoneBookRecord");//Motorola 
		KEY_LEFTSOFT = -21; 
		KEY_RIGHTSOFT = -22; 
	return; 
		}catch(ClassNotFoundException e){} 
		
		try{ 
		Class.forName("com.nokia.mid.ui.FullCanvas");//Nokia 
		KEY_LEFTSOFT = -6; 
		KEY_RIGHTSOFT = -7; 
	return; 
		}catch(ClassNotFoundException e){} 
		
		try{ 
		Class.forName("net.rim.device.api.system.Application");//BlackBerry 
		KEY_LEFTSOFT = 113; 
		KEY_RIGHTSOFT = 112; 
	return; 
		}catch(ClassNotFoundException e){ 
		} 
		
		try{ 
		Class.forName("com.mot.iden.util.Base64");//Motorola iDEN 
		KEY_LEFTSOFT = -20; 
		KEY_RIGHTSOFT = -21; 
	return; 
		}catch(Throwable t){ 
		} 
		
		// This probe sets no codes, so the search goes on whether or not the class exists.
		try{ 
		Class.forName("mmpp.media.MediaPlayer");//Softhouse and NEC 
		}catch(ClassNotFoundException e){ 
		} 
		
		try{ 
		// getKeyName can throw for a code the device lacks; the catch then drops through to the
		// full scan.
		if( getKeyName(-6).toUpperCase().indexOf("SOFT") >= 0 ){ 
		KEY_LEFTSOFT = -6; 
		KEY_RIGHTSOFT = -7; 
		return; 
		} 
		
		if( getKeyName(21).toUpperCase().indexOf("SOFT") >= 0 ){ 
		KEY_LEFTSOFT = 21; 
		KEY_RIGHTSOFT = 22; 
		return; 
		} 
		}catch(Exception e){ 
		} 
		
		// Scans codes -127..126; a name with SOFT and "1" sets the left key and one with "2" the
		// right key. A code that throws is skipped, and the scan stops once both are found. Codes
		// not found keep their earlier values.
		boolean leftInit = false; 
		boolean rightInit = false; 
		for(int i=-127; i<127; i++){ 
		if( leftInit && rightInit ){ 
		return; 
		} 
		try{ 
		if( getKeyName(i).toUpperCase().indexOf("SOFT") >= 0 ){ 
		if( getKeyName(i).indexOf("1") >= 0 ){ 
		KEY_LEFTSOFT = i; 
		leftInit = true; 
		} 
		if( getKeyName(i).indexOf("2") >= 0 ){ 
		KEY_RIGHTSOFT = i; 
		rightInit = true; 
		} 
		} 
		}catch(Exception e){ } 
		} 
		}
	/**
	 * Shows the canvas, reads the key codes and sets the default settings, then paints the splash
	 * (etap 0). It blocks the calling thread for two seconds before switching to the main menu.
	 */
	void start()
    {
		this.setFullScreenMode(true);
		myDisplay.setCurrent(this);
		setSoftKeyCodes();
		setvalues[0] = 0;
		setvalues[1] = 1000;
		setvalues[2] = 10;
		// Fills cfont, which draw_card needs, before the first repaint draws any card.
		for(int i = 0;i< 49;i++)
		{
		    cfont [0][i] = hearts[i];
		    cfont [1][i] = clubs[i];
		    cfont [2][i] = spades[i];
		    cfont [3][i] = diamonds[i];
		}
		repaint();
		try
		{
		    Thread.sleep(2000L);
		}
		catch(Exception _ex) { }
		etap = 1;
		repaint();
    }
	/**
	 * Sleeps on the calling thread; paint uses it to hold result screens, and any interruption is
	 * ignored.
	 */
	void mysleep(long millis)
    {
		try
		{
		    Thread.sleep(millis);
		}
		catch(Exception _ex) { }
    }
	/**
	 * Draws a card in a 20x30 box at (x, y): an 18x28 white face with a one-pixel black border
	 * whose corner pixels are left unset, the suit bitmap at (x+2, y+2), and the rank label below
	 * it. It switches to the medium font afterwards.
	 */
	public void draw_card(Graphics g,int suit, int rank,int x, int y){
		int row = 0, column = 0;
		g.setColor(WHITE);
		g.fillRect(x+1, y+1, 18, 28);
		
		g.setColor(BLACK);
		g.drawLine(x+1, y, x+17+1, y);
		g.drawLine(x, y+1, x, y+27+1);
		
		g.drawLine(x+1+17+1, y+1, x+1+17+1, y+27+1);
		g.drawLine(x+1, y+1+27+1, x+18+1, y+1+27+1);

		// Suits 0 and 3 are red; the others keep the black set for the border.
		if(suit == 0 || suit == 3){
		    g.setColor(RED);
		}
		// Cell 10 is row 1, column 3, drawn at (x+5, y+3).
		for(int i = 0; i < 49; i++){
		    if(cfont[suit][i] == 1){
			g.fillRect(x + 2 + column,y + 2 + row,1, 1);
		    }
		    column++;
		    // Every 7 cells the glyph moves down one pixel row and back to the left column.
		    if((i+1) % 7 == 0){
			row++;
			column = 0;
		    }
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		// The rank label goes at y+9, just under the 7-pixel-high glyph.
		g.drawString(cdesc[rank], x+2, y+9, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    }
	/**
	 * Counts seats that still have chips, folded or not. With endgame == 1 and a single seat left,
	 * it also sets preetap 10 to end the game.
	 */
	int checkavailableusers(int endgame){
		int usr = 0;
		for(int i = 0; i< 6; i++){
		    if(users[i][5] != 0){
			usr++;
		    }
		}
		if(usr == 1 && endgame==1){
		    preetap = 10;
		}
		return usr;
    }
	/**
	 * Moves the dealer up one seat index, wrapping 5 to 0, until it reaches a seat with chips that
	 * has not folded. At least one such seat must exist, or the loop never ends.
	 */
	void setdealer(){
		do{
		    dealer++;
		    if(dealer == 6){
		    dealer = 0;
		    }
	    }while(users[dealer][5] == 0 || users[dealer][7] == 1);
    }
	/**
	 * Same stepping as setdealer, applied to the big-blind seat.
	 */
	void setnextdealer(){
				do{
				    nextuser++;
				    if(nextuser == 6){
				    nextuser = 0;
				    }
			    }while(users[nextuser][5] == 0 || users[nextuser][7] == 1);
    }
	void setnextnextdealer(){
		// With exactly two seats holding chips there is no small blind; -1 makes the preetap 0
		// block skip it.
		if(checkavailableusers(0) == 2){
		    nextnextuser = -1;
		}else
		{
			    do{
		    nextnextuser++;
		    if(nextnextuser== 6){
			nextnextuser = 0;
		    }
			    }while(users[nextnextuser][5] == 0 || users[nextnextuser][7] == 1);
		}
    }
	/**
	 * Same stepping as setdealer, applied to the seat that opens betting.
	 */
	void setfirstuser(){
		do{
		    firstuser++;
		    if(firstuser == 6){
		    firstuser= 0;
		    }
	    }while(users[firstuser][5] == 0 || users[firstuser][7] == 1);
    }
	/**
	 * Same stepping as setdealer, applied to the seat that closes a betting round.
	 */
	void setlastuser(){
		do{
		    lastuser++;
		    if(lastuser == 6){
		    lastuser= 0;
		    }
	    }while(users[lastuser][5] == 0 || users[lastuser][7] == 1);
    }
	/**
	 * Returns the 1-based number of the lowest seat that still has chips, or 0 if none do. The
	 * game-over message calls it once only one seat is left.
	 */
	int getLastUser(){
		for(int i = 0; i< 6; i++){
		    if(users[i][5] != 0){
			return i+1;
		    }
		}
		return 0;
    }
	/**
	 * During play, each call first advances the game state from preetap (deal, blinds, one
	 * automatic turn, showdown) and then draws the table, so a repaint request is what moves the
	 * game forward.
	 */
	protected void paint(Graphics g)
    {
		int width = getWidth();
		int height = getHeight();
		g.setColor(BLACK);
        g.fillRect(0, 0, width, height);
        // X of the 110-pixel-wide menu column (four cards 30 apart), centred on the screen.
        int left = width/2-55;
	    if(etap == 4){
		 if(preetap == 8){
		     // preetap 8 only becomes 9 here; the preetap 9 block below then runs in this same
		     // paint.
		     blockkeys = true;
		     preetap = 9;
		     blockkeys = false;
		 }
		 if(preetap == 10){
		     blockkeys = true;
		     g.setColor(BLACK);
		     g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		     g.fillRect(0, 0, this.getWidth(), 25);
		     g.setColor(WHITE);
		     g.drawString("Победил Игрок " + Integer.toString(getLastUser()), 5, 2, 0);
		     preetap = 0;
		    etap = 1;
		    mysleep(2000);
		    // blockkeys stays set, so the message stays until a key; that key shows the main menu.
		    return;
		 }
		 if(preetap == 9){
		     // получить данные по выйгрышу
		      blockkeys = true;
		      // setwinner draws the result screen onto g and pays out the bank; mysleep then holds
		      // this paint for two seconds.
		      setwinner(g);
		      mysleep(2000);
		     //получить сообщение об выйгрыше
		     //получить банк и присовоить его выйгравшему
		     preetap = 0;
		     // The folds end with the hand, before the seats move on; a seat with no chips left
		     // sits the next hand out folded.
		     for(int i = 0; i < 6; i++){
			 if(users[i][5] > 0){
			     users[i][7] = 0;
			 }else{
			     users[i][7] = 1;
			 }
		     }
		     // preetap is cleared before checkavailableusers(1), so a 10 it sets (only one player
		     // left with chips) survives. Otherwise the preetap 0 block deals the next hand in the
		     // paint that the next key asks for.
		     checkavailableusers(1);
		     // Each call moves its seat forward by one, skipping seats with no chips or that have
		     // folded. The dealer moves from where it was, the big blind from the dealer, the small
		     // blind and lastuser from the big blind, and firstuser from lastuser, so no two land
		     // on one seat when a seat between them has no chips left.
		     setdealer();
		     nextuser = dealer;
		     setnextdealer();
		     nextnextuser = nextuser;
		     setnextnextdealer();
		     lastuser = nextuser;
		     setlastuser();
		     firstuser = lastuser;
		     setfirstuser();
		     // The next hand's preflop betting starts from the new firstuser.
		     nowuser = firstuser;
		     // blockkeys stays set, so the result stays on screen until a key.
		     return;
		 }
		if(preetap == 6){
		    blockkeys = true;
		    // River: clears the round's bets and maxbid, then deals table[4].
		    maxbid = 0;
				users[0][6] = 0;
				users[1][6] = 0;
				users[2][6] = 0;
				users[3][6] = 0;
				users[4][6] = 0;    
				users[5][6] = 0;
				// Runs once, with i = 4. The draw repeats until it hits a card not yet dealt this
				// hand.
				for(int i=4; i < (4+1); i++){
					int suit = 0;
					int rank = 0;
					Random rnd = new Random();
					do{
						    suit = Math.abs(rnd.nextInt()) % 4;
						    rank = Math.abs(rnd.nextInt()) % 13;
						}while(cards[suit][rank] == 1);
						         
						cards[suit][rank] = 1;
						 table[0][i] = suit;
						 table[1][i] = rank;
						 tablecards++;
				}
			    // With firstuser 0, nowuser becomes -1 and setnextuser steps it to 0.
			    nowuser = firstuser-1;
			    setnextuser();
			    preetap = 7;
			    blockkeys = false;
		}
		// Turn: the same reset, then table[3] is dealt.
		if(preetap == 4){
		    blockkeys = true;			    
		    maxbid = 0;
				users[0][6] = 0;
				users[1][6] = 0;
				users[2][6] = 0;
				users[3][6] = 0;
				users[4][6] = 0;
				users[5][6] = 0;
				for(int i=3; i < (3+1); i++){
					int suit = 0;
					int rank = 0;
					Random rnd = new Random();
					do{
						suit = Math.abs(rnd.nextInt()) % 4;
						rank = Math.abs(rnd.nextInt()) % 13;
						}while(cards[suit][rank] == 1);
					   
						cards[suit][rank] = 1;
						table[0][i] = suit;
				 		table[1][i] = rank;
				 		tablecards++;
			    }
			    nowuser = firstuser-1;
			    setnextuser();
			    preetap = 5;
			    blockkeys = false;
		}
		// Flop: the same reset, then three cards go to table[0..2].
		if(preetap == 2){
		    blockkeys = true;
		    maxbid = 0;
				users[0][6] = 0;
				users[1][6] = 0;
				users[2][6] = 0;
				users[3][6] = 0;
				users[4][6] = 0;
				users[5][6] = 0;
					for(int i = 0; i < 3; i++){
						int suit = 0;
						int rank = 0;
						Random rnd = new Random();
						do{    
						suit = Math.abs(rnd.nextInt()) % 4;
						rank = Math.abs(rnd.nextInt()) % 13;
					}
					while(cards[suit][rank] == 1);
						cards[suit][rank] = 1;
						table[0][i] = suit;
						table[1][i] = rank;
						tablecards++;
				    }
			    nowuser = firstuser-1;
			    setnextuser();
			    preetap = 3;
			    blockkeys = false;
			    repaint();
			    
		}
		// New hand: clears the result fields, the bank and the dealt-card marks. Every seat gets
		// two hole cards, even seats with no chips.
		if(preetap == 0){
			blockkeys = true;
			win = 0;
			realwinners = 0;
			winnertext = "";
			tablecards = 0;
			win = 0;
		    bank = 0;
		    for(int i = 0; i < 6; i++){
		    winners[i] = -1;
		    }
		    for(int i = 0; i < 4; i++){
		    for(int j = 0; j < 13; j++){
			cards[i][j] = 0;
		    }
		}
		for(int i = 0; i < 6; i++){
		    users[i][6] = 0;
		    // Only seats with chips are unfolded; a seat at 0 chips keeps its fold flag and sits
		    // the hand out.
		    if(users[i][5] > 0){ 
			users[i][7] = 0; 
		    }
			int suit = 0;
			int rank = 0;
		Random rnd = new Random();
		do{
		suit = Math.abs(rnd.nextInt()) % 4;
		rank = Math.abs(rnd.nextInt()) % 13;
		    }
		while(cards[suit][rank] == 1);
		     // The first card is marked as dealt before the second is drawn, so the two hole cards
		     // always differ.
		     users[i][1] = suit;
		     users[i][2] = rank;
		     cards[suit][rank] = 1;
		do{
		    suit = Math.abs(rnd.nextInt()) % 4;
		    rank = Math.abs(rnd.nextInt()) % 13;
		    }
		while(cards[suit][rank] == 1);
		    cards[suit][rank] = 1;
		    users[i][3] = suit;
		    users[i][4] = rank;
		}
		// The pot starts as what the blinds posted. With blind 10 the bank is 30 and maxbid
		// is 20.
		maxbid = 2*blind;
		// nextuser posts the big blind and nextnextuser the small blind, each at most what the
		// seat holds. With two players nextnextuser is -1 and only the big blind is taken.
		users [nextuser][6] = Math.min(maxbid, users[nextuser][5]);
		users[nextuser][5] = users[nextuser][5] - users[nextuser][6];
		bank += users[nextuser][6];
		if(nextnextuser != -1){
		    users [nextnextuser][6] = Math.min(blind, users[nextnextuser][5]);
		    users[nextnextuser][5] = users[nextnextuser][5] - users[nextnextuser][6];
		    bank += users[nextnextuser][6];
		}
		// Moves on to preetap 1, the preflop betting round.
		preetap++;
		blockkeys = false;
		}
		// The last setvalues[0] seats are the AI: one turn a paint, and the repaint that the
		// action asks for carries play on. It calls when its chips cover the top bet, else goes
		// all-in.
		if((preetap == 1 || preetap == 3 || preetap == 5  || preetap == 7) && nowuser >= 6 - setvalues[0]){
		    if(users[nowuser][5] >=  (maxbid - users[nowuser][6])){
			call();
		    }else{
			allin();
		    }
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.setColor(GAMEBG);
		g.fillRect(0,0, width, height);
		g.setColor(TABLEBG);
		// The table is sized from the smaller screen side in units of minst/16. On a 240x320
		// screen the unit is 15, so the table is 195x120 with its corner at (23, 100).
		int minst = 0;
		if(width < height){
		    minst = width;
		}else{
		    minst = height;
		}
		g.fillRoundRect((width/2)-((minst/16*13/2)), (height/2)-(minst/16*8/2), minst/16*13, minst/16*8, 15, 15);
		g.setColor(BLACK);
		g.drawRoundRect((width/2)-((minst/16*13/2)), (height/2)-(minst/16*8/2), minst/16*13, minst/16*8, 15, 15);
		g.setColor(WHITE);
		g.drawString("Банк: " + Long.toString(bank), 5, 5, 0);
		// Each seat shows its chips 15 pixels above its circle and its current bet 15 pixels
		// below. Seats run 0 top-left, 1 top-right, 2 right, 3 bottom-right, 4 bottom-left, 5
		// left.
		g.drawString(Long.toString(users[0][5]), (width/2)-(minst/16*8/2)-15, (height/2)-(minst/16*13/2)-15, 0);
		g.setColor(GRAYLITE);
		g.drawString(Long.toString(users[0][6]), (width/2)-(minst/16*8/2)-15, (height/2)-(minst/16*13/2)+15, 0);
		
		if(nowuser == 0){
			g.setColor(PLAYER_ACTIVE);
		}else{
			g.setColor(PLAYER);
		}
		g.fillArc((width/2)-(minst/16*8/2), (height/2)-(minst/16*13/2), minst/16, minst/16, 0, 360);
		// The dealer's circle gets a "D" drawn over it.
		if(dealer == 0){
			g.setColor(BLACK);
		    g.drawString("D", (width/2)-(minst/16*8/2)+1, (height/2)-(minst/16*13/2)+1, 0);
		}
		
		//игрок 2
		g.setColor(WHITE);
		g.drawString(Long.toString(users[1][5]), (width/2)+(minst/16*7/2)-15, (height/2)-(minst/16*13/2) -15, 0);
		g.setColor(GRAYLITE);
		g.drawString(Long.toString(users[1][6]), (width/2)+(minst/16*7/2)-15, (height/2)-(minst/16*13/2) +15, 0);
		
		if(nowuser == 1){
			g.setColor(PLAYER_ACTIVE);
		}else{
			g.setColor(PLAYER);
		}
		g.fillArc((width/2)+(minst/16*7/2), (height/2)-(minst/16*13/2), minst/16, minst/16, 0, 360);
		if(dealer == 1){
			g.setColor(BLACK);
			g.drawString("D", (width/2)+(minst/16*7/2)+1, (height/2) - (minst/16*13/2)+1, 0);
		}
		//игрок 6  
		g.setColor(WHITE);
		g.drawString(Long.toString(users[5][5]), (width/2) - (minst/16*8)+ minst/16 / 2, (height/2) -15, 0);
		g.setColor(GRAYLITE);
		g.drawString(Long.toString(users[5][6]), (width/2) - (minst/16*8)+ minst/16 / 2, (height/2) +15, 0);
		if(nowuser == 5){
			g.setColor(PLAYER_ACTIVE);
		}else{
			g.setColor(PLAYER);
		}
		g.fillArc( (width/2) - (minst/16*8)+ minst/16 / 2, (height/2), minst/16, minst/16, 0, 360);
		if(dealer == 5){
			g.setColor(BLACK);
			g.drawString("D", (width/2) - (minst/16*8)+ minst/16 / 2 +1, (height/2) + 1, 0);
		}
		
		//игрок 3  
		g.setColor(WHITE);
		// The right seat's numbers are shifted 25 pixels left so they stay on screen.
		g.drawString(Long.toString(users[2][5]), ((width/2) + (minst/16*7)+ minst/16 / 2)-25, (height/2)-15, 0);
		g.setColor(GRAYLITE);
		g.drawString(Long.toString(users[2][6]), ((width/2) + (minst/16*7)+ minst/16 / 2)-25, (height/2) +15, 0);
		if(nowuser == 2){
			g.setColor(PLAYER_ACTIVE);
		}else{
			g.setColor(PLAYER);
		}
		g.fillArc( (width/2) + (minst/16*7)- minst/16 / 2, (height/2), minst/16, minst/16, 0, 360);
		if(dealer == 2){
			g.setColor(BLACK);
			g.drawString("D", (width/2) + (minst/16*7)+ minst/16 / 2 +1, (height/2) + 1, 0);
		}
		//игрок 5   
		g.setColor(WHITE);
		g.drawString(Long.toString(users[4][5]), (width/2)-(minst/16*8/2)-15, (height/2)+(minst/16*13/2) -15, 0);
		g.setColor(GRAYLITE);
		g.drawString(Long.toString(users[4][6]), (width/2)-(minst/16*8/2)-15, (height/2)+(minst/16*13/2) +15, 0);
		if(nowuser == 4){
		g.setColor(PLAYER_ACTIVE);
		}else{
		g.setColor(PLAYER);
		}
		g.fillArc( (width/2) - (minst/16*8) / 2, (height/2)+(minst/16*13/2), minst/16, minst/16, 0, 360);
		if(dealer == 4){
		g.setColor(BLACK);
		g.drawString("D", (width/2) - (minst/16*8/2)+1, (height/2)+(minst/16*13/2)+1, 0);
		}
		//игрок 4   
		g.setColor(WHITE);
		g.drawString(Long.toString(users[3][5]), (width/2)+(minst/16*7/2)-15, (height/2)+(minst/16*13/2) -15, 0);
		g.setColor(GRAYLITE);
		g.drawString(Long.toString(users[3][6]), (width/2)+(minst/16*7/2)-15, (height/2)+(minst/16*13/2) +15, 0);
		if(nowuser == 3){
			g.setColor(PLAYER_ACTIVE);
		}else{
			g.setColor(PLAYER);
		}
		g.fillArc((width/2)+(minst/16*7/2), (height/2) + (minst/16*13/2), minst/16, minst/16, 0, 360);
		if(dealer == 3){
			g.setColor(BLACK);
			g.drawString("D", (width/2) + (minst/16*7/2)+1, (height/2)+(minst/16*13/2)+1, 0);
		}
		// Folded seats are blacked out after all circles are drawn, so this also covers the
		// highlight of an active seat that has folded.
		g.setColor(BLACK);
	    if(users[3][7] == 1){
	    g.fillArc((width/2) + (minst/16*7/2), (height/2) + (minst/16*13/2), minst/16, minst/16, 0, 360);
	    }
	    if(users[4][7] == 1){
	    g.fillArc((width/2) - (minst/16*8/2), (height/2) + (minst/16*13/2), minst/16, minst/16, 0, 360);
	    }
	    if(users[2][7] == 1){
	    g.fillArc( (width/2) + (minst/16*7)- minst/16 / 2, (height/2), minst/16, minst/16, 0, 360);
	    }
	    if(users[5][7] == 1){
	    g.fillArc( (width/2) - (minst/16*8)+ minst/16 / 2, (height/2), minst/16, minst/16, 0, 360);
	    }
	    if(users[0][7] == 1){
	    g.fillArc((width/2) - (minst/16*8/2), (height/2) - (minst/16*13/2), minst/16, minst/16, 0, 360);
	    }
	    if(users[1][7] == 1){
	    g.fillArc((width/2) + (minst/16*7/2), (height/2) - (minst/16*13/2), minst/16, minst/16, 0, 360);
	    }
		// Only the first tablecards cards are drawn, 20 pixels apart, starting 50 to the left of
		// centre.
		for(int i = 0; i < tablecards; i++)
		{
			draw_card(g,table[0][i], table[1][i], (width/2) - 50 +20*i, (height/2)-15);
		}
		g.setColor(WHITE);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
	    // The left soft key label reads show or hide depending on whether the action menu is open.
	    if(showmenu ==0){
	    g.drawString("Действия", 5, height-20, 0);
	    }else{
	    g.drawString("Скрыть", 5, height-20, 0);
	    }
		g.drawString("В меню", (width/2)+25, height-20, 0);
		if(showmenu ==0){
		    g.drawRect(width/2 -10, height-25, 10, 15);
		}
		if(showmenu ==0){
		    g.drawRect(width/2 +2, height-25, 10, 15);
		}
		
		// The action menu and the raise editor are drawn only during the four betting stages.
		if(preetap == 1 || preetap == 3 || preetap == 5  || preetap == 7 ){
			if(showmenu ==1){
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				g.setColor(BLACK);
				// A 100x100 black box centred on the screen.
				g.fillRect(width/2 -50, height/2-50, 100, 100);
				
				if(nowmenuitem == 0)
					g.setColor(WHITE);
				else
					g.setColor(GRAY);
				g.drawString("Ответить", (width/2) -45, (height/2) -45, 0);
	
				if(nowmenuitem == 1)
					g.setColor(WHITE);
				else
					g.setColor(GRAY);
				g.drawString("Повысить", (width/2) -45, (height/2) -30, 0);
				
				if(nowmenuitem == 2)
					g.setColor(WHITE);
				else
					g.setColor(GRAY);
				g.drawString("Ва-банк", (width/2) -45, (height/2) -15, 0);
				
				if(nowmenuitem == 3)
					g.setColor(WHITE);
				else
					g.setColor(GRAY);
				g.drawString("Пасс", (width/2) -45, (height/2) , 0);
				
			}
			if(showmenu ==2){
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				g.setColor(BLACK);
				g.fillRect(width/2 -50, height/2-50, 100, 100);
			
				g.setColor(WHITE);
				g.drawString("Ставка", (width/2) -45, (height/2) -45, 0);
				// Shows stavka between arrows; LEFT and RIGHT change it by blind.
				g.drawString("< " +Long.toString(stavka)  + " >", (width/2) -45, (height/2) -30, 0);
			}
		}
		// Covers the middle of the table with the current seat's two hole cards.
		if(showmycards){
			g.setColor(BLACK);
			g.fillRect((width/2-22),(height/2-16),50, 32);
			draw_card(g, (int)users[nowuser][1],(int)users[nowuser][2],(width/2)-21, (height/2)-15); 
			draw_card(g, (int)users[nowuser][3],(int)users[nowuser][4],(width/2)-1, (height/2)-15);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
	    }
	    // One-time setup: every seat gets setvalues[1] chips, the dealer is seat 0, the big blind
	    // seat 1, the small blind and lastuser seat 2, and firstuser seat 3. The etap 4 block sits
	    // higher in paint, so the new game is drawn by the repaint requested here.
	    if(etap == 3){
		//Инициализация
		 preetap = 0;
		 showmenu =0;
		 showmycards = false;
		for(int i = 0; i < 6; i++){
		    for(int j = 0; j < 10; j++){
			users[i][j] = 0;
		    }
		}
		 users[0][5] = setvalues[1];
		 users[1][5] = setvalues[1];
		 users[2][5] = setvalues[1];
		 users[3][5] = setvalues[1];
		 users[4][5] = setvalues[1];
		 users[5][5] = setvalues[1];
		 etap = 4;//play
		 dealer = 0;
		 nowuser = 3;
		 firstuser = 3;
		 lastuser = 2;
		 nextuser = 1;
		 nextnextuser = 2;
		 maxbid = 0;
		 stavka = 0;
		 blind = setvalues[2];
		 this.repaint();
	    }
		if(etap == 2){
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			 for(int i = 0; i < 4; i++){
			    for(int j = 0; j < 11; j++){
				cards[i][j] = 0;
			      }
			  }
			// The selected item is drawn white and the rest gray; the same pattern is used in
			// every menu.
			if(nowsetpos == 0){
			g.setColor(WHITE);
			}else{
			g.setColor(GRAY);
			}
			g.drawString("Число AI", left, 10, 0);
			g.drawString("<" + " " + Integer.toString(setvalues[0]) + " " + ">", left, 25, 0);
			
			if(nowsetpos == 1){
			g.setColor(WHITE);
			}else{
			g.setColor(GRAY);
			}
			g.drawString("Начальная сумма", left, 40, 0);
			g.drawString("<" + " " + Integer.toString(setvalues[1]) + " " + ">", left, 55, 0);
			
			if(nowsetpos == 2){
			g.setColor(WHITE);
			}else{
			g.setColor(GRAY);
			}
			g.drawString("Малый блайнд", left, 70, 0);
			g.drawString("<" + " " + Integer.toString(setvalues[2]) + " " + ">", left, 85, 0);
			
			if(nowsetpos == 3){
			g.setColor(WHITE);
			}else{
			g.setColor(GRAY);
			}
			g.drawString("Дальше", left, 105, 0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		}
		// Main menu: four sample cards, the title, and the two items chosen by menuitem.
		if(etap == 1){
		    draw_card(g, 0, 9, left, 5); //черви   
		    draw_card(g, 1, 10, 30+ left, 5); //крести
		    draw_card(g, 2, 11, 60+ left, 5); //пики
		    draw_card(g, 3, 12, 90+ left, 5); //буби
		g.setColor(RED);
		g.drawString("Poker", left, 40, 0);
		if(menuitem == 0)
			g.setColor(WHITE);
		else
			g.setColor(GRAY);
		g.drawString("Новая игра", left, 65, 0);
		    if(menuitem == 1)
			g.setColor(WHITE);
		    else
			g.setColor(GRAY);
		    g.drawString("Выход", left, 90, 0);
	    }
	    // Splash screen, shown while start waits two seconds.
	    if(etap == 0){
	    draw_card(g, 0, 9, left, 5); //черви
	    draw_card(g, 1, 10, 30+left, 5); //крести
	    draw_card(g, 2, 11, 60+left, 5); //пики
	    draw_card(g, 3, 12, 90+left, 5); //буби
	    g.setColor(RED);
	    g.drawString("Poker", left, 40, 0);
	    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
	    g.drawString("Texas hold'em", left, 70, 0);
	    g.setColor(GREEN);
	    g.drawString("by Ivan Petrov", 2, 100, 0);
	    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
	  }
    }
	/**
	 * Scores every seat that has not folded, keeps the best category, breaks ties with the hole
	 * cards, draws the result screen and pays out. It always returns true.
	 */
	boolean setwinner(Graphics g){
		boolean passed = false;
		int[] hand = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		int folded = 0;
		int remaining = 0;
		for(int i = 0; i < 6; i++){
		    // remaining ends as the highest-numbered seat that has not folded.
		    if(users[i][7] == 1){
		    folded++; 
		    }else{
			remaining = i;
		}
	    }
	    // A seat with no chips sits the hand out folded. Five of six folded means the one remaining
	    // seat wins without a showdown.
	    if(folded == 5){
		win = 1;
		winners[0] = remaining;
		realwinners = 1;
		winnertext = "Остальные пасуют";
		passed = true;
	    }
		//Комбинации:
		//Старшая карта
		//Пара
		//Две пары
		//Тройка
		//Стрит
		//Флеш
		//Фул - хауз
		//Каре
		//Стрит флеш
		//Роял флеш
		int maxwin = -1;
		if(passed == false){
		// Play that stopped before the river (everyone all-in) completes the table first.
		for(int i = tablecards; i < 5; i++){
			int suit = 0;
			int rank = 0;
			Random rnd = new Random();
			do{
			    suit = Math.abs(rnd.nextInt()) % 4;
			    rank = Math.abs(rnd.nextInt()) % 13;
			}while(cards[suit][rank] == 1);
			cards[suit][rank] = 1;
			table[0][i] = suit;
			table[1][i] = rank;
			tablecards++;
		}
		// maxwin holds the best category so far (0 high card up to 9 royal flush). A higher
		// category restarts the winners list, an equal one is appended, and continue skips the
		// lower checks for that seat.
		for(int j = 0; j < 6; j++){
		if(users[j][7] == 1){
		    continue;
		}
		int[] suits = {0, 0, 0, 0};
		int ranks[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// Ranks go to hand[0..6] and their suits to hand[7..13].
		hand[0] = (int)users[j][2];//1
		hand[1] = (int)users[j][4];//2
		hand[7] = (int)users[j][1];//1
		hand[8] = (int)users[j][3];//2
		hand[2] = table[1][0];//3
		hand[3] = table[1][1];//4
		hand[9] = table[0][0];//3
		hand[10] = table[0][1];//4
		hand[4] = table[1][2];//5
		hand[5] = table[1][3];//6
		hand[11] = table[0][2];//5
		hand[12] = table[0][3];//6
		hand[6] = table[1][4];//7
		hand[13] = table[0][4];//7
		
		int suit = 0;
		int rank = 0;
		// Bubble sort by rank, highest first. Each suit moves with its rank, so hand[t+7] always
		// belongs to hand[t]. Six passes are enough for seven cards.
		for(int i = 1; i < 7; i++){
		    for(int t = 1; t < 7; t++){
			if(hand[t] > hand[t-1]){
			    suit = hand[t+7];
			    rank = hand[t];
			    hand[t]   = hand[t-1];
			    hand[t-1] = rank;
			    
			    hand[t+7]   = hand[t+6];
			    hand[t+6] = suit;
			}
		    }
		}
		// Royal: the top five sorted ranks run 12, 11, 10, 9, 8 and their five suits are all the
		// same.
		if(
			hand[0] == 12 &&
			(hand[0] == (hand[1] + 1)) &&
			(hand[1] == (hand[2] + 1)) &&
			(hand[2] == (hand[3] + 1)) &&
			(hand[3] == (hand[4] + 1)) &&
			(hand[7] == hand[8]) &&
			(hand[8] == hand[9]) &&
			(hand[9] == hand[10]) &&
			(hand[10] == hand[11])){
			if(maxwin < 9){
				maxwin = 9;
				win = 0;
				winners[win] = j;
				win++;
				winnertext = "Флеш рояль";
				continue;
			}else if(maxwin == 9){
				maxwin = 9;
				winners[win] = j;
				win++;
				winnertext = "Флеш рояль";
				continue;
			}
		    }
			// Straight: five adjacent sorted positions, each exactly one below the one before,
			// e.g. 12,11,10,9,8,3,2 matches the first window. No continue follows, so the flush
			// checks still run for this seat.
			if((((hand[0] == (hand[1] + 1)) &&
				(hand[1] == (hand[2] + 1)) &&
				(hand[2] == (hand[3] + 1)) &&
				(hand[3] == (hand[4] + 1)))||
				(
				(hand[1] == (hand[2] + 1)) &&
				(hand[2] == (hand[3] + 1)) &&
				(hand[3] == (hand[4] + 1)) &&
				(hand[4] == (hand[5] + 1)))||
				(
				(hand[2] == (hand[3] + 1)) &&
				(hand[3] == (hand[4] + 1)) &&
				(hand[4] == (hand[5] + 1))   &&
				(hand[5] == (hand[6] + 1))
				))
				){
				if(maxwin < 4){
					maxwin = 4;
					win = 0;
					winners[win] = j;
					win++;
					winnertext = "Стрит";
				}
				else if(maxwin == 4){
					maxwin = 4;
					winners[win] = j;
					win++;
					winnertext = "Стрит";
				}
			   }
			// Straight flush: one of the same three windows, where the suits of those five cards
			// are also all the same.
			if((((hand[0] == (hand[1] + 1)) &&
				(hand[1] == (hand[2] + 1)) &&
				(hand[2] == (hand[3] + 1)) &&
				(hand[3] == (hand[4] + 1))) &&
				(hand[7] == hand[8] &&
				(hand[8] == hand[9]) &&
				(hand[9] == hand[10]) &&
				(hand[10] == hand[11]))
				) ||
				(((hand[1] == (hand[2] + 1)) &&
				(hand[2] == (hand[3] + 1)) &&
				(hand[3] == (hand[4] + 1)) &&
				(hand[4] == (hand[5] + 1))) &&
				(hand[8] == hand[9] && 
				(hand[9] == hand[10]) &&
				(hand[10] == hand[11]) &&
				(hand[11] == hand[12]))
				) ||
				((
				(hand[2] == (hand[3] + 1)) &&
				(hand[3] == (hand[4] + 1)) &&
				(hand[4] == (hand[5] + 1)) &&
				(hand[5] == (hand[6] + 1)))  &&
				(hand[9] == hand[10] &&
				(hand[10] == hand[11]) &&
				(hand[11] == hand[12]) &&
				(hand[12] == hand[13])
				))
				){
			if(maxwin < 8){
				maxwin = 8;
				win = 0;
				winners[win] = j;
				win++;
				winnertext = "Стрит флеш";
				continue;
			}
			else if(maxwin == 8){
				maxwin = 8;
				winners[win] = j;
				win++;
				winnertext = "Стрит флеш";
				continue;
			}
		    }
		
		    //худший вариант
			ranks[(int)users[j][2]]++;
		    ranks[(int)users[j][4]]++;
			suits[(int)users[j][1]]++;
		    suits[(int)users[j][3]]++;
		    for(int i = 0; i < 5; i++){
			ranks[table[1][i]]++;
				suits[table[0][i]]++;
		    }
		    if(suits[0] >= 5 ||
			    suits[1] >= 5 ||
			    suits[2] >= 5 ||   
			    suits[3] >= 5){
			    if(maxwin < 5){
				maxwin = 5;
				win = 0;
				winners[win] = j;
				win++;
				winnertext = "Флеш";
			    }
			    else if(maxwin == 5){
				maxwin = 5;
				winners[win] = j;
				win++;
				winnertext = "Флеш";
			    }
		    }
		    int pairs =0;
		    int tri =0;
		    int four =0;
			    // Counts ranks held exactly twice, three times and four times. Counts 3 and 2 give
			    // tri 1 and pairs 1, which scores a full house below.
			    for(int l = 0; l < 13; l++){
			    if(ranks[l] == 2){
				pairs++;
			    }
			    if(ranks[l] == 3){
				tri++;
			    }
			    if(ranks[l] == 4){
				four++;
			    }
		    }
		    if(
			    four == 1){
		    if(maxwin < 7){
				maxwin = 7;
				win = 0;
				winners[win] = j;
				win++;
				winnertext = "Каре";
				continue;
			    }
			    else if(maxwin == 7){
				maxwin = 7;
				winners[win] = j;
				win++;
				winnertext = "Каре";
				continue;
			    }
		    }
		    if(
			    ((tri == 1 &&
			    pairs >= 1)
			    || tri == 2)){
			if(maxwin < 6){
				maxwin = 6;
				win = 0;
				winners[win] = j;
				win++;
				winnertext = "Фулл-хауз";
				continue;
			}
			else if(maxwin == 6){
				maxwin = 6;
				winners[win] = j;
				win++;
				winnertext = "Фулл-хауз";
				continue;
			}
		    }
		    // A lone three of a kind reaches here only with no pair; with a pair it already scored
		    // as a full house.
		    if( tri == 1){
		    if(maxwin < 3){
			maxwin = 3;
			win = 0;
			winners[win] = j;
			win++;
			winnertext = "Тройка";
			continue;
		    }
		    else if(maxwin == 3){
			maxwin = 3;
			winners[win] = j;
			win++;
			winnertext = "Тройка";
			continue;
		    }
		    }
		    if(pairs >= 2){
		    if(maxwin < 2){
			maxwin = 2;
			win = 0;
			winners[win] = j;
			win++;
			winnertext = "Две пары";
			continue;
		    }
		    else if(maxwin == 2){
			maxwin = 2;
			winners[win] = j;
			win++;
			winnertext = "Две пары";
			continue;
		    }
		    }
		    if(pairs == 1){
		    if(maxwin < 1){
			maxwin = 1;
			win = 0;
			winners[win] = j;
			win++;
			winnertext = "Пара";
			continue;
		    }
		    else if(maxwin == 1){
			maxwin = 1;
			winners[win] = j;
			win++;
			winnertext = "Пара";
			continue;
		    }
		    }
		    // High card is appended only while nothing better has been found.
		    if(maxwin<=0){
		    maxwin = 0;
		    winners[win] = j;
		    win++;
		    winnertext = "Старшая карта";
		    }
		}
		realwinners = win;
		// Each other winner is compared with the best so far.
		int best = 0;
		for(int i = 1; i < win; i++){
			int max1card = 0;
			int max2card = 0;
		if(users[winners[best]][2] > users[winners[best]][4]){
		    max1card  = (int)users[winners[best]][2];
		}else{
		    max1card  =(int)users[winners[best]][4];
		}
		if(users[winners[i]][2] > users[winners[i]][4]){
		    max2card = (int)users[winners[i]][2];
		}else{
		    max2card = (int)users[winners[i]][4];
		}
		if(max1card > max2card){
		    winners[i] = -1;
		    realwinners--;
		}else if(max1card < max2card){
		    winners[best] = -1;
		    realwinners--;
		    best = i;
		}else if(max1card == max2card) 
		{
		    if(users[winners[i]][2] + users[winners[i]][4] > users[winners[best]][2] + users[winners[best]][4]){
			winners[best] = -1;
			realwinners--;
			best = i;
		    }else if(users[winners[i]][2] + users[winners[i]][4] < users[winners[best]][2] + users[winners[best]][4]){
			winners[i] = -1;
			realwinners--;
		    }else{
			best = i;
		    }
		}
		}
	    }
		g.setColor(BLACK);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(WHITE);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.drawString("Банк получает", 5, 5, 0);
		 
		for(int i = 0; i < win; i++){
		    if(winners[i] != -1){
			// Each winner gets bank/realwinners by integer division, so a bank of 100 split three
			// ways pays 33 each; bank is then set to 0.
			users[winners[i]][5] = users[winners[i]][5] + bank/realwinners;
			g.drawString("Игрок " + Integer.toString(winners[i]+1), 5, 5 + 20*(i+1), 0);
		    }
		}    
		 g.drawString(winnertext, 5, this.getHeight()-45, 0);
		 g.drawString("Нажмите 5", 5, this.getHeight()-25, 0);
		 bank = 0;
		return true;
    }
	/**
	 * Advances nowuser to the next seat that can act. When it has gone round to the same seat, or
	 * only one seat has not folded, it jumps to the showdown (preetap 8). The action menu is
	 * always closed on return.
	 */
	void setnextuser(){
		blockkeys = true;
		// The seat that started; getting back to it means no other seat can act.
		int lst = nowuser;
		// Counts seats that have not folded, including all-in seats.
		int inhand = 0;
		for(int i = 0; i < 6; i++){
		    if(users[i][7] != 1){
			inhand++;
		    }
		}
		do{
		    nowuser++;
		    if(nowuser == 6){
		    nowuser = 0;
		    }
		    // A lastuser that folded or is all-in cannot act, so passing it ends an even round.
		    if(nowuser == lastuser && checkravn() == 1 && (users[nowuser][7] == 1 || users[nowuser][5] == 0)){ //выйгрыш
		    preetap++;
		    blockkeys = false;
		    repaint();
		    }
		}while((users[nowuser][5] == 0 || users[nowuser][7] == 1) && nowuser != lst);
		// Back at the start, or only one seat still in the hand, goes straight to the showdown.
		if(nowuser == lst || inhand == 1){
		 preetap=8;
		 blockkeys = false;
		 showmenu = 0;
		 repaint();
		}
		blockkeys = false;
		showmenu = 0;
		repaint();
		
    }
	/**
	 * Returns 0 as soon as a seat that has not folded and still has chips has bet other than
	 * maxbid. Otherwise returns 1.
	 */
	int checkravn(){
	blockkeys = true;
		    for(int i = 0; i < 6; i++){
			if(users[i][6] != maxbid){
			    if(users[i][7] != 1 &&
				users[i][5] != 0
				){
				blockkeys = false;
			    return 0;
			    }
			}
		    }
		blockkeys = false;
		return 1;
    }
	/**
	 * Moves all the seat's chips into its bet and the bank. Example: 300 chips, bet 20, maxbid 50
	 * gives bet 320 and maxbid 320. With 0 chips nothing happens and the turn does not move.
	 */
	void allin(){
		if(users[nowuser][5] > 0){
		blockkeys = true;
		int lst = nowuser;
		    users[nowuser][6] += users[nowuser][5];
		    bank += users[nowuser][5];
		    users[nowuser][5] = 0L;
		    if(users[nowuser][6]  > maxbid){
			maxbid  = users[nowuser][6];
		    }
		    setnextuser();
		    // Checked after the turn has moved: if the acting seat was lastuser and all bets are
		    // even, preetap moves from a betting round to the next deal stage, which the next
		    // paint carries out.
		    if(lst == lastuser && checkravn() == 1){
			preetap++;
		    }
		    showmenu = 0;
		  showmycards = false;
		      blockkeys = false;
		}
    }
	/**
	 * Pays the difference up to maxbid. Example: maxbid 40, bet 10, chips 500 pays 30, leaving bet
	 * 40, chips 470 and bank +30. If the chips do not cover it, nothing happens; an automatic seat
	 * goes all-in instead.
	 */
	void call(){
		if(users[nowuser][5] >=  (maxbid - users[nowuser][6])){
		    blockkeys = true;
		    int lst = nowuser;
			    bank += maxbid - users[nowuser][6];
			    users[nowuser][5] -= maxbid - users[nowuser][6];
			    users[nowuser][6] += maxbid - users[nowuser][6];
			    if(maxbid < users[nowuser][6]){
			    maxbid = users[nowuser][6];
			}		    
			setnextuser();
			 if(lst == lastuser && checkravn() == 1){
			preetap++;
		    }
			showmenu = 0;
		     showmycards = false;
		     blockkeys = false;
		}
    }
	/**
	 * Marks the seat folded, with the same lastuser rule as the other actions; the seat's bet
	 * stays in the bank.
	 */
	void fold(){
		blockkeys = true;
		int lst = nowuser;
		    users[nowuser][7] = 1;
		    setnextuser();
		    if(lst == lastuser && checkravn() == 1){
			preetap++;
		    }
		    showmenu =0;
		    showmycards = false;
		    blockkeys = false;
    }
	/**
	 * stavka is added on top of the seat's bet. With maxbid 20 and blind 10 the editor starts at
	 * 30, so a seat that bet 20 reaches 50 and maxbid becomes 50. If the seat has fewer chips than
	 * stavka, nothing happens and the editor stays open.
	 */
	void raise(){
		if(users[nowuser][5] >=  stavka){
		    int lst = nowuser;
				    users[nowuser][6] += stavka;
				    bank += stavka;
				    if(maxbid < users[nowuser][6]){
				    maxbid = users[nowuser][6];
				}
				users[nowuser][5] -= stavka;
				    setnextuser();
				    if(lst == lastuser && checkravn() == 1){
				preetap++;
			    }
				    showmenu =0;
				    showmycards = false;
				    blockkeys = false;
		}
    }
	public void keyPressed(int keyCode)
	{   boolean acted = false;
		// Arrows and fire are matched by MIDP game action. The soft keys and the digits 2, 4, 5, 6,
		// 8 need not have one, so they are matched on the raw keyCode.
		int gameAction = getGameAction(keyCode);
		// The result and winner screens leave blockkeys set: the key that ends them does nothing
		// else, but for the right soft key, which still leaves play.
		if(blockkeys){
		    blockkeys = false;
		    if(keyCode != KEY_RIGHTSOFT){
			this.repaint();
			return;
		    }
		}
		// Only selection is gated by etap. Navigation keys below are handled even during the
		// splash.
		if(etap != 0 && blockkeys == false){
		    if (keyCode == KEY_NUM5 || gameAction == FIRE)
		    {
		        if(etap == 4){ //играем
		        //Menu
					   if(showmenu ==2){
						   raise(); // повышаем
						   acted = true;
					   }
					// Tested after the showmenu 2 branch, so the press that opens the raise editor
					// does not also call raise(). The raise happens on the next press.
					if(showmenu ==1){
			           if(nowmenuitem == 1){
			               showmenu =2;
						   // The raise editor starts one blind above the current top bet.
						   stavka = maxbid + blind;
			           }
					 	if(nowmenuitem == 0){
				               call();
							   acted = true;
					 	}
					if(nowmenuitem == 2){
				               allin();
							   acted = true;
						 }
					if(nowmenuitem == 3){
				               fold();
							   acted = true;
						}
			        }
					// acted is true when this press already ran a menu action, so it must not also
					// toggle the hole-card view.
					if(etap == 4 && showmenu == 0 && acted == false){
					if(showmycards){
						showmycards = false;
					}else{
						showmycards = true;
					}
					   //показываем или скрываем окошко с картами
				   }
		    }if(etap == 2){
		        if(nowsetpos  == 3){
		            etap = 3;
		        }
			}if(etap == 1){
			    if(menuitem == 0){
				 etap = 2;
			    }
			    if(menuitem == 1){
				// Any exception from exitapp is ignored, and the menu stays as it was.
				try { extapp.exitapp(); } catch(Exception e){}
			    }
			}
 		}
		// UP wraps each cursor: main menu 0..1, settings 0..3, action menu 0..3.
		if (keyCode == KEY_NUM2 || gameAction == UP){
			if(etap == 1){
				menuitem--;
				if(menuitem < 0){
					menuitem = 1;
				}
			}
			if(etap == 2){
			nowsetpos--;
			if(nowsetpos < 0){
			    nowsetpos = 3;
			}
		    }
		    if(etap == 4 && showmenu == 1){
			nowmenuitem--;
			if(nowmenuitem <0){
			nowmenuitem = 3;
			}
		    }
		}if (keyCode == KEY_NUM8 || gameAction == DOWN){
			if(etap == 1){
				menuitem++;
				if(menuitem == 2){
					menuitem = 0;
				}
			}
			if(etap == 2){
		    nowsetpos++;
		    if(nowsetpos == 4){
			nowsetpos = 0;
		    }
		    }
		    if(etap == 4 && showmenu == 1){
			nowmenuitem++;
			if(nowmenuitem > 3){
			nowmenuitem = 0;
			}
		    }
		}if (keyCode == KEY_RIGHTSOFT  && etap == 4){
			etap = 1;
	        }if(keyCode == KEY_LEFTSOFT && etap == 4){
	        	if(showmenu ==0){
					showmenu =1;
						  showmycards = false;
	        		}else{
	        			showmenu = 0;
	        		}
	        }if (keyCode == KEY_NUM4 || gameAction == LEFT){
			if(etap == 2){
			    // Settings stay in their ranges: AI 0..6, chips 1000..10000, blind 10..50.
			    if(nowsetpos == 0 && setvalues[0] > 0){
				setvalues[0]--;
			    }
			    if(nowsetpos == 1 && setvalues[1] > 1000){
				setvalues[1] = setvalues[1] - 1000;
			    }
			    if(nowsetpos == 2 && setvalues[2] > 10){
				setvalues[2] = setvalues[2] - 10;
			    }
			}if(etap == 4 && showmenu == 2 && stavka > maxbid + blind){
					stavka-= blind;
				}
			}if (keyCode == KEY_NUM6 || gameAction == RIGHT){ 
				if(etap == 2){  
					if(nowsetpos == 0 && setvalues[0] < 6){
				setvalues[0]++;
			    }
			    if(nowsetpos == 1 && setvalues[1] <  10000){
				setvalues[1] = setvalues[1] + 1000;
			    }
			    if(nowsetpos == 2 && setvalues[2] <  50){
				setvalues[2] = setvalues[2] + 10;
			    }
			}if(etap == 4 && showmenu == 2 && stavka < users[nowuser][5] - blind){
					stavka += blind;
				}
		    }
		// Redraws after every key handled here, which also lets paint carry out any stage change
		// an action caused.
		this.repaint();
	    }
	}
}
