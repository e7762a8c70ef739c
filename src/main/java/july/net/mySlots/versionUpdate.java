/*
 * Builds one alert dialog from the starting intent's URL and Version extras to offer a download.
 * The positive button hands the URL to whichever app answers ACTION_VIEW and then ends the
 * activity, and the negative button only ends it.
 */
package july.net.mySlots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

/**
 * Offers the new Version from its download URL: yes opens the URL, cancel finishes.
 */
public class versionUpdate extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extras = getIntent().getExtras();
		// Declared final so that the message text and the positive listener share this one string.
		final String m_url = extras.getString("URL");
		new AlertDialog.Builder(this)
		.setTitle(R.string.ver_title1)
		.setMessage(getString(R.string.ver_msg1) + " " + extras.getString("Version") + " "
				+ getString(R.string.ver_msg2) + " " + m_url)
		.setIcon(R.drawable.icon)
		.setPositiveButton(R.string.menu_yes, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The view intent is started before finish, so the chosen app opens while this
				// screen closes without waiting for it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_url)));
				finish();
			}
		})
		.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				finish();
			}
		})
		.show();
	}
}
