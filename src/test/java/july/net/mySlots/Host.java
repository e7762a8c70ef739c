package july.net.mySlots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.webkit.WebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's and the browser's part, for the start and the tests: the installed app's
 * signature and ANDROID_ID, the server addresses pointed at the portal stand-in, the launcher,
 * the activity manager handing on starts and results, and a person filling the web login form.
 */
class Host {
	/** Points the three server addresses at base, and installs the app as a device has it. */
	static void install(String base) {
		System.setProperty("portal.url", base);
		System.setProperty("partner.url", base);
		System.setProperty("hisense.url", base);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("30820122") };
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
	}

	/** Starts the MAIN/LAUNCHER activity that the manifest names, as a launcher does. */
	static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(app, info.activityInfo.name);
		return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
	}

	/** The activity that from started last, now started, or null. */
	static Activity next(Activity from) {
		idle();
		Intent started = shadowOf(from).getNextStartedActivity();
		if (started == null || started.getComponent() == null) {
			return null;
		}
		try {
			return start(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands the finished child's result back to the parent that started it. */
	static void returnResult(Activity child, Activity parent) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** Runs what the main thread has due within the next second. */
	static void idle() {
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
	}

	/** A person signs in on the web login page; the page leads to a URL, handed to the page's client. */
	static void signInOnPage(MyWebviewActivity web, String account, boolean auto) throws IOException {
		WebView view = (WebView) web.findViewById(R.id.kikiplay_web);
		String page = shadowOf(view).getLastLoadedUrl();
		String html = read(new URL(page).openConnection());
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
		action.find();
		HttpURLConnection post = (HttpURLConnection) new URL(new URL(page), action.group(1)).openConnection();
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password=" + (auto ? "&auto=1" : ""))
					.getBytes(StandardCharsets.UTF_8));
		}
		String to = post.getHeaderField("Location");
		if (to == null) {
			throw new IOException("the login page answered: " + read(post));
		}
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, to);
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private static String read(java.net.URLConnection connection) throws IOException {
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
