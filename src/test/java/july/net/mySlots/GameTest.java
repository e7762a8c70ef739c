/*
 * Robolectric tests of the game screen drive SlotsView with key and touch presses, and each draw
 * of the window advances the wheels by one step. The first test stops each column by hand and
 * checks the pay against SlotResultCheck through expectedWin, the second forces a result and lets
 * the columns stop on their own, and the third opens About from the menu.
 */
package july.net.mySlots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * setup() runs onCreate through onResume, so setMain has already built the wheels and the
	 * Bankroll before board is read.
	 */
	private final kikiSlots game = Robolectric.buildActivity(kikiSlots.class).setup().get();
	private final SlotsView board = game.mSlotsView;
	/**
	 * An off-screen 640x480 canvas; each draw into it calls SlotsView.onDraw, which advances the
	 * wheels and scores once all of them stand.
	 */
	private final Canvas screen = new Canvas(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));

	@Test
	public void aRoundTakesTheBetStopsAColumnAPressAndPaysWhatTheRulesSay() {
		press();
		// The starting 1000 minus the bet of 8.
		assertEquals(992, board.bankroll.getshowCash());
		frames(20);
		for (int column = 0; column < 3; column++) {
			assertTrue(board.slots.wheel[column].getspinningFreely());
			press(); // stops this column, never starts a second round
			assertEquals(992, board.bankroll.getshowCash());
			// While other columns still turn, frames runs all 150 draws, which gives this column
			// time to settle.
			frames(150);
			assertFalse(board.slots.wheel[column].getspinningFreely());
		}
		assertTrue(board.slots.getAllstop());
		// The shadow records that the reel-stop sound played at least once.
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.sound07));
		int[] shown = new int[9];
		for (int i = 0; i < 9; i++) {
			shown[i] = board.slots.wheel[i].getFrame();
		}
		int win = expectedWin(shown);
		assertEquals(992 + win, board.bankroll.getshowCash());
		assertEquals(win > 0 ? "WIN " + win : "NO WIN", board.bankroll.getshowMsg());
	}

	@Test
	public void columnsLeftAloneStopByThemselvesAndALineAndTwo77sPayAndAnimate() {
		// A touch ACTION_DOWN starts the round the same way a key press does.
		board.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
		// middle row B B B; 77s top right and bottom left, on no line of three 77s
		board.slots.push_result9(2, 2, 2, 3, 4, 9, 9, 5, 3);
		// Fewer than 800 draws shows that the columns stop without any further press.
		assertTrue(frames(800) < 800);
		// One line pays 10 and each of the two 77s pays 10: 992 + 10 + 20.
		assertEquals(992 + 10 + 20, board.bankroll.getshowCash());
		assertEquals("WIN 30", board.bankroll.getshowMsg());
		// Cells 0 to 2 animate for the paying line, and cells 5 and 6 animate for the two 77s.
		boolean[] animated = { true, true, true, false, false, true, true, false, false };
		for (int i = 0; i < 9; i++) {
			assertEquals(animated[i], board.slots.wheel[i].isAnimate);
		}
	}

	@Test
	public void aboutFromTheMenuShowsTheVersion() {
		// Item id 1 is ABOUT in kikiSlots.onCreateOptionsMenu.
		shadowOf(game).clickMenuItem(1);
		Intent intent = shadowOf(game).getNextStartedActivity();
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		assertEquals(kikiSlots.VersionCode + "(Android)",
				((TextView) about.findViewById(R.id.about_text_ln2)).getText().toString());
	}

	/** What SlotResultCheck pays for these wheels: 10 a winning line, and 10 a 77 when two or more show. */
	private static int expectedWin(int[] shown) {
		SlotResultCheck rules = new SlotResultCheck();
		if (rules.getwinCode(shown) != 0) {
			return 0;
		}
		int win = 0;
		for (int line : rules.getWinLine()) {
			win += line != -1 ? 10 : 0;
		}
		int sevens = 0;
		for (int cell : rules.getWin77()) {
			sevens += cell == 1 ? 1 : 0;
		}
		// This mirrors SlotsView.score: one line and two 77s give 10 + 10 * 2 = 30.
		return sevens >= 2 ? win + 10 * sevens : win;
	}

	/** Draws the screen until every wheel stands still, at most max times; returns how many. */
	private int frames(int max) {
		int n = 0;
		do {
			game.getWindow().getDecorView().draw(screen);
			n++;
		} while (n < max && !board.slots.getAllstop());
		return n;
	}

	private void press() {
		// The key goes down and then up as on a device; only the ACTION_DOWN reaches onKeyDown and
		// calls press.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
	}
}
