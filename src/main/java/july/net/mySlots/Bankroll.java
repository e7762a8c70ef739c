package july.net.mySlots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Bankroll class shows info of game data on the bottom of screen.
 */
class Bankroll{
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	private int moveX;
	private int moveY;
	
	private int m_dollarBase = 1; // set base = 1 dollar
	private int showCash;
	
	private boolean isShowMoneyImage;
	private String showMsg;
	
	private int tmpWid = 0;
	private int cf_size;
	private int m_textSize = 18;
	
	private int msgX = 194;
	private int msgY = 400;
	private int msgHighLine = 30;
	
	// Paint
	private Paint mBRoll_Paint;
	
	//Constructor
	public Bankroll(int x, int y, boolean isShow) {
		screenWidth = x;
		screenHeight = y;
		showMsg = " ";
		isShowMoneyImage = isShow;
		
		//Set Text Paint
    	mBRoll_Paint = new Paint();
    	mBRoll_Paint.setAntiAlias(true);
    	mBRoll_Paint.setARGB(255, 255, 255, 255);
    	mBRoll_Paint.setTextSize(m_textSize);
    	mBRoll_Paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
    	// Half the text size (18 gives 9). It lifts both text baselines above msgY.
    	cf_size = (int)mBRoll_Paint.getTextSize()/2;
	}
	
	//set screen Width & Height
	public void setWH(int x, int y) {
		screenWidth = x;
		screenHeight = y;
		// Puts the message line at the bottom edge of the screen. Text is drawn cf_size above it.
		msgY = screenHeight;
	}
	
	public void setMoveXY(int x, int y) {
		moveX = x;
		moveY = y;
	}
	
	//draw Bankroll infomations 
	void accountdraw(Canvas canvas) {
		if(isShowMoneyImage)
			tmpWid = 16;
		else
			tmpWid = 0;
		
		String m_cash = "$"+showCash;
		
		String m_text = showMsg;
    	float m_ws = mBRoll_Paint.measureText(m_text, 0, m_text.length());
    	float m_cashws = mBRoll_Paint.measureText(m_cash, 0, m_cash.length());
		
		int offsetX = moveX + 42;
    	
    	float[] charLengths = new float[showMsg.length()];
    	mBRoll_Paint.getTextWidths(showMsg, charLengths);
    	// Centres the message horizontally and puts the cash amount right-aligned, 2 pixels in
    	// from the right edge.
    	canvas.drawText(m_text, (screenWidth-m_ws)/2, msgY-cf_size, mBRoll_Paint);
    	canvas.drawText(m_cash, (screenWidth-m_cashws)- 2, msgY-cf_size, mBRoll_Paint);
    	
	}
	
	//set cash money to showCash
	public void setshowCash(int showCash) {
		// Integer division, so with a base above 1 any remainder is dropped. With the base of 1
		// the value is unchanged.
		this.showCash = showCash/m_dollarBase;
	}
	
	//get cash money form showCash
	public int getshowCash() {
		return showCash;
	}
	
	//set show message to tt string and draw to canvas
	public void setshowMsg(Canvas canvas, String tt) {
		showMsg = tt;
		accountdraw(canvas);
	}
	
	//set show message 
	public void setshowMsg(String tt) {
		showMsg = tt;
	}
	
	//get show message
	public String getshowMsg() {
		return showMsg;
	}
}
