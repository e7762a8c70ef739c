package july.net.mySlots;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part: a device's activity manager starts what startActivityIfNeeded asks for, while
 * Robolectric's stand-in for it drops the request; here it is handed on as startActivityForResult,
 * so that the started activity is recorded like any other.
 */
@Implements(Activity.class)
public class HostActivityShadow extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
		return true;
	}
}
