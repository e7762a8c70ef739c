package july.net.mySlots;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

/**
 * The game screen: the nine-wheel board of SlotsView. The static flags pick the build variant
 * that Login_check signs in with; the release build has all of them false.
 */
public class kikiSlots extends Activity {
	public static String VersionCode = "1";
	public static boolean isJuly_DEV = false;		// skip sign-in, go straight to the game
	public static boolean isHisense_DEV = false;	// partner login
	public static boolean isDIRECT_LOGIN = false;	// TV direct login
	public static boolean isDemoServer = false;	// with isDIRECT_LOGIN: the demo server
	public static boolean isHuan_DEV = false;		// other art
	public static boolean isLOW_MEM = false;		// skip the logo page

	private static final int ABOUT = 1;
	public int screenWidth;
	public int screenHeight;
	public boolean is1920_HD = false;
	SlotsView mSlotsView;
	SoundPool soundPool;
	private int s7_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		is1920_HD = screenWidth >= 1920;

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		s7_id = soundPool.load(this, R.raw.sound07, 1);

		mSlotsView = new SlotsView(this);
		setContentView(mSlotsView);
		mSlotsView.setMain(this);
	}

	/** The reel-stop sound. */
	void s7_play() {
		soundPool.play(s7_id, 1, 1, 0, 0, 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, ABOUT, 0, R.string.menu_about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ABOUT) {
			Intent intent = new Intent(this, About.class);
			intent.putExtra("Version", VersionCode);
			intent.putExtra("screenHeight", screenHeight);
			startActivity(intent);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}
}
