package july.net.mySlots;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.commons.codec.binary.Base64;

/**
 * The portal's login page. When the page leads to a URL whose query carries the login data
 * (UID=..&Acc=..&AuthKey=..), the query is saved for Login_check, which then signs in (result 9).
 */
public class MyWebviewActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kikiplay_web);
		WebView webView = (WebView) findViewById(R.id.kikiplay_web);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String query = url.substring(url.indexOf('?') + 1);
				if (!query.startsWith("UID=") || !query.contains("&AuthKey=")) {
					return false;
				}
				SharedPreferences settings = getSharedPreferences(Login_check.PREF, Activity.MODE_PRIVATE);
				settings.edit()
				.putString(Login_check.PREF_INFO, new String(new Base64().encode(query.getBytes())))
				.putString(Login_check.PREF_TIME, String.valueOf(System.currentTimeMillis()))
				.commit();
				setResult(9);
				finish();
				return true;
			}
		});
		webView.loadUrl(System.getProperty("portal.url", "http://www.gameportal.example/")
				+ "ChannelLogin/Mobile_Login.asp?SID=" + Login_check.SID);
	}
}
