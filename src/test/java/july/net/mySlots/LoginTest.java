/*
 * Robolectric tests of the sign-in flow launch the app from its launcher activity against a local
 * PortalStandIn HTTP server, and Host hands on each started activity and returned result. They
 * cover the sign-in build flags, web login with and without auto login, error screens for unknown
 * accounts and for refusing or missing servers, version offers chosen by the portal's act value,
 * the switch-account menu, the CALL_GAME broadcast and the logo page. The flags and server
 * addresses are static and shared, so tearDown resets the flags and every startPortal repoints the
 * addresses.
 */
package july.net.mySlots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String DOWNLOAD = "http://127.0.0.1/mySlots.apk";
	private PortalStandIn portal;

	@Before
	public void setUp() throws Exception {
		// Each test begins with a portal that is given no version and no act.
		startPortal(null, null);
	}

	@After
	public void tearDown() {
		portal.stop();
		// The flags are static and outlive a test; resetting them puts later tests back on the
		// release path.
		kikiSlots.isJuly_DEV = false;
		kikiSlots.isHisense_DEV = false;
		kikiSlots.isDIRECT_LOGIN = false;
		kikiSlots.isDemoServer = false;
	}

	@Test
	public void devBuildGoesStraightToTheGameWithTheProtocol() throws Exception {
		kikiSlots.isJuly_DEV = true;
		Activity login = Host.launch();
		// The intent is read from the shadow without being started, because the dev path needs no
		// further step.
		Intent game = shadowOf(login).getNextStartedActivity();
		assertEquals(kikiSlots.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getStringExtra("protocol").startsWith("<@FT V1.0 HD:%@@$>"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void webLoginWithoutAutoLoginReachesTheGame() throws Exception {
		Activity login = webSignIn("alice", false);
		Activity game = Host.next(login);
		assertEquals(kikiSlots.class, game.getClass());
		assertTrue(game.getIntent().getStringExtra("protocol").startsWith("<@FT V1.0 HD:%@@$>"));
		assertEquals("0", prefs().getString(Login_check.PREF_AUTO, ""));
	}

	@Test
	public void webAutoLoginReachesTheGameAndTheNextStartSignsInFromThePrefs() throws Exception {
		Activity login = webSignIn("bob", true);
		// The next launch has no web page step, because the saved query signs in straight away.
		assertEquals(kikiSlots.class, Host.next(login).getClass());
		assertEquals("1", prefs().getString(Login_check.PREF_AUTO, ""));

		Activity again = Host.launch();
		assertEquals(kikiSlots.class, Host.next(again).getClass());
	}

	@Test
	public void anAccountThePortalDoesNotKnowShowsTheErrorWithItsCode() throws Exception {
		Host.next(webSignIn("carol", true)); // saved for auto login
		portal.stop();
		startPortal(null, null); // a portal that has lost the account
		Activity login = Host.launch();
		Activity error = Host.next(login);
		assertEquals(errorMsg.class, error.getClass());
		// The message ends with the portal's error code in brackets.
		assertTrue(dialog().getMessage().toString().endsWith("[ 1 ]"));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(error.isFinishing());
		Host.returnResult(error, login);
		assertTrue(login.isFinishing());

		// A bare server that answers every path with an error body, used to check that the raw
		// reply appears in the message.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", ex -> {
			byte[] body = "Err=3&ErrInfo=Locked".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		refusing.start();
		// install repoints all three server addresses at this server.
		Host.install("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
		assertEquals(errorMsg.class, Host.next(Host.launch()).getClass());
		assertTrue(dialog().getMessage().toString().endsWith("[ Err=3&ErrInfo=Locked ]"));
		refusing.stop(0);
	}

	@Test
	public void noServerShowsTheConnectionError() throws Exception {
		// With nothing listening the connection fails, and the error screen gets the msg_error0
		// title.
		portal.stop();
		Activity login = Host.launch();
		assertEquals(errorMsg.class, Host.next(login).getClass());
		assertEquals(login.getString(R.string.msg_error0), dialog().getTitle());

		// startPortal stops the previous portal, so the first portal's url is left with nothing
		// behind it once the second one starts.
		startPortal(null, null);
		String gone = portal.url();
		startPortal(null, null);
		System.setProperty("hisense.url", gone); // the partner's login server is down
		kikiSlots.isHisense_DEV = true;
		assertEquals(errorMsg.class, Host.next(Host.launch()).getClass());
		assertEquals(login.getString(R.string.msg_error0), dialog().getTitle());
	}

	@Test
	public void partnerTvAndDemoLoginsReachTheGame() throws Exception {
		kikiSlots.isHisense_DEV = true;
		assertEquals(kikiSlots.class, Host.next(Host.launch()).getClass());
		kikiSlots.isHisense_DEV = false;
		kikiSlots.isDIRECT_LOGIN = true;
		assertEquals(kikiSlots.class, Host.next(Host.launch()).getClass());
		// isDemoServer is set while isDIRECT_LOGIN is still on, because the demo server is used
		// only together with it.
		kikiSlots.isDemoServer = true;
		assertEquals(kikiSlots.class, Host.next(Host.launch()).getClass());
	}

	@Test
	public void aNewerVersionWithAct2OffersTheDownload() throws Exception {
		// Version "2" with act "2" leads to versionUpdate and its download offer.
		startPortal("2", "2");
		kikiSlots.isHisense_DEV = true;
		Activity update = Host.next(Host.launch());
		assertEquals(versionUpdate.class, update.getClass());
		click(DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download URL that was passed to the portal comes back as the data of the view
		// intent.
		assertEquals(DOWNLOAD, view.getDataString());
	}

	@Test
	public void aNewerVersionWithAct1AsksFirstAndCancelPlays() throws Exception {
		// With act "1" the dialog shows on the login screen itself, and cancel goes on to the
		// game.
		startPortal("2", "1");
		kikiSlots.isHisense_DEV = true;
		Activity login = Host.launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(kikiSlots.class, Host.next(login).getClass());
	}

	@Test
	public void act10Closes() throws Exception {
		// With act "10" the login finishes and starts nothing.
		startPortal("1", "10");
		kikiSlots.isHisense_DEV = true;
		Activity login = Host.launch();
		assertTrue(login.isFinishing());
		assertNull(Host.next(login));
	}

	@Test
	public void switchAccountTurnsAutoLoginOffAndCloses() throws Exception {
		// Auto login is switched on first, so that the change to "0" can be seen.
		prefs().edit().putString(Login_check.PREF_AUTO, "1").commit();
		Activity login = Host.launch();
		// Menu item 11 is expected to clear auto login and finish the login.
		shadowOf(login).clickMenuItem(11);
		assertEquals("0", prefs().getString(Login_check.PREF_AUTO, ""));
		assertTrue(login.isFinishing());
	}

	@Test
	public void callGameBroadcastOpensTheLogin() {
		Intent call = new Intent("july.net.mySlots.CALL_GAME").putExtra("member_no", "7").putExtra("member_name", "amy");
		RuntimeEnvironment.getApplication().sendBroadcast(call);
		Host.idle();
		// The start is recorded on the application's shadow, since the broadcast is handled
		// outside any activity.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Login_check.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theLogoPageShowsWhileSigningIn() throws Exception {
		Activity login = Host.launch();
		Bitmap screen = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		login.getWindow().getDecorView().draw(new Canvas(screen));
		// One pixel near the corner and one at the centre of the logo page are compared with fixed
		// colours.
		assertEquals(Color.parseColor("#BBDEFB"), screen.getPixel(5, 5));
		assertEquals(Color.parseColor("#FF7043"), screen.getPixel(320, 240));
	}

	private void startPortal(String version, String act) throws Exception {
		if (portal != null) {
			portal.stop();
		}
		portal = new PortalStandIn(0, version, act, DOWNLOAD);
		Host.install(portal.url());
	}

	private static Activity webSignIn(String account, boolean auto) throws Exception {
		Activity login = Host.launch();
		MyWebviewActivity web = (MyWebviewActivity) Host.next(login);
		Host.signInOnPage(web, account, auto);
		// The page's client finishes the web activity once the redirect query carries UID and
		// AuthKey.
		assertTrue(web.isFinishing());
		// Result 9 goes back to the login, which then signs in with the saved query.
		Host.returnResult(web, login);
		return login;
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets the click's dialog callbacks and any activity starts run before the checks.
		Host.idle();
	}

	private static ShadowAlertDialog dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static SharedPreferences prefs() {
		// This is the same preferences file that MyWebviewActivity writes the login query into.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Login_check.PREF, Activity.MODE_PRIVATE);
	}
}
