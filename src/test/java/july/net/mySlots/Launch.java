package july.net.mySlots;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.PortalStandIn;

/**
 * The start (mvn -q test -Dtest=Launch [-Daccount=NAME]): the portal stand-in, then the app as a
 * device starts it, from the launcher activity through each activity started in turn. The web
 * login page is filled in with the account; at the game screen, one tap plays a round. Each
 * screen is printed and saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	private int shots = 0;

	@Test
	public void start() throws Exception {
		PortalStandIn portal = new PortalStandIn(0, null, null, null);
		Host.install(portal.url());
		Deque<Activity> started = new ArrayDeque<>();
		Activity current = Host.launch();
		started.push(current);
		show(current, "");
		while (true) {
			Activity next = Host.next(current);
			if (next != null) {
				started.push(next);
				show(next, "");
				if (next instanceof MyWebviewActivity) {
					Host.signInOnPage((MyWebviewActivity) next, System.getProperty("account", "player1"), false);
				} else if (next instanceof kikiSlots) {
					playRound((kikiSlots) next);
				}
				current = next;
			} else if (current.isFinishing() && started.size() > 1) {
				started.pop();
				Host.returnResult(current, started.peek());
				current = started.peek();
			} else {
				break;
			}
		}
		portal.stop();
	}

	private void playRound(kikiSlots game) throws Exception {
		long now = SystemClock.uptimeMillis();
		game.mSlotsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 320, 240, 0));
		Canvas canvas = new Canvas(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 1000 && !game.mSlotsView.slots.getAllstop(); i++) {
			game.getWindow().getDecorView().draw(canvas);
		}
		show(game, "$" + game.mSlotsView.bankroll.getshowCash() + " " + game.mSlotsView.bankroll.getshowMsg());
	}

	/** Prints the activity and saves its screen, with a dialog it shows drawn over it. */
	private void show(Activity activity, String note) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("screen " + (++shots) + ": " + name + " " + note);
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
			View box = dialog.getWindow().getDecorView();
			canvas.translate((640 - box.getWidth()) / 2, (480 - box.getHeight()) / 2);
			box.draw(canvas);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, shots + "-" + name + ".png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
