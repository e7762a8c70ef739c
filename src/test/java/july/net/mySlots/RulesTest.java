/*
 * Checks the game rules through their public results. SlotResultCheck and SlotResultCheckGAE take
 * nine wheel kinds and report a win code, a kind per pay line and a 77 mark per wheel.
 * ResultCheck5PK scores five encoded cards and, with auto state on, marks the cards to hold.
 * Bit_tools reads raw resources and decodes and stacks bitmaps. Each getter is read after
 * getwinCode, so it reflects the last grid or hand checked; Robolectric supplies the Android
 * resources and bitmaps.
 */
package july.net.mySlots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	// Wheels 0-2 are the middle row, 3-5 the top row, 6-8 the bottom row. Kinds 0..8; 8 is 77.
	private static final int[] NO_WIN = { 1, 2, 3, 2, 3, 4, 3, 4, 1 };
	/**
	 * Serves both as the "no win" code from getwinCode and as the entry for an unpaid line in
	 * getWinLine.
	 */
	private static final int NONE = -1;

	/**
	 * One instance serves every call in a test; each later getwinCode call replaces the arrays
	 * read afterwards.
	 */
	private final SlotResultCheck slots = new SlotResultCheck();

	@Test
	public void slotLinesPayARowADiagonalAndAColumnOfOneKind() {
		assertWinLines(new int[] { 1, 2, 3, 4, 4, 4, 3, 4, 1 }, NONE, 4, NONE, NONE, NONE, NONE, NONE, NONE);
		assertWinLines(new int[] { 1, 2, 3, 2, 3, 4, 3, 4, 2 }, NONE, NONE, NONE, 2, NONE, NONE, NONE, NONE);
		assertWinLines(new int[] { 1, 2, 3, 2, 2, 4, 3, 2, 1 }, NONE, NONE, NONE, NONE, NONE, NONE, 2, NONE);
	}

	@Test
	public void anAppleOnTheFirstWheelOfALinePaysThatLineAndNowhereElse() {
		assertWinLines(new int[] { 1, 2, 3, 2, 3, 4, 0, 4, 1 }, NONE, NONE, 0, NONE, 0, NONE, NONE, NONE);
		// The apple at wheel 7 pays nothing.
		assertEquals(NONE, slots.getwinCode(new int[] { 1, 2, 3, 2, 3, 4, 3, 0, 1 }));
	}

	@Test
	public void mixedBarsPayAsBar() {
		assertWinLines(new int[] { 5, 6, 7, 2, 3, 4, 3, 4, 1 }, 7, NONE, NONE, NONE, NONE, NONE, NONE, NONE);
	}

	@Test
	public void two77sPayOffAnyLine() {
		// The grid still counts as a win (code 0), yet no line is filled; the win shows only in
		// getWin77.
		assertWinLines(new int[] { 8, 2, 3, 2, 3, 4, 3, 4, 8 }, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE);
		assertArrayEquals(new int[] { 1, -1, -1, -1, -1, -1, -1, -1, 1 }, slots.getWin77());
	}

	@Test
	public void allFruitPaysEveryLine() {
		assertWinLines(new int[] { 1, 2, 4, 2, 4, 1, 4, 1, 2 }, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	@Test
	public void noWin() {
		// Passes a copy so the shared constant stays as declared whatever the call does with its
		// array.
		assertEquals(NONE, slots.getwinCode(NO_WIN.clone()));
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1, -1 }, slots.getWinLine());
	}

	@Test
	public void theSecondCopyOfTheSlotRulesPaysTheSameLinesAndMarksBarsAs0() {
		SlotResultCheckGAE gae = new SlotResultCheckGAE();
		int[][] grids = { NO_WIN, { 1, 2, 3, 4, 4, 4, 3, 4, 1 }, { 1, 2, 3, 2, 3, 4, 0, 4, 1 },
				{ 8, 2, 3, 2, 3, 4, 3, 4, 8 }, { 1, 2, 4, 2, 4, 1, 4, 1, 2 } };
		for (int[] grid : grids) {
			// Each implementation gets its own copy of the grid, so both see the same input.
			assertEquals(slots.getwinCode(grid.clone()), gae.getwinCode(grid.clone()));
			assertArrayEquals(slots.getWinLine(), gae.getWinLine());
			assertArrayEquals(slots.getWin77(), gae.getWin77());
		}
		// The middle-row bars 5, 6 and 7, which SlotResultCheck pays as 7, are paid here as 0.
		assertEquals(0, gae.getwinCode(new int[] { 5, 6, 7, 2, 3, 4, 3, 4, 1 }));
		assertEquals(0, gae.getWinLine()[0]);
	}

	private void assertWinLines(int[] wheels, int... lines) {
		// The grid is passed uncopied, because each caller builds a fresh array.
		assertEquals(0, slots.getwinCode(wheels));
		assertArrayEquals(lines, slots.getWinLine());
	}

	// Cards: suit * 13 + rank; rank 1 is the ace and 0 the king; 53 and up are wild.
	private static final int W = 53;

	private static int c(int suit, int rank) {
		// For example, c(3, 0) is 39, the king of suit 3.
		return suit * 13 + rank;
	}

	@Test
	public void pokerHandsRankFromTwoPairToRoyal() {
		assertHand(-1, c(0, 4), c(1, 4), c(2, 9), c(3, 2), c(0, 6)); // one pair does not pay
		assertHand(11, c(0, 4), c(1, 4), c(2, 9), c(3, 9), c(0, 2));
		assertHand(10, c(0, 4), c(1, 4), c(2, 4), c(3, 9), c(0, 2));
		assertHand(9, c(0, 5), c(1, 6), c(2, 7), c(3, 8), c(0, 9));
		assertHand(8, c(1, 2), c(1, 5), c(1, 7), c(1, 9), c(1, 11));
		assertHand(7, c(0, 4), c(1, 4), c(2, 4), c(3, 9), c(0, 9));
		assertHand(6, c(0, 4), c(1, 4), c(2, 4), c(3, 4), c(0, 9));
		assertHand(5, c(2, 5), c(2, 6), c(2, 7), c(2, 8), c(2, 9));
		assertHand(1, c(3, 1), c(3, 10), c(3, 11), c(3, 12), c(3, 0));
	}

	@Test
	public void wildCardsFillTheHand() {
		assertHand(10, c(0, 4), c(1, 4), W, c(3, 9), c(0, 2));
		// Ace, jack and queen of suit 3 plus two wilds give code 3.
		assertHand(3, c(3, 1), W, c(3, 11), c(3, 12), W + 1);
		assertHand(4, c(0, 4), c(1, 4), W, c(3, 4), c(2, 4));
		assertHand(6, W, W + 1, W + 2, c(0, 4), c(1, 9));
		// Four wilds and an ace give code 2.
		assertHand(2, W, W + 1, W + 2, W + 3, c(2, 1));
	}

	@Test
	public void autoHoldKeepsThePairTheTwoPairAndTheFlushDraw() {
		ResultCheck5PK poker = new ResultCheck5PK(null);
		poker.setAuto_state(true);
		// With auto state on, a lone pair returns 0 rather than the -1 that assertHand expects,
		// and only the pair is held.
		assertEquals(0, poker.getwinCode(new int[] { c(0, 4), c(1, 4), c(2, 9), c(3, 2), c(0, 6) }));
		assertEquals("[true, true, false, false, false]", Arrays.toString(poker.getHold()));
		// The two pairs are held wherever they sit, and the odd 2 at position 2 is dropped.
		assertEquals(11, poker.getwinCode(new int[] { c(0, 4), c(1, 4), c(2, 2), c(3, 9), c(0, 9) }));
		assertEquals("[true, true, false, true, true]", Arrays.toString(poker.getHold()));
		assertEquals(0, poker.getwinCode(new int[] { c(2, 11), c(1, 2), c(1, 5), c(1, 7), c(1, 9) }));
		assertEquals("[false, true, true, true, true]", Arrays.toString(poker.getHold()));
		// The same four suit-1 cards are held when the odd card moves from first to last.
		assertEquals(0, poker.getwinCode(new int[] { c(1, 2), c(1, 5), c(1, 7), c(1, 9), c(2, 11) }));
		assertEquals("[true, true, true, true, false]", Arrays.toString(poker.getHold()));
	}

	@Test
	public void autoHoldKeepsAFourCardStraightDraw() {
		ResultCheck5PK poker = new ResultCheck5PK(null);
		poker.setAuto_state(true);
		// King, 5, 6, 7, 8: the king is dropped and the 5 to 8 run is kept.
		assertEquals(0, poker.getwinCode(new int[] { c(0, 0), c(1, 5), c(2, 6), c(3, 7), c(0, 8) }));
		assertEquals("[false, true, true, true, true]", Arrays.toString(poker.getHold()));
		// 3, 10, jack, queen, king: the 3 is dropped.
		assertEquals(0, poker.getwinCode(new int[] { c(0, 3), c(0, 10), c(1, 11), c(2, 12), c(3, 0) }));
		assertEquals("[false, true, true, true, true]", Arrays.toString(poker.getHold()));
	}

	private static void assertHand(int winCode, int... cards) {
		assertEquals(Arrays.toString(cards), winCode, new ResultCheck5PK(cards).getwinCode(cards.clone()));
	}

	@Test
	public void bitToolsReadARawResourceWithoutItsHeaderAndDecodeAndMergeBitmaps() throws Exception {
		View view = new View(RuntimeEnvironment.getApplication());
		byte[] file;
		try (InputStream in = view.getResources().openRawResource(R.raw.sound07)) {
			file = in.readAllBytes();
		}
		Bit_tools tools = new Bit_tools();
		byte[] read = tools.readFile(view, R.raw.sound07, 4096);
		// The expected copy runs past the end, so copyOfRange pads it with four zeros. For n bytes
		// read, the result is bytes 4 to n-1 followed by four zeros, still n long.
		assertArrayEquals(Arrays.copyOfRange(file, 4, file.length + 4), read);
		assertNull(tools.readFile(view, R.raw.sound07, 2)); // shorter than the header

		Bitmap small = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		Bitmap big = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Seven leading zero bytes make readBitmap start decoding at offset 7.
		png.write(new byte[7]);
		big.compress(Bitmap.CompressFormat.PNG, 100, png);
		tools.buffer = png.toByteArray();
		assertEquals(5, tools.readBitmap(7, tools.buffer.length - 7).getWidth());
		small.eraseColor(Color.RED);
		big.eraseColor(Color.BLUE);
		Bitmap merged = tools.merge(new Bitmap[] { small, big });
		assertEquals(5, merged.getWidth());
		// The bitmaps are stacked vertically: the width is the wider of 3 and 5, and the height is
		// 2 + 5 = 7.
		assertEquals(7, merged.getHeight());
		assertEquals(Color.RED, merged.getPixel(0, 1));
		// Row 2 lies below the two rows of the small bitmap, so this pixel comes from the big one.
		assertEquals(Color.BLUE, merged.getPixel(4, 2));
	}
}
