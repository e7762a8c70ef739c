/*
 * Runs a slot machine grid of nine Reel objects: it lays out their draw positions for the screen,
 * starts them spinning, stops them column by column after a delay, plays one stop sound per reel
 * and reports when every reel has come to rest. Indices 0–2 are the middle row, 3–5 the top row
 * and 6–8 the bottom row, and column A, B or C is the reels j, j+3 and j+6 for j = 0, 1, 2. spin
 * resets the shared counters and flags, stop_A/B/C or imm_stop_A/B/C request stops, and runUpdate
 * advances one tick and sets the flag read by getAllstop. setMain must run before setMoveXY or
 * runUpdate's sound, because those read fields of app.
 */
package july.net.mySlots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.util.Random;

class Slots3Reel {
	public kikiSlots app;

	/**
	 * fruit_m and fruit_s are built in setMain as copies of fruitImage scaled to 90% and 80% of
	 * its width.
	 */
	Bitmap tmp;
	Bitmap fruit_m;
	Bitmap fruit_s;

	/**
	 * Set by runUpdate once all nine reels report they are not spinning freely, and cleared by
	 * spin.
	 */
	private boolean allWheelStop;

	private Paint s3r_paint = new Paint();
	/**
	 * Per-reel stop-sound budget. initReel and init_stop_ABC reset each entry to MAX_SOUND_ACC
	 * (1), so each reel plays the stop sound at most once per spin.
	 */
	int sound_acc[] = new int[9];
	int MAX_SOUND_ACC = 1;

	private Random random = new Random();

	// 最後停住的水果
	private int[] thisTimeNo = new int[9];

	// 指定轉軸X坐標和Y坐標
        int reel_x[] = {82, 252, 432, 82, 252, 432, 82, 252, 432 , 580};
        /**
         * reel_x[i], reel_y[i] give the top-left of reel i in base-layout units, scaled by
         * screenWidth / base_wd. Entries 0–2 share y 229, 3–5 share y 91 and 6–8 share y 368. The
         * tenth pair is not read by setMoveXY, whose largest index is j + 6 = 8.
         */
        int reel_y[] = {229, 229, 229, 91, 91, 91, 368, 368, 368 , 487};
        int base_wd = 320;

        /**
         * gap_x and gap_y are subtracted from the neighbouring reel's offset to get the usable
         * cell size. gap_y also sets each reel's half_adj_y in setMain.
         */
        int gap_x = 14;
        int gap_y = 19;

	/**
	 * Records the offset (x, y) and places all nine reels. Each coordinate is the scaled reel
	 * origin plus a centring adjustment. Later branches override earlier ones, so is1920_HD wins
	 * over isFullHD, which wins over the plain screenWidth scale.
	 */
	void setMoveXY(int x, int y) {
		moveX = x;
		moveY = y;
		// Centres the image horizontally in a cell. Half the span from reel 0 to reel 1 minus
		// gap_x, less half the image width; at screenWidth = base_wd = 320 this is ((252-14)-82)/2
		// = 78, minus width/2.
		int adj_x = (((reel_x[1] - gap_x) * app.screenWidth / base_wd) - (reel_x[0] * app.screenWidth / base_wd)) / 2 - (fruitImage.getWidth() / 2);
		// Vertical centring uses the span from the top row (reel 3, y 91) to the middle row (reel
		// 2, y 229) minus gap_y. It subtracts half of one ninth of the image height: (229-19-91)/2
		// = 59 in integer math at scale 1.
		int adj_y = (((reel_y[2] - gap_y) * app.screenWidth / base_wd) - (reel_y[3] * app.screenWidth / base_wd)) / 2
				- (fruitImage.getHeight() / 9 / 2);
		if (app.mSlotsView.isFullHD){
		  adj_x = (((reel_x[1] - gap_x) * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd) - (reel_x[0] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd)) / 2 - (fruitImage.getWidth() / 2);
                  adj_y = (((reel_y[2] - gap_y) * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd) - (reel_y[3] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd)) / 2
                                - (fruitImage.getHeight() / 9 / 2);
		}
		if (app.is1920_HD){
		  // Under zoomRate each term is cast to int separately, so rounding happens per term
		  // rather than on the difference.
		  adj_x = (((int)((reel_x[1] - gap_x) * app.mSlotsView.zoomRate) ) - (int)((reel_x[0] * app.mSlotsView.zoomRate) )) / 2 - (fruitImage.getWidth() / 2);
                  adj_y = (((int)((reel_y[2] - gap_y) *app.mSlotsView.zoomRate) )- (int)((reel_y[3] * app.mSlotsView.zoomRate) ))/ 2
                                - (fruitImage.getHeight()/ 9 / 2);
		}
		int tmpx=moveX + adj_x;
		int tmpy=moveY + adj_y;
		// One pass per column j places the middle reel j, the top reel j+3 and the bottom reel
		// j+6. Each uses the same scaling precedence and then calls reSetpostion so the reel
		// adopts its new draw position.
		for (int j = 0; j < 3; j++) {
			// Multiplying before dividing keeps integer precision. With screenWidth 720 and
			// base_wd 320, 252*720/320 = 567.
			tmpx=moveX + adj_x + (reel_x[j] * app.screenWidth / base_wd);
			tmpy=moveY + adj_y + (reel_y[j] * app.screenWidth / base_wd);
			if (app.mSlotsView.isFullHD) {
			  tmpx=moveX + adj_x + (reel_x[j] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd);
			  tmpy=moveY + adj_y + (reel_y[j] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd);
			}
			if (app.is1920_HD) {
			  tmpx=moveX + adj_x + (int)(reel_x[j] * app.mSlotsView.zoomRate);
			  tmpy=moveY + adj_y + (int)(reel_y[j] * app.mSlotsView.zoomRate);
			}
			wheel[j].setDrawX(tmpx);
		  	wheel[j].setDrawY(tmpy);
			wheel[j].reSetpostion();

			tmpx=moveX + adj_x + (reel_x[j + 3] * app.screenWidth / base_wd);
			tmpy=moveY + adj_y + (reel_y[j + 3] * app.screenWidth / base_wd);
			if (app.mSlotsView.isFullHD) {
			  tmpx=moveX + adj_x + (reel_x[j + 3] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd);
			  tmpy=moveY + adj_y + (reel_y[j + 3] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd);
			}
			if (app.is1920_HD) {
			  tmpx=moveX + adj_x + (int)(reel_x[j + 3] * app.mSlotsView.zoomRate);
			  tmpy=moveY + adj_y + (int)(reel_y[j + 3] * app.mSlotsView.zoomRate);
			}
			wheel[j + 3].setDrawX(tmpx);
			wheel[j + 3].setDrawY(tmpy);
			wheel[j + 3].reSetpostion();

			tmpx=moveX + adj_x + (reel_x[j + 6] * app.screenWidth / base_wd);
			tmpy=moveY + adj_y + (reel_y[j + 6] * app.screenWidth / base_wd);
			if (app.mSlotsView.isFullHD) {
			  tmpx=moveX + adj_x + (reel_x[j + 6] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd);
			  tmpy=moveY + adj_y + (reel_y[j + 6] * app.mSlotsView.bg_wd /app.mSlotsView.orig_wd);
			}
			if (app.is1920_HD) {
			  tmpx=moveX + adj_x + (int)(reel_x[j + 6] * app.mSlotsView.zoomRate);
			  tmpy=moveY + adj_y + (int)(reel_y[j + 6] * app.mSlotsView.zoomRate);
			}
			wheel[j + 6].setDrawX(tmpx);
			wheel[j + 6].setDrawY(tmpy);
			wheel[j + 6].reSetpostion();
		}
	}

	// 水果種类常量
	private static final int A = 0, B = 1, C = 2, D = 3, E = 4, F = 5, G = 6, H = 7, I = 8;

	private static final int[] wheelValues1 = { E, B, A, B, D, A, I, B, F, B, A, B,
			D, C, B, H, A, G, A, D, C, A, B };

	private static final int[] wheelValues2 = { B, I, A, B, A, F, B, A, B, H, A, B,
			C, A, B, G, A, B, A, B, A, B, D, B, C, E };

	private static final int[] wheelValues3 = { E, A, B, A, F, B, A, I, A, B, C, A,
			B, D, A, B, A, B, A, H, A, G, A, B, C };

	// 9个轮
	Reel[] wheel;

	// 图片
	Bitmap fruitImage;

	/**
	 * Creates the nine reels and gives each a random starting stop frame from getrandom. app is
	 * not set yet, so anything that scales to the screen waits for setMain.
	 */
	Slots3Reel(SlotsView sview, Bitmap m_bitmap) {
		fruitImage = m_bitmap;

		wheel = new Reel[9];
		for (int i = 0; i < 3; i++) {
			wheel[i] = new Reel(this);
			wheel[i].reSetpostion();
			wheel[i + 3] = new Reel(this);
			wheel[i + 6] = new Reel(this);
		}

		getrandom();
		initReel();
	}

	/**
	 * Adopts the view's base_wd, builds the reduced fruit bitmaps and gives every reel half of the
	 * scaled gap_y before it loads its image. For example, 19*640/320/2 = 19 at screenWidth 640.
	 */
	public void setMain(kikiSlots m_app) {
		app = m_app;
		base_wd = app.mSlotsView.base_wd;

		tmp = fruitImage;
		fruit_m = zoomImgToPixel_2(tmp, tmp.getWidth() * 9 / 10);
		fruit_s = zoomImgToPixel_2(tmp, tmp.getWidth() * 8 / 10);

		for (int i = 0; i < 9; i++) {
		  wheel[i].half_adj_y = gap_y * app.screenWidth  / base_wd /2;
		  if (app.mSlotsView.isFullHD) wheel[i].half_adj_y = gap_y * app.mSlotsView.bg_wd  /app.mSlotsView.orig_wd /2;
		  if (app.is1920_HD) wheel[i].half_adj_y = ((int)(gap_y *app.mSlotsView.zoomRate))  /2;
		  wheel[i].load_image();
		}
	}

	private int moveX;// 定義X坐標
	private int moveY;// 定义Y坐标

	/**
	 * Sub-tick counter. chack_stop_ABC raises stop_ALL_acc once every 7 calls, because accsprite
	 * counts 0..6 and wraps when it exceeds 5.
	 */
	int accsprite = 0;

	/* Reel停転 参 */
	int STOP_ACC = 80;
	/**
	 * STOP_ACC is the delay before a requested column stop takes effect: the 81st call after the
	 * request, when the counter first exceeds 80. A forced stop of all columns is requested once
	 * stop_ALL_acc exceeds 82, about 83*7 = 581 calls after spin.
	 */
	int stop_ALL_acc = 0;
	int stop_A_acc = 0;
	int stop_B_acc = 0;
	int stop_C_acc = 0;
	boolean check_stopA = false;
	boolean check_stopB = false;
	boolean check_stopC = false;

	/**
	 * Hands the chosen fruits to the reels as stop frames and refills every reel's stop-sound
	 * budget.
	 */
	void initReel() {
		wheel[0].setStopFrameNo(thisTimeNo[0]);
		wheel[1].setStopFrameNo(thisTimeNo[1]);
		wheel[2].setStopFrameNo(thisTimeNo[2]);
		wheel[3].setStopFrameNo(thisTimeNo[3]);
		wheel[4].setStopFrameNo(thisTimeNo[4]);
		wheel[5].setStopFrameNo(thisTimeNo[5]);
		wheel[6].setStopFrameNo(thisTimeNo[6]);
		wheel[7].setStopFrameNo(thisTimeNo[7]);
		wheel[8].setStopFrameNo(thisTimeNo[8]);
		for (int i = 0; i < sound_acc.length; i++) {
			sound_acc[i] = MAX_SOUND_ACC;
		}
	}

	/**
	 * Advances one tick. Pending stop requests are resolved first, then each column's three reels
	 * are traced and any reel that has just come to rest plays the stop sound once.
	 */
	void runUpdate() {
		boolean m_all_ps = false;
		if (wheel[0].getAbleStop() && wheel[1].getAbleStop()
				&& wheel[2].getAbleStop()) {
			m_all_ps = true;
		}
		// m_all_ps is false from here on, so a column is traced only while its middle-row reel (0,
		// 1 or 2) reports it may stop.
		m_all_ps = false;
		if ((!wheel[0].getAbleStop()) && (!wheel[1].getAbleStop())
				&& (!wheel[2].getAbleStop())) {
			m_all_ps = false;
		}

		// Runs before the column checks, so a column whose delay expires on this tick is traced on
		// the same tick.
		chack_stop_ABC();

		/* A軸 */
		if (wheel[0].getAbleStop() || m_all_ps) {
			wheel[0].trace();
			if (!wheel[0].getspinningFreely() && (wheel[0].getAbleStop())
					&& (sound_acc[0] > 0)) {
				SlotstopSound();
				sound_acc[0]--;
			}

			wheel[3].trace();
			if (!wheel[3].getspinningFreely() && (wheel[3].getAbleStop())
					&& (sound_acc[3] > 0)) {
				SlotstopSound();
				sound_acc[3]--;
			}

			wheel[6].trace();
			if (!wheel[6].getspinningFreely() && (wheel[6].getAbleStop())
					&& (sound_acc[6] > 0)) {
				SlotstopSound();
				sound_acc[6]--;
			}
		}

		/* B軸 */
		if (wheel[1].getAbleStop() || m_all_ps) {
			wheel[1].trace();
			if (!wheel[1].getspinningFreely() && (wheel[1].getAbleStop())
					&& (sound_acc[1] > 0)) {
				SlotstopSound();
				sound_acc[1]--;
			}

			wheel[4].trace();
			if (!wheel[4].getspinningFreely() && (wheel[4].getAbleStop())
					&& (sound_acc[4] > 0)) {
				SlotstopSound();
				sound_acc[4]--;
			}

			wheel[7].trace();
			if (!wheel[7].getspinningFreely() && (wheel[7].getAbleStop())
					&& (sound_acc[7] > 0)) {
				SlotstopSound();
				sound_acc[7]--;
			}
		}

		/* C軸 */
		if (wheel[2].getAbleStop() || m_all_ps) {
			wheel[2].trace();
			if (!wheel[2].getspinningFreely() && (wheel[2].getAbleStop())
					&& (sound_acc[2] > 0)) {
				SlotstopSound();
				sound_acc[2]--;
			}

			wheel[5].trace();
			if (!wheel[5].getspinningFreely() && (wheel[5].getAbleStop())
					&& (sound_acc[5] > 0)) {
				SlotstopSound();
				sound_acc[5]--;
			}

			wheel[8].trace();
			if (!wheel[8].getspinningFreely() && (wheel[8].getAbleStop())
					&& (sound_acc[8] > 0)) {
				SlotstopSound();
				sound_acc[8]--;
			}
		}

		// allWheelStop is set only when all nine reels are at rest; it is never cleared here, only
		// in spin.
		if ((!wheel[0].getspinningFreely()) && (!wheel[1].getspinningFreely())
				&& (!wheel[2].getspinningFreely())
				&& (!wheel[3].getspinningFreely())
				&& (!wheel[4].getspinningFreely())
				&& (!wheel[5].getspinningFreely())
				&& (!wheel[6].getspinningFreely())
				&& (!wheel[7].getspinningFreely())
				&& (!wheel[8].getspinningFreely())) {
			allWheelStop = true;
		}
	}

	/**
	 * Starts a new spin: every reel spins freely with a random speed and may not stop yet. Stop
	 * counters and the sound budget are reset. spin itself picks no outcome; stop targets come
	 * from push_result9 or the constructor's getrandom.
	 */
	void spin() {
		allWheelStop = false;

		wheel[0].setspinningFreely(true);
		wheel[1].setspinningFreely(true);
		wheel[2].setspinningFreely(true);

		wheel[3].setspinningFreely(true);
		wheel[4].setspinningFreely(true);
		wheel[5].setspinningFreely(true);

		wheel[6].setspinningFreely(true);
		wheel[7].setspinningFreely(true);
		wheel[8].setspinningFreely(true);

		wheel[0].setHalfState(false);
		wheel[1].setHalfState(false);
		wheel[2].setHalfState(false);

		wheel[3].setHalfState(false);
		wheel[4].setHalfState(false);
		wheel[5].setHalfState(false);

		wheel[6].setHalfState(false);
		wheel[7].setHalfState(false);
		wheel[8].setHalfState(false);

		for (int i = 0; i < 9; i++) {
			wheel[i].speed_random();
			wheel[i].setAbleStop(false);
		}

		init_stop_ABC();

	}

	void show_test() {

		for (int i = 0; i < 9; i++) {
		}

	}

	/**
	 * Requests a delayed stop of column A (reels 0, 3 and 6); chack_stop_ABC grants it after the
	 * STOP_ACC delay.
	 */
	void stop_A() {
		check_stopA = true;
	}

	void stop_B() {
		check_stopB = true;
	}

	void stop_C() {
		check_stopC = true;
	}

	/**
	 * Lets column A's reels stop at once. It also raises check_stopA, so after the delay
	 * chack_stop_ABC grants the stop again and clears the flag.
	 */
	void imm_stop_A() {
		check_stopA = true;

		wheel[0].setAbleStop(true);
		wheel[3].setAbleStop(true);
		wheel[6].setAbleStop(true);
	}

	void imm_stop_B() {
		check_stopB = true;

		wheel[1].setAbleStop(true);
		wheel[4].setAbleStop(true);
		wheel[7].setAbleStop(true);
	}

	void imm_stop_C() {
		check_stopC = true;

		wheel[2].setAbleStop(true);
		wheel[5].setAbleStop(true);
		wheel[8].setAbleStop(true);
	}

	/**
	 * Increments the global timer and, once it runs past STOP_ACC + 2, requests all three columns.
	 * It then counts each requested column and grants its three reels permission to stop when its
	 * count exceeds STOP_ACC.
	 */
	void chack_stop_ABC() {
		if (accsprite > 5) {
			accsprite = 0;
			stop_ALL_acc++;
		} else {
			accsprite++;
		}

		/* 一定時間經過したら強制終了 */
		if (stop_ALL_acc > (STOP_ACC + 2)) {
			check_stopA = true;
			check_stopB = true;
			check_stopC = true;
		}

		if (check_stopA) {
			stop_A_acc++;
			if (stop_A_acc > STOP_ACC) {
				wheel[0].setAbleStop(true);
				wheel[3].setAbleStop(true);
				wheel[6].setAbleStop(true);
				stop_A_acc = 0;
				check_stopA = false;
			}
		}

		if (check_stopB) {
			stop_B_acc++;
			if (stop_B_acc > STOP_ACC) {
				wheel[1].setAbleStop(true);
				wheel[4].setAbleStop(true);
				wheel[7].setAbleStop(true);
				stop_B_acc = 0;
				check_stopB = false;
			}
		}

		if (check_stopC) {
			stop_C_acc++;
			if (stop_C_acc > STOP_ACC) {
				wheel[2].setAbleStop(true);
				wheel[5].setAbleStop(true);
				wheel[8].setAbleStop(true);
				stop_C_acc = 0;
				check_stopC = false;
			}
		}
	}

	/**
	 * accsprite is not reset here, so the first stop_ALL_acc increment after a spin may come
	 * sooner than 7 calls.
	 */
	void init_stop_ABC() {
		stop_ALL_acc = 0;

		stop_A_acc = 0;
		stop_B_acc = 0;
		stop_C_acc = 0;

		check_stopA = false;
		check_stopB = false;
		check_stopC = false;

		for (int i = 0; i < sound_acc.length; i++) {
			sound_acc[i] = MAX_SOUND_ACC;
		}
	}

	boolean getAllstop() {
		return allWheelStop;
	}

	/**
	 * The top and bottom rows are drawn first and the middle row last, so the middle row paints
	 * over any overlap.
	 */
	void draw(Canvas canvas) {
		wheel[3].mypaint(canvas);
		wheel[4].mypaint(canvas);
		wheel[5].mypaint(canvas);
		wheel[6].mypaint(canvas);
		wheel[7].mypaint(canvas);
		wheel[8].mypaint(canvas);
		wheel[0].mypaint(canvas);
		wheel[1].mypaint(canvas);
		wheel[2].mypaint(canvas);
	}

	/**
	 * Returns the live array, so callers see later writes by getrandom or the push methods.
	 */
	int[] getThisTimeNo() {
		return thisTimeNo;
	}

	/**
	 * Each reel takes the absolute value of a fresh Random's nextInt, shifted by a small offset,
	 * modulo its column's strip length, and reads the fruit kind there. For example, 100 % 23 = 8
	 * gives wheelValues1[8] = F.
	 */
	public void getrandom() {
		int randomNumber1 = Math.abs(new Random().nextInt())
				% wheelValues1.length;
		int randomNumber2 = Math.abs(new Random().nextInt() + 2)
				% wheelValues2.length;
		int randomNumber3 = Math.abs(new Random().nextInt())
				% wheelValues3.length;
		int randomNumber4 = Math.abs(new Random().nextInt() + 1)
				% wheelValues1.length;
		int randomNumber5 = Math.abs(new Random().nextInt())
				% wheelValues2.length;
		int randomNumber6 = Math.abs(new Random().nextInt() - 1)
				% wheelValues3.length;
		int randomNumber7 = Math.abs(new Random().nextInt() + 3)
				% wheelValues1.length;
		int randomNumber8 = Math.abs(new Random().nextInt())
				% wheelValues2.length;
		int randomNumber9 = Math.abs(new Random().nextInt() + 2)
				% wheelValues3.length;

		thisTimeNo[0] = wheelValues1[randomNumber1];
		thisTimeNo[1] = wheelValues2[randomNumber2];
		thisTimeNo[2] = wheelValues3[randomNumber3];
		thisTimeNo[3] = wheelValues1[randomNumber4];
		thisTimeNo[4] = wheelValues2[randomNumber5];
		thisTimeNo[5] = wheelValues3[randomNumber6];
		thisTimeNo[6] = wheelValues1[randomNumber7];
		thisTimeNo[7] = wheelValues2[randomNumber8];
		thisTimeNo[8] = wheelValues3[randomNumber9];
	}

	/**
	 * Takes 1-based fruit numbers in wheel-index order (middle row first), so 1 becomes A (0) and
	 * 9 becomes I (8). It stores them and passes each to its reel as the stop target.
	 */
	public void push_result9(int m_number1, int m_number2, int m_number3,
			int m_number4, int m_number5, int m_number6, int m_number7,
			int m_number8, int m_number9) {
		thisTimeNo[0] = m_number1 - 1;
		thisTimeNo[1] = m_number2 - 1;
		thisTimeNo[2] = m_number3 - 1;
		thisTimeNo[3] = m_number4 - 1;
		thisTimeNo[4] = m_number5 - 1;
		thisTimeNo[5] = m_number6 - 1;
		thisTimeNo[6] = m_number7 - 1;
		thisTimeNo[7] = m_number8 - 1;
		thisTimeNo[8] = m_number9 - 1;

		wheel[0].setStopNo(thisTimeNo[0]);
		wheel[1].setStopNo(thisTimeNo[1]);
		wheel[2].setStopNo(thisTimeNo[2]);
		wheel[3].setStopNo(thisTimeNo[3]);
		wheel[4].setStopNo(thisTimeNo[4]);
		wheel[5].setStopNo(thisTimeNo[5]);
		wheel[6].setStopNo(thisTimeNo[6]);
		wheel[7].setStopNo(thisTimeNo[7]);
		wheel[8].setStopNo(thisTimeNo[8]);
	}

	/**
	 * Takes strip positions rather than fruit numbers; m_number1 = 6 gives wheelValues1[6] = I.
	 * Each argument must be below its strip's length (23, 26 or 25). Inputs and results are
	 * logged.
	 */
	public void old_push_result9(int m_number1, int m_number2, int m_number3,
			int m_number4, int m_number5, int m_number6, int m_number7,
			int m_number8, int m_number9) {
		Log.i("dev say(push_result9):", "m_number1= " + m_number1);
		Log.i("dev say(push_result9):", "m_number2= " + m_number2);
		Log.i("dev say(push_result9):", "m_number3= " + m_number3);
		Log.i("dev say(push_result9):", "m_number4= " + m_number4);
		Log.i("dev say(push_result9):", "m_number5= " + m_number5);
		Log.i("dev say(push_result9):", "m_number6= " + m_number6);
		Log.i("dev say(push_result9):", "m_number7= " + m_number7);
		Log.i("dev say(push_result9):", "m_number8= " + m_number8);
		Log.i("dev say(push_result9):", "m_number9= " + m_number9);

		thisTimeNo[0] = wheelValues1[m_number1];
		thisTimeNo[1] = wheelValues2[m_number2];
		thisTimeNo[2] = wheelValues3[m_number3];
		thisTimeNo[3] = wheelValues1[m_number4];
		thisTimeNo[4] = wheelValues2[m_number5];
		thisTimeNo[5] = wheelValues3[m_number6];
		thisTimeNo[6] = wheelValues1[m_number7];
		thisTimeNo[7] = wheelValues2[m_number8];
		thisTimeNo[8] = wheelValues3[m_number9];
		Log.i("dev say:", "thisTimeNo[0]= " + thisTimeNo[0]);
		Log.i("dev say:", "thisTimeNo[1]= " + thisTimeNo[1]);
		Log.i("dev say:", "thisTimeNo[2]= " + thisTimeNo[2]);
		Log.i("dev say:", "thisTimeNo[3]= " + thisTimeNo[3]);
		Log.i("dev say:", "thisTimeNo[4]= " + thisTimeNo[4]);
		Log.i("dev say:", "thisTimeNo[5]= " + thisTimeNo[5]);
		Log.i("dev say:", "thisTimeNo[6]= " + thisTimeNo[6]);
		Log.i("dev say:", "thisTimeNo[7]= " + thisTimeNo[7]);
		Log.i("dev say:", "thisTimeNo[8]= " + thisTimeNo[8]);
		wheel[0].setStopNo(thisTimeNo[0]);
		wheel[1].setStopNo(thisTimeNo[1]);
		wheel[2].setStopNo(thisTimeNo[2]);
		wheel[3].setStopNo(thisTimeNo[3]);
		wheel[4].setStopNo(thisTimeNo[4]);
		wheel[5].setStopNo(thisTimeNo[5]);
		wheel[6].setStopNo(thisTimeNo[6]);
		wheel[7].setStopNo(thisTimeNo[7]);
		wheel[8].setStopNo(thisTimeNo[8]);
	}

	/**
	 * Sets targets only for the middle-row reels 0–2, from strip positions. Reels 3–8 keep their
	 * previous targets.
	 */
	public void pushSMSresult(int m_number1, int m_number2, int m_number3) {
		Log.i("dev say(pushSMSresult):", "m_number1= " + m_number1);
		Log.i("dev say(pushSMSresult):", "m_number2= " + m_number2);
		Log.i("dev say(pushSMSresult):", "m_number3= " + m_number3);

		thisTimeNo[0] = wheelValues1[m_number1];
		thisTimeNo[1] = wheelValues2[m_number2];
		thisTimeNo[2] = wheelValues3[m_number3];
		wheel[0].setStopNo(thisTimeNo[0]);
		wheel[1].setStopNo(thisTimeNo[1]);
		wheel[2].setStopNo(thisTimeNo[2]);
	}

	/**
	 * Scales uniformly so the width becomes m_pix, but only when both width and height are at
	 * least m_pix. Otherwise it returns an unscaled copy. A 200-wide bitmap with m_pix 180 scales
	 * by 0.9.
	 */
	Bitmap zoomImgToPixel(Bitmap m_bitmap, int m_pix) {
		Bitmap resizeBmp;

		float m_rate = 1.0f;

		int m_h = m_bitmap.getHeight();
		int m_w = m_bitmap.getWidth();
		if ((m_h < m_pix) || (m_w < m_pix)) {
		} else {
			m_rate = (float) m_pix / m_w;
		}

		Matrix matrix = new Matrix();
		// postScale 圖片縮放
		float m_scale = 1;
		m_scale *= m_rate;
		matrix.postScale(m_scale, m_scale);
		resizeBmp = Bitmap.createBitmap(m_bitmap, 0, 0, m_bitmap.getWidth(),
				m_bitmap.getHeight(), matrix, true);

		return resizeBmp;
	}

	/**
	 * Checks only the width, so a short bitmap still shrinks, and a target wider than the bitmap
	 * leaves the scale at 1, so this never enlarges. setMain asks for 90% and 80% of the width,
	 * which always shrinks.
	 */
	Bitmap zoomImgToPixel_2(Bitmap m_bitmap, int m_pix) {
		Bitmap resizeBmp;

		float m_rate = 1.0f;

		int m_h = m_bitmap.getHeight();
		int m_w = m_bitmap.getWidth();
		if (m_w < m_pix) {
		} else {
			m_rate = (float) m_pix / m_w;
		}

		Matrix matrix = new Matrix();
		// postScale 圖片縮放
		float m_scale = 1;
		m_scale *= m_rate;
		matrix.postScale(m_scale, m_scale);
		resizeBmp = Bitmap.createBitmap(m_bitmap, 0, 0, m_bitmap.getWidth(),
				m_bitmap.getHeight(), matrix, true);

		return resizeBmp;
	}

	/**
	 * Any exception from playing the sound, including one from a null app, is swallowed so a sound
	 * failure cannot abort runUpdate.
	 */
	void SlotstopSound() {
		try {
			app.s7_play();
		} catch (Exception e) {
		}
	}
}
