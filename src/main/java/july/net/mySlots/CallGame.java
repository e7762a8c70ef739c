/*
 * On a broadcast, logs the member number and name it carries and starts the Login_check activity
 * with an extra keyed "CallGame".
 */
package july.net.mySlots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class CallGame extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
		Log.i("slots say: CallGame ...", "CallGame(20)..");
		Intent i = new Intent(context,Login_check.class); // Starting your Activity Class
		Bundle bundleRet = new Bundle();
		// The broadcast must carry extras; the member values are only logged.
		Bundle extras = intent.getExtras();
		final String member_no  = extras.getString("member_no");
		final String member_name = extras.getString("member_name");
		Log.d("slots say:", "member_no="+member_no);
		Log.d("slots say:", "member_name="+member_name);
		
		
		bundleRet.putString("CallGame", ""); //This sets text in the Bundle
		i.putExtras(bundleRet);
		// A receiver's context is not an Activity, so startActivity needs the new-task flag.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
   }
}
