/*
 * Shows an about screen with no title bar: the app icon, padded down so the icon-and-text block
 * sits near the vertical centre, a version line taken from the launching intent, and black text
 * lines from the layout.
 */
package july.net.mySlots;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * About Activity.
 */
public class About extends Activity {
	private ImageView mImgView;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private String mDevice = "(Android)";
	private Drawable iconImage;
	/**
	 * Assumed pixel height of the icon-and-text block, used only for centring.
	 */
	private int mShowDataHight = 210;
	
	/**
	 * Creates our about activity that shows the icon and the version.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		/// NO TITLE
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_layout);
		
		iconImage = getResources().getDrawable(R.drawable.icon);
		// The launching intent must carry extras; without them getExtras returns null and the
		// reads below throw.
		Bundle extras = getIntent().getExtras();
	    String m_data1 = extras.getString("Version");
	    int mScreenHeight = extras.getInt("screenHeight");
		
		mImgView = (ImageView)findViewById(R.id.about_imgview);
		mImgView.setImageDrawable(iconImage);
		// E.g. a screenHeight of 800 gives (800-210)/2 = 295 pixels of top padding; a missing
		// screenHeight reads as 0 and gives a negative value.
		int m_paraTop = (mScreenHeight-mShowDataHight)/2;
		mImgView.setPadding(0, m_paraTop, 0, 0);
		
		textView1 = (TextView)findViewById(R.id.about_text_ln1);
		textView1.setTypeface(Typeface.DEFAULT_BOLD);
		textView1.setTextColor(Color.BLACK);
		
		textView2 = (TextView)findViewById(R.id.about_text_ln2);
		// The "(Android)" suffix follows the version with no space.
		textView2.setText(m_data1+mDevice);
		textView2.setTextColor(Color.BLACK);
		
		textView3 = (TextView)findViewById(R.id.about_text_ln3);
		
		textView4 = (TextView)findViewById(R.id.about_text_ln4);
		textView4.setTextColor(Color.BLACK);
	}
}
