/*
 * Keeps no layout of its own: the activity's window only hosts an alert dialog filled from the
 * starting intent's msg1 and msg2 extras, and it stays open until OK is pressed.
 */
package july.net.mySlots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows a sign-in error: title msg1, message msg2. OK finishes it, and Login_check with it.
 */
public class errorMsg extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any content exists, because requestWindowFeature is refused once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extras = getIntent().getExtras();
		new AlertDialog.Builder(this)
		.setTitle(extras.getString("msg1"))
		.setMessage(extras.getString("msg2"))
		.setIcon(R.drawable.icon)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Finishing returns the default result code to the starter.
				finish();
			}
		})
		.show();
	}
}
