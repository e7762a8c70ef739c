package july.net.mySlots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The board: background, the nine wheels of Slots3Reel and the Bankroll line. A press with the
 * wheels still plays a round; presses while they turn stop the columns A, B and C in turn.
 */
class SlotsView extends View {
	// The pay lines as SlotResultCheck numbers them: three rows, two diagonals, three columns.
	private static final int[][] LINES = { {0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {3, 1, 8},
			{6, 1, 5}, {3, 0, 6}, {4, 1, 7}, {5, 2, 8} };
	private static final int BET = 8;	// one per pay line
	private static final int PAY = 10;	// per paying line or 77

	public kikiSlots app;
	int base_wd;		// width of the board image, that the reel coordinates are laid out in
	boolean isFullHD;
	int bg_wd;		// drawn width of the board
	int orig_wd;		// width of the board image
	float zoomRate;
	private Bitmap background;
	private int boardY;
	Slots3Reel slots;
	Bankroll bankroll;
	private SlotResultCheck resultCheck = new SlotResultCheck();
	int cash = 1000;
	private boolean inRound = false;
	private int stopped = 0;	// columns stopped by hand this round

	SlotsView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	void setMain(kikiSlots m_app) {
		app = m_app;
		Bitmap tmp = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		orig_wd = tmp.getWidth();
		base_wd = orig_wd;
		bg_wd = app.screenWidth;
		isFullHD = app.screenWidth >= 1280;
		zoomRate = (float) bg_wd / orig_wd;
		background = scale(tmp);
		boardY = (app.screenHeight - background.getHeight()) / 2;

		slots = new Slots3Reel(this, scale(BitmapFactory.decodeResource(getResources(), R.drawable.fruit)));
		slots.setMain(app);
		slots.setMoveXY(0, boardY);
		bankroll = new Bankroll(app.screenWidth, app.screenHeight, false);
		bankroll.setWH(app.screenWidth, app.screenHeight);
		bankroll.setshowCash(cash);
		requestFocus();
	}

	/** Scales art drawn for the board image to the board's drawn width. */
	private Bitmap scale(Bitmap m_bitmap) {
		return Bitmap.createScaledBitmap(m_bitmap, m_bitmap.getWidth() * bg_wd / orig_wd,
				m_bitmap.getHeight() * bg_wd / orig_wd, true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(background, 0, boardY, null);
		slots.runUpdate();
		slots.draw(canvas);
		if (inRound && slots.getAllstop()) {
			score();
		}
		bankroll.accountdraw(canvas);
		invalidate();
	}

	void press() {
		if (!inRound) {
			cash -= BET;
			slots.getrandom();
			int[] no = slots.getThisTimeNo();
			slots.push_result9(no[0] + 1, no[1] + 1, no[2] + 1, no[3] + 1, no[4] + 1,
					no[5] + 1, no[6] + 1, no[7] + 1, no[8] + 1);
			for (Reel reel : slots.wheel) {
				reel.setAnimate(false);
			}
			slots.spin();
			inRound = true;
			stopped = 0;
			bankroll.setshowCash(cash);
			bankroll.setshowMsg(" ");
			return;
		}
		switch (stopped++) {
		case 0:
			slots.stop_A();
			break;
		case 1:
			slots.stop_B();
			break;
		case 2:
			slots.stop_C();
			break;
		}
	}

	/** Pays each winning line and, with two or more 77s, each 77; their wheels animate. */
	private void score() {
		inRound = false;
		int win = 0;
		if (resultCheck.getwinCode(slots.getThisTimeNo()) == 0) {
			int[] winLine = resultCheck.getWinLine();
			for (int i = 0; i < LINES.length; i++) {
				if (winLine[i] != -1) {
					win += PAY;
					for (int cell : LINES[i]) {
						slots.wheel[cell].setAnimate(true);
					}
				}
			}
			int[] win77 = resultCheck.getWin77();
			int count77 = 0;
			for (int cell : win77) {
				if (cell == 1) {
					count77++;
				}
			}
			if (count77 >= 2) {
				for (int i = 0; i < win77.length; i++) {
					if (win77[i] == 1) {
						win += PAY;
						slots.wheel[i].setAnimate(true);
					}
				}
			}
		}
		cash += win;
		bankroll.setshowCash(cash);
		bankroll.setshowMsg(win > 0 ? "WIN " + win : "NO WIN");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			press();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			press();
		}
		return true;
	}
}
