/*
 * Shows a drawn logo screen, picks a login route, and hands a protocol string to the kikiSlots
 * game activity. onCreate either starts the game at once on the development flag or calls
 * check_save_data. check_save_data tests a portal URL, then runs a device login, a web login
 * activity, or login_data_set on the saved login string. The HTTP steps run one after another on
 * the calling thread and leave their replies in shared string fields, which make_UID and
 * game_login parse by "&name=" markers. game_login applies the version-control values and the
 * error code, saves account data to the FRUIT_PREF preferences, and calls do_Slots_start, which
 * ends in do_GameStart. Socket helpers frame messages as INFO_start + command + "$>" + data +
 * INFO_end and pass zero-terminated replies to process_data.
 */
package july.net.mySlots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

public class Login_check extends Activity  {
	
	/**
	 * Keys into the private FRUIT_PREF preferences file. loadPrefs reads TIME_INDEX, INFO_INDEX
	 * and AUTO; the save_ methods write AUTO, ACCOUNT, LOGINDATA, PARA, IP and PORT.
	 */
	public static final String PREF = "FRUIT_PREF";
	public static final String PREF_INDEX = "FRUIT_INDEX";
	public static final String PREF_TIME = "TIME_INDEX";
	public static final String PREF_INFO = "INFO_INDEX";
	public static final String PREF_AUTO = "AUTO";
	public static final String PREF_ACCOUNT = "ACCOUNT";
	public static final String PREF_SERVER_IP = "IP";
	public static final String PREF_SERVER_PORT = "PORT";
	public static final String PREF_PASS_DATA = "LOGINDATA";
	public static final String PREF_PARA = "PARA";
	/**
	 * do_GameStart passes this to kikiSlots under the "protocol" extra. login_data_set and
	 * game_login set it to reply text starting after "&sd_srv=", and the development path in
	 * onCreate sets a fixed template.
	 */
	public String PROTOCOL_DATA = "";
	
	public String MY_VER = "<@FT V1.0 HD:%@@$>%##<!FT>";
	public String MY_CMD = "%@@";
	public String MY_DATA = "%##";
	public String MY_CLIENT = "@@";
	public String INFO_start = "";
	public String INFO_end = "";
	
	/**
	 * Initial capacity of 1 MiB for each ByteArrayBuffer that collects one zero-terminated server
	 * message; the buffer grows when a message is longer.
	 */
	private static final int BUFF_SIZE = 1024 * 1024;
	private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final int FP = ViewGroup.LayoutParams.FILL_PARENT;
	private final int LANGUAGE = 0;
	private final int CHECKTYPE = 1;
	private Socket socket;
	DataInputStream din;
	DataOutputStream dout;
	private static final int MENU = 11;
	private static final int EXIT = 10;
	private static final int BIGSMALL = 8;
	private static final int BET = 9;
	Socket  client = null;
	Context mContext;
	String st_3 = "";
 
	/**
	 * send_BIGSMALL sets base_time and clears dataOK when it prepares a request. dataOK turns true
	 * again when send_server or MyHandler receives a non-empty reply.
	 */
	long base_time = 0;
	/**
	 * onStop and onDestroy clear this, and get_server_info and Heart_Hit check it to end their
	 * loops. onActivityResult sets it again on result code 9.
	 */
	boolean isRun = true;
	reciverHandler  rcHandler;
	boolean dataOK = false;
	int big_sm_bet = 0;
	LinearLayout linearLayout;
	TextView textView1; 
	TextView textView2; 
	public int screenHeight = 320;
	public int screenWidth = 540;
	/**
	 * send_server sets this after writing st_3, so later calls skip sending. act_login, act_game,
	 * logout and Heart_Hit clear it.
	 */
	boolean isLock = false;
	/**
	 * Each base URL comes from a system property with a built-in default. The endpoint paths are
	 * appended once, when the activity instance is created, so a property change afterwards does
	 * not reach these fields.
	 */
	String URL_auto = System.getProperty("portal.url", "http://www.gameportal.example/")+"ChannelLogin/Mobile_AutoLogin.asp?";
	String HISENSE_URL = System.getProperty("hisense.url", "http://203.0.113.4/");
	String HISENSE_URL_auto=HISENSE_URL+"Partner/Login.asp?";
	String HISENSE_URL_gameinfo =HISENSE_URL+"Partner/GetGameInfo.asp?";
	String Web_URL = System.getProperty("portal.url", "http://www.gameportal.example/");
	String PARTNER_URL = System.getProperty("partner.url", "http://www.partner.example/");
	String DIRECT_URL_auto=Web_URL+"ChannelLogin/AndroidTV_Login.asp?";
	String DIRECT_URL_gameinfo =Web_URL+"ChannelLogin/AndroidTV_GetGameInfo.asp?";
	String DEMO_URL_auto=HISENSE_URL+"AA/Login.asp?";
	String DEMO_URL_gameinfo =HISENSE_URL+"AA/GetGameInfo.asp?";
	
	String UID = "";
	String ACC = "";
	String TIME = "";
	String AUTHKEY = "";
	String KEY = "";
	String LOGINKEY = "";
	String SERVER_IP = "";
	String SERVER_PORT = "";
	String info_server = "";
	String info_command = "";
	String info_data = "";
	String info_client = "";
	boolean login = false;
	String command = "";
	String amsg = "";
	String row_data = "";
	int creditAcc = 0;
	MyHandler myHandler;
	
	/**
	 * Body of the last HTTP 200 reply fetched by auto_pass. Callers treat 10 characters or fewer
	 * as no usable reply.
	 */
	String	AutoString = "";
	private Base64 base64 = new Base64();
	Heart_Hit 		h_hit;
	int state = 0;			// 0: logo page 1: loading page
	Menu m_menu;
	String st_copyright = "";
	String st_url = "";
	int textSize = 18; 
	String Hisense_devid = "K1234";
	String MUID = "";
	String hisense_login_String = ""; 	 		//get Hisense login string   
	String hisense_gameinfo_String = ""; 	 		//get Hisense game info string
	static final String GAME_LOGINTYPE= "A001";	
	static String CONTEND_ID = "fruit";
	String CONTEND_ID2 = "fruit2";
	String kikiplay_UID ="";
	public static final String SID = "fruit2android";
	String Direct_devid = "test01";                 // *** Direct Login device id
	String MID = "noData";	                           // Direct Login MID 
	/**
	 * Appended directly after the game type digit in each login frame, so the frame's tail reads
	 * "&0&1&1.0" for game type 1.
	 */
	public static String Game_Protocol_Version = "&1.0";
	String gameVersion = kikiSlots.VersionCode;
	
	String VER_CODE = "";
	String VER_URL = "";
	String VER_ACT = "";
	String VER_STATE = "";
	/**
	 * Act value from the version fields of a game info reply. It stays -1 until such a reply
	 * arrives, and at -1 none of the version checks in game_login fire.
	 */
	int version_act = -1;
	/**
	 * Both runnables set state to 1 before leaving this activity. new_run_go goes straight to
	 * do_GameStart, while old_run_go first swaps in the logo layout on device-login builds.
	 */
	Runnable new_run_go = new Runnable() 
    { 
        public void run() 
        { 
        	state = 1;
        	do_GameStart();
        } 
    }; 
    Runnable old_run_go = new Runnable() 
    { 
        public void run() 
        { 
        	state = 1;
        	old_run();
        } 
    }; 
	Handler handler;
	 
	String login_time = "";
	String login_data = "";
	String auto_stat = "";
	int hit_acc = 0;
    /**
     * Locks landscape full screen, stores the display size that logoView scales by, and shows
     * logoView. loadPrefs must run before check_save_data, because check_save_data branches on the
     * AUTO value it loads. The reachability test and the HTTP login requests that follow all run
     * inside this call, so onCreate returns only after they finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //*******the phone screen always setup as horizontal and never rotating ***********
     	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
     	requestWindowFeature(Window.FEATURE_NO_TITLE); 
     	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
     	WindowManager.LayoutParams.FLAG_FULLSCREEN);
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
        //***********get screen size and setup all ratio ************************
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // MID gets Build.MANUFACTURER. The device name has its spaces replaced, so manufacturer
        // "abc" with model "Z9" gives "Abc_Z9"; do_direct_dev and do_demo_dev send this as the
        // Device parameter.
        MID = getManufacturerName();
        Direct_devid = getDeviceName().replace(' ', '_'); 
        //*****************main LinearLayout ***********************
		linearLayout = new LinearLayout(this);
		// The logo view fills the layout. setMain must run before the view draws, since it loads
		// every bitmap that onDraw uses.
		setContentView(linearLayout);
		logoView m_logo = new logoView(this);
		m_logo.setMain(this);
		linearLayout.addView(m_logo, new LinearLayout.LayoutParams(FP, FP));
		
		mContext = getApplicationContext();
		String m_test = "2&user&P001&32A20AA8&58850818";
		getMD5Str(m_test);
		//****************************************
		byte[] m_sign = getSignCode(mContext);
		new String(m_sign);
		//*******************
     	loadPrefs();
     	//*******************************************
     	if (kikiSlots.isJuly_DEV)
     	{
     		// Development builds skip every network login and pass this fixed template, with its
     		// sd_cmd, sd_dta and sd_cli parts, straight to the game.
     		PROTOCOL_DATA = "<@FT V1.0 HD:%@@$>%##<!FT>&sd_cmd=%@@&sd_dta=%##&sd_cli=@@";
     		do_GameStart();
     	}
     	else 
     	{
     		// check save data
     		check_save_data();    //    start here
     	}
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    m_menu = menu;
	    // Adds a single item with id MENU, whose title reads "switch account login".
	    m_menu.add(0, MENU, 0, "切換帳號登入"); 
	    return true;
	}
	
	 /**
	  * MENU stores AUTO as "0" and closes the activity, so the next launch takes the non-auto
	  * branch of check_save_data. The other ids route to the bet helpers or to finish.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) { 
		 switch(item.getItemId())  
		 {  
		     case EXIT: 
		    	 finish();
		      break;
		     case MENU: 
		       	 reset_not_auto();
		    	 finish();
		      break;
		     case BET: 
		    	 send_bet();
		       break;
		     case BIGSMALL: 
		    	 send_BIGSMALL();
		       break;
		     default:    
		 }
	     return true;  
	 }
	 
	 @Override
	protected void onPause() { 
		super.onPause();
 
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		isRun = false;
		    
	}
	
	@Override
	 public void onDestroy()    /** 游戏销毁*/
	 {
		 isRun = false; 
		 super.onDestroy();   // 调用父类方法
	 }
	 
	/**
	 * Result code 9 from a child activity started with request 1 reloads the saved preferences and
	 * reruns login_data_set on the saved login string with a fresh reciverHandler. A cancelled
	 * child closes this activity as well; other result codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 switch(resultCode) 
		 { 
			case 9:	 
				isRun = true;
				loadPrefs();
				login_data_set(login_data);
				rcHandler = new reciverHandler();
				break;      				  
			case RESULT_CANCELED:	 	        			
	        	finish();
	        	break;          	        	    
		 }
					
	}
	
	/**
	 * Frames the "pwdis$>" command with no data and writes it on a background thread. isLock is
	 * cleared first so send_server can send afterwards.
	 */
	void	logout()
	{
		isLock = false;
		row_data = INFO_start+"pwdis$>"+INFO_end;
		sent_server_info();
	}
	
	/**
	 * Low-memory builds reach do_GameStart almost at once through new_run_go. Other builds take
	 * old_do_Slots_start, which can switch to the logo layout first.
	 */
	void  do_Slots_start()
	{
		if(kikiSlots.isLOW_MEM)
		{
			handler = new Handler();
			handler.postDelayed(new_run_go, 1);
		}
		else
		{
			old_do_Slots_start();
		}
	}
       
	void new_do_Slots_start()
	{
		handler = new Handler();
		handler.postDelayed(new_run_go, 1500);	
	}
	
	/**
	 * Only builds without the device-login flags set the flash background here; device-login
	 * builds get their screen from old_run.
	 */
	void old_do_Slots_start()
	{
		
		if(kikiSlots.isHisense_DEV||kikiSlots.isDIRECT_LOGIN)
		{
		}
		else{
			linearLayout.setBackgroundResource(R.drawable.flash);
		}
		handler = new Handler();
		handler.postDelayed(old_run_go, 100);
		
	}
	
	/**
	 * Device-login builds swap in logo_layout and set the first text line to a twentieth of the
	 * screen height before leaving for the game. For example, a 720 pixel tall screen gives size
	 * 36.
	 */
	void  old_run()
	{
		if(kikiSlots.isHisense_DEV||kikiSlots.isDIRECT_LOGIN)
		{
			setContentView(R.layout.logo_layout);
			ScrollView m_sv   = (ScrollView)findViewById(R.id.main_id);          
			ImageView m_imge = (ImageView) findViewById(R.id.logo_imgview);
			if(kikiSlots.isHuan_DEV)
			{
				m_sv.setBackgroundResource(R.drawable.bg_6);
				m_imge.setImageResource(R.drawable.url_logo);
			}
			else
			{
				m_sv.setBackgroundResource(R.drawable.bg_0);
				m_imge.setImageResource(R.drawable.url_logo);
			}
			
			
			//***************** TextView 1 *****************
			 textView1 = (TextView)findViewById(R.id.logo_text_ln1);
			 int m_size =  screenHeight/20 ;
			 textView1.setTextSize(m_size);
			//***************** TextView 2 *******************
			 textView2 = (TextView)findViewById(R.id.logo_text_ln2);
			 textView2.setTypeface(Typeface.DEFAULT_BOLD);
		}
		do_GameStart();
	}
	
    /**
     * Shows a two-button dialog. The positive button runs do_version_CTL with the Act value of the
     * last game info reply; the negative button goes on to the game without updating.
     */
    public void askYesDialog(String m_title,String m_St)
    {
    	String m1_data = this.getResources().getText(R.string.menu_yes).toString();
		String m2_data = this.getResources().getText(R.string.menu_cancel).toString();
		new AlertDialog.Builder(this)
		.setTitle(m_title)
		.setMessage(m_St)
		.setIcon(R.drawable.icon)  
	    .setPositiveButton(m1_data, new DialogInterface.OnClickListener()
	    {
	    	@Override
			public void onClick(DialogInterface arg0, int arg1) {
	    			do_version_CTL(version_act);
	    	}					   
	    }).setNegativeButton(m2_data,new DialogInterface.OnClickListener()
	    {
		    @Override
			public void onClick(DialogInterface arg0, int arg1) {
		    	do_Slots_start();
		    }					    
	    })
	    .show();							
    }
    
    /**
     * Passes PROTOCOL_DATA to kikiSlots under "protocol", then finishes this activity, so going
     * back does not return to the login screen.
     */
    void do_GameStart()
    {
    	Intent game_intent = new Intent();
    	game_intent.setClass(Login_check.this,kikiSlots.class);  
		Bundle  bundle = new Bundle();
		bundle.putString("protocol", PROTOCOL_DATA);
		game_intent.putExtras(bundle);
		int request  = 1;
    	startActivityIfNeeded(game_intent, request);
    	
    	finish();
    }
  
    /**
     * Opens the errorMsg activity with the title in "msg1" and the text in "msg2", using request
     * 1.
     */
    void do_error_msg_activte(String m_title,String m_msg)
	{
		Intent app_intent = new Intent();
		app_intent.setClass(this,errorMsg.class);  
		int request  = 1;
		app_intent.putExtra("msg1", m_title);
		app_intent.putExtra("msg2", m_msg);
		this.startActivityIfNeeded(app_intent, request);
	}
    
    /**
     * Writes row_data to the socket stream on a new thread. row_data is read when the thread runs,
     * so whatever value it holds at that moment is what gets sent.
     */
    void sent_server_info()
    {
    	Thread th = new Thread()   
		  {    
	    public void run() {     
			    try {
			    	dout.write(row_data.getBytes());
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("llw say: Exception()  ", "e=" +e);
				}
			 }  
		   };  
		      th.start();
    }
    
    /**
     * Background reader. Each pass gathers bytes until a zero byte or end of stream, hands any
     * non-empty text to process_data, then sleeps one second. The loop stops when isRun is false
     * at the top of a pass or when an exception, such as a read failure, escapes.
     */
    void get_server_info()
    {
    	Thread th = new Thread()   
		  {    
	    public void run() {     
			    try {
			    	int m_acc = 0;
			    	int force_out = 1;
			    	while(force_out != 0)
			    	{ 
			    			if(!isRun)
						      return;
			    		 	ByteArrayBuffer baf = new ByteArrayBuffer(BUFF_SIZE);
					    	int current = 0;
					    	m_acc = 0;
							// A zero byte ends one message, matching the "\0" that the login
							// frames append; end of stream also ends the message.
							while ((current = din.read()) != 0&&current != -1){  
								m_acc++ ;
					            baf.append((byte) current);
					    	}	
							byte[] tmp_data = baf.toByteArray();
							String message = new String(tmp_data);
							if(message != null && !message.equals(""))
							 {
								 process_data(message);
						     }
							Thread.sleep(1000);  
			    	}
			    	
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("llw say: Exception() ", "e=" +e);
				}
			 }  
		   };  
		      th.start();
    }
    
    void setRowData(String m_st)
    {
    	row_data = m_st;
    }
    
    void send_bet()
    {
    }
    
    /**
     * Frames the current big/small bet into st_3 and marks a reply as pending. For example, bet 50
     * gives INFO_start+"gbs$>50&0"+INFO_end; a zero bet leaves st_3 unchanged.
     */
    void send_BIGSMALL()
    {
    	if(big_sm_bet != 0)
    	{
    		int  m_bet = big_sm_bet;
    		String m_st = new String();
    		m_st = String.valueOf(m_bet);
    		st_3 = INFO_start+"gbs$>"+m_st+"&0"+INFO_end;
    		dataOK = false;
    		base_time = System.currentTimeMillis();
    	}
    }
    
    void process_data(String m_st)
    {   
    	int m_idx_1 = m_st.lastIndexOf("@@");                          
    	int m_len = m_st.length();
    	String m_cmd = m_st.substring(0, m_idx_1);
    	String m_data = m_st.substring(m_idx_1+2, m_len);
    	command = m_cmd;
    	
    	if("ln".equals(m_cmd))
    	{
    		amsg = "登入成功!! "+m_st;
    		Message msg = new Message();
		    rcHandler.sendMessage(msg );
		    act_login(m_data);
    	}
    	if("gme".equals(m_cmd))
    	{
    		amsg = m_st;
    		Message msg = new Message();
		    rcHandler.sendMessage(msg );
		    act_game(m_data);
    	}
    	if("ssdis".equals(m_cmd))
    	{
    		amsg = m_st;
    		Message msg = new Message();
		    rcHandler.sendMessage(msg );
    	}
    	if("ssntf".equals(m_cmd))
    	{
    		amsg = m_st;
    		Message msg = new Message();
		    rcHandler.sendMessage(msg );
    	}
    }
    
    /**
     * Reads login data as "credit&id", so "500&7" sets creditAcc to 500. Empty data leaves
     * creditAcc as it was, and both paths clear isLock.
     */
    void act_login(String m_data)
    {
    	isLock = false;
    	int m_len = m_data.length();
    	if(m_len == 0)
    	{
    		// login error
    	}
    	else
    	{
    		// login sucess
    		int m_point  = m_data.indexOf('&');
    		int m_key = m_data.indexOf("&");
    		String m_st_1 = m_data.substring(0, m_point);
    		String m_st_2 = m_data.substring(m_point+1, m_len);
    		int m_creditAcc = Integer.valueOf(m_st_1);
    		int m_id = Integer.valueOf(m_st_2);
    		creditAcc = m_creditAcc;
    	}
    }
    
    String  result[];
   	int res_int[];
    /**
     * Chooses the parse by the number of '&' in the data. More than one splits into several
     * groups, exactly one splits one "id&group" pair, and none parses nothing. result and res_int
     * are sized to that count before parsing starts.
     */
    void act_game(String m_data)
    {
    	int m_size = check_res(m_data);
    	result = new String[m_size];
    	res_int = new int[m_size];
    	if(m_size > 1)
    	{
    		// & more than 2
    		push_res(m_data);
    	}
    	else if(m_size == 1)
    	{
    		// & only 1
    		split_result(m_data);
    	}
    	else
    	{
    		// error !!
    	}
    	isLock = false;
    }
    
    /**
     * Splits "id&group" at the first '&' and hands the group to normal_split. For example,
     * "3&100,20,0,5000" gives id 3 and group "100,20,0,5000".
     */
    void split_result(String m_data)
    {
    	int m_len = m_data.length();
        if(m_len == 0)
    	{
    		// game data error
    	}
    	else
    	{
    		// game data sucess
    		int m_point  = m_data.indexOf('&');
    		String m_st_1 = m_data.substring(0, m_point);
    		String m_st_2 = m_data.substring(m_point+1, m_len);
    		int id = Integer.valueOf(m_st_1);
    		normal_split(m_st_2);
    	}	
    }
    
    /**
     * A group must hold exactly three commas, giving four integers in the order jackpot, win
     * score, bonus game count and deposit. "100,20,0,5000" yields 100, 20, 0 and 5000; any other
     * comma count is skipped.
     */
    void normal_split(String m_data)
    {
    	int m_acc =  check_44(m_data);
    	if(m_acc == 3)
    	 {
    		int m_p1  = m_data.indexOf(',');
        	int m_p2  = m_data.indexOf(',', m_p1+1);
        	int m_p3  = m_data.lastIndexOf(',');
        	
        	String m_st1 = m_data.substring(0, m_p1);
        	String m_st2 = m_data.substring(m_p1+1, m_p2);
        	String m_st3 = m_data.substring(m_p2+1, m_p3);
        	String m_st4 = m_data.substring(m_p3+1, m_data.length());
        	   	
        	int jackpot = Integer.valueOf(m_st1);
        	int win_score  = Integer.valueOf(m_st2);
        	int bonus_game_count = Integer.valueOf(m_st3);
        	int m_deposit  = Integer.valueOf(m_st4);
    	}
    	else
    	{
    		// game data error
    	}
    }
    
    /**
     * Counts the commas in the string; normal_split needs exactly 3.
     */
    int check_44(String m_st)
    {
    	int m_size = 0;
    	int m_len = m_st.length();
    	int m_acc = 0;
    	for (int i = 0; i < m_len; i++) {
    		if(m_st.charAt(i) == ',')
    			m_acc++;
    	}
    	m_size = m_acc;
    	return m_size;
    }
    
    /**
     * Counts the '&' characters; act_game uses the count as the array size that push_res fills.
     */
    int check_res(String m_st)
    {
    	int m_size = 0;
    	int m_len = m_st.length();
    	int m_acc = 0;
    	for (int i = 0; i < m_len; i++) {
    		if(m_st.charAt(i) == '&')
    			m_acc++;
    	}
    	m_size = m_acc;
    	return m_size;
    }
    
    /**
     * Records the index of each '&' in res_int, then takes each group as the text between one '&'
     * and the next, with the last running to the end. For "7&1,2,3,4&5,6,7,8", res_int is {1,9}
     * and the groups are "1,2,3,4" and "5,6,7,8"; the text before the first '&' is the key.
     * res_int needs exactly one slot per '&', which act_game provides.
     */
    void push_res(String m_st)
    {
    	int m_len = m_st.length();
    	int m_acc = 0;
    	for (int i = 0; i < m_len; i++) {
    		if(m_st.charAt(i) == '&')
    			res_int[m_acc++] = i;
    	}
    	String m_key = m_st.substring(0, res_int[0]);
    	for (int i = 0; i < res_int.length; i++) {
    		if(i == res_int.length-1)
    			result[i] = m_st.substring(res_int[i]+1, m_st.length());
    		else
    			result[i] = m_st.substring(res_int[i]+1, res_int[i+1]);
    		
    		normal_split(result[i]);
    	}
    }
    
    /**
     * Prints the byte values of a two-character text in UTF-16, UTF-8, Big5 and the platform
     * default charset. The last format string has two %h, so only two of its four bytes appear.
     */
    void test_utf()
    {
		try {
            byte[] binary = "測試".getBytes("UTF-16");
            System.out.printf("UTF-16\t%h %h %h %h %h %h%n",
                              binary[0] & 0xFF, binary[1] & 0xFF,
                              binary[2] & 0xFF, binary[3] & 0xFF,
                              binary[4] & 0xFF, binary[5] & 0xFF);
            binary = "測試".getBytes("UTF-8");
            System.out.printf("UTF-8\t%h %h %h %h %h %h%n",
                              binary[0] & 0xFF, binary[1] & 0xFF,
                              binary[2] & 0xFF, binary[3] & 0xFF,
                              binary[4] & 0xFF, binary[5] & 0xFF);
            binary = "測試".getBytes("Big5");
            System.out.printf("Big5\t%h %h %h %h%n",
                              binary[0] & 0xFF, binary[1] & 0xFF,
                              binary[2] & 0xFF, binary[3] & 0xFF);
            binary = "測試".getBytes();
            System.out.printf("Default\t%h %h%n",
            		binary[0] & 0xFF, binary[1] & 0xFF,
                    binary[2] & 0xFF, binary[3] & 0xFF);
        } catch (IOException e) {
        	Log.v("llw say: IOException: ", "e:" + e.toString());
            e.printStackTrace();
        }
    }
		
    public byte[] getSignCode(Context oContext ){
        PackageInfo oPkg = null;
        PackageManager oMgr = oContext.getPackageManager();
        try {
            oPkg = oMgr.getPackageInfo(oContext.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (Exception e){
       
        }
        // Only the first signature in the array is returned.
        return oPkg.signatures[0].toByteArray();
    }
    
  //將字串作MD5的編碼
	private String getMD5Str(String str) {  
	    // Hashes the UTF-8 bytes of str with MD5 and returns 32 lower-case hex digits. A missing
	    // MD5 provider ends the process through System.exit.
	    MessageDigest messageDigest = null;  
	    try {  
	        messageDigest = MessageDigest.getInstance("MD5");  
				messageDigest.reset();  
				messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {  
				System.out.println("NoSuchAlgorithmException caught!");  
				System.exit(-1);  
		} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
		}

		byte[] byteArray = messageDigest.digest();  
		StringBuffer md5StrBuff = new StringBuffer();  
		for (int i = 0; i < byteArray.length; i++) {  
			// Pads single-digit bytes, so 0x0A gives "0a" and 0xFF gives "ff"; every byte adds
			// exactly two characters.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)  
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			else  
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i])); 
	    }  

	return md5StrBuff.toString();
 	}
	
	/**
	 * Reads the stream line by line and appends "\n" after each line, so "a\r\nb" becomes
	 * "a\nb\n". The stream is closed in finally even when reading fails.
	 */
	private static String convertStreamToString(InputStream is) {
		 
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null)
                sb.append(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    
	/**
	 * Sends st_3 once on a new thread and waits for one zero-terminated reply; while isLock is
	 * set, the thread does nothing. A non-empty reply sets dataOK before process_data runs.
	 */
	void send_server()
	{
		Thread th = new Thread()   
		  {    
	    public void run() {   
	    	     ByteArrayBuffer baf = new ByteArrayBuffer(BUFF_SIZE);
			    try {
			    	
			    	if(!isLock)
			      { 
			    		dout.write(st_3.getBytes());
			    	  	isLock = true;
			    	
				    	int current = 0;
				    	int m_acc = 0;
						while ((current = din.read()) != 0&&current != -1){  
							m_acc++ ;
				            baf.append((byte) current);
				    	}	
						byte[] tmp_data = baf.toByteArray();
						String message = new String(tmp_data);
						if(message != null && !message.equals(""))
						{
							dataOK = true;
							process_data(message);
						}
			    	}
				} catch (Exception e) {
					e.printStackTrace();
				}
			 }  
		   };  
		      th.start();
	}
    /**
     * Each field keeps its current value when its key is missing or empty. INFO_INDEX is stored
     * Base64-encoded and is decoded here into login_data, the string that login_data_set parses.
     */
    void loadPrefs()
	{
		
	    SharedPreferences msettings = getSharedPreferences(PREF, Activity.MODE_PRIVATE);
	    String pref_time_long = msettings.getString(PREF_TIME, "");
	    String pref_info = msettings.getString(PREF_INFO, "");
	    
		if(!"".equals(pref_time_long))
		{
			login_time = pref_time_long;
		}
		byte[] m_bt =  base64.decode( pref_info.getBytes() );
		if(!"".equals(new String(m_bt)))
		{
			login_data = new String(m_bt);
		}
		String pref_auto = msettings.getString(PREF_AUTO, "");
		if(!"".equals(pref_auto))
		{
			auto_stat = pref_auto;
		}
	}
    
    /**
     * Writing "0" makes the next check_save_data take the non-auto branch.
     */
    void reset_not_auto()
    {
    	SharedPreferences settings =getSharedPreferences(PREF, Activity.MODE_PRIVATE);
    	settings.edit().putString(PREF_AUTO, "0").commit();
    }
    
    void save_account(String m_st)
    {
    	SharedPreferences settings =getSharedPreferences(PREF, Activity.MODE_PRIVATE);
    	settings.edit().putString(PREF_ACCOUNT, m_st).commit();
    }
    
    void save_para(String m_st)
    {
    	SharedPreferences settings =getSharedPreferences(PREF, Activity.MODE_PRIVATE);
    	settings.edit().putString(PREF_PARA, m_st).commit();
    }
    
    /**
     * Stores the framed login string Base64-encoded under LOGINDATA.
     */
    void save_user_login_pass_data(String m_st)
    {
    	
    	byte[] m_bt =  base64.encode( m_st.getBytes() );
    	SharedPreferences settings =getSharedPreferences(PREF, Activity.MODE_PRIVATE);
    	settings.edit().putString(PREF_PASS_DATA, new String(m_bt) ).commit(); 
    }
    
    void  save_auto_select(int m_stat)
    {
    	String st_stat = new String();
		st_stat = String.valueOf(m_stat);
		SharedPreferences settings =getSharedPreferences(PREF, Activity.MODE_PRIVATE);
	    settings.edit().putString(PREF_AUTO, st_stat ).commit();
    }
    
    /**
     * Saves host and port as two separate committed edits.
     */
    void save_ip_port(String m_ip,String m_port)
    {
		SharedPreferences settings =getSharedPreferences(PREF, Activity.MODE_PRIVATE);
	    settings.edit().putString(PREF_SERVER_IP, m_ip ).commit();
	    settings.edit().putString(PREF_SERVER_PORT, m_port ).commit();
    }
    
    /**
     * A null or empty AUTO value counts as 0, and a non-numeric one makes Integer.valueOf throw.
     * Both branches first check that a portal URL answers HTTP 200 and open the error activity if
     * it does not. Builds without the two device-login flags open the web login activity when auto
     * is off and rerun login_data_set on the saved string when it is on. Device-login builds take
     * the same device login either way. The auto branch switches the tested URL to PARTNER_URL for
     * only one of those flags.
     */
    void check_save_data()
    {
    	if(auto_stat == null)
      	{
      		//auto
      		auto_stat = "0";
      	}
      	else
      	{
      		if(auto_stat.length() == 0)
      		{
      			auto_stat = "0";
      		}
      	}
    	int m_auto_state = Integer.valueOf(auto_stat);
    	if(m_auto_state == 0)
      	{
      		checkInternetConnection cic = new checkInternetConnection ();
    		String st_url = Web_URL;
    		if(kikiSlots.isHisense_DEV)
    		{
    			st_url = PARTNER_URL;
    		}
    		if(kikiSlots.isDIRECT_LOGIN)
    		{
    			st_url = PARTNER_URL;
    		}
    		
    		if(!cic.check(st_url,"utf-8"))
    		{
    			String my_title = this.getResources().getText(R.string.msg_error0).toString();
        		String my_err = this.getResources().getText(R.string.msg_error1).toString();
    			do_error_msg_activte(my_title,my_err);
    		}
    		else
    		{
    			if(kikiSlots.isHisense_DEV)
    			{
    				do_hisense_dev();
    				
    			}
    			else if(kikiSlots.isDIRECT_LOGIN)
    			{
    				if(kikiSlots.isDemoServer)
    				{
    					do_demo_dev();
    				}
    				else
    					do_direct_dev();
    			}
    			else
    			{
    				do_webStart();
    			}
    			
    		}
    		
      	}
      	else
      	{
      		checkInternetConnection cic = new checkInternetConnection ();
      		   String st_url = Web_URL;
      		if(kikiSlots.isHisense_DEV)
    		{
    			st_url = PARTNER_URL;
    		}
      		
    		if(!cic.check(st_url,"utf-8"))
    		{
    			String my_title = this.getResources().getText(R.string.msg_error0).toString();
        		String my_err = this.getResources().getText(R.string.msg_error1).toString();
    			do_error_msg_activte(my_title,my_err);
    		}
    		else
    		{
    			if(kikiSlots.isHisense_DEV)
    			{
    				do_hisense_dev();
    			}
    			else if(kikiSlots.isDIRECT_LOGIN)
    			{
    				if(kikiSlots.isDemoServer)
    				{
    					do_demo_dev();
    				}
    				else
    					do_direct_dev();
    			}
    			else
    			{
    				login_data_set(login_data);
    			}
    		}
      	}
    	
    	
    }
    
    
    /**
     * Parses "UID=", "&Acc=", "&AuthKey=", "&T=", "&Key=", "&LoginKey=", "&sip=", "&sport=",
     * "&sd_srv=", "&sd_cmd=", "&sd_dta=" and "&sd_cli=" by taking the text between each marker and
     * the next, so the markers must appear in this order. Only the first five are checked for
     * presence; the rest must exist too, or a substring call throws. An empty LoginKey logs in
     * with the saved keys, while a non-empty one requests a fresh portal reply and continues in
     * game_login.
     */
    void login_data_set(String m_st2)
    {
    	int t_base =   36816960;
     	// Minute counter: the int cast applies to the seconds, which are then divided by 60 and
     	// added to t_base. At 1,200,000,000 seconds this gives 20,000,000 + 36,816,960 =
     	// 56,816,960. Each request method builds the same counter and feeds it into its MD5 key.
     	int m_MT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
     	//*************************************
		String ck0 = "UID=";
		String ck1 = "&Acc=";
		String ck2 = "&AuthKey=";
		String ck3 = "&T=";
		String ck4 = "&Key=";
		String ck5 = "&LoginKey=";
		String ck10 = "&sip=";
		String ck11 = "&sport=";
		String ck6 = "&sd_srv=";
		String ck7 = "&sd_cmd=";
		String ck8 = "&sd_dta=";
		String ck9 = "&sd_cli=";
		//*********************************************
		if(m_st2 != null)
     	{
     		 int m_idx0 = m_st2.indexOf(ck0);
     		 int m_idx1 = m_st2.indexOf(ck1); 
     		 int m_idx2 = m_st2.indexOf(ck2);
     		 int m_idx3 = m_st2.indexOf(ck3);
     		 int m_idx4 = m_st2.indexOf(ck4);
     		 int m_idx5 = m_st2.indexOf(ck5);
     		 int m_idx5_10 = m_st2.indexOf(ck10);
     		 int m_idx5_11 = m_st2.indexOf(ck11);
     		 int m_idx6 = m_st2.indexOf(ck6);
     		 int m_idx7 = m_st2.indexOf(ck7);
     		 int m_idx8 = m_st2.indexOf(ck8);
     		 int m_idx9 = m_st2.indexOf(ck9);
     		 if(m_idx0 == -1||m_idx1 == -1||m_idx2 == -1||m_idx3 == -1||m_idx4 == -1 )
     		 {
     			 // error formart
     		 }
     		 else
     		 {
     			String m_uid = m_st2.substring(m_idx0+ck0.length(), m_idx1);
     			 UID = m_uid;
     			String m_acc = m_st2.substring(m_idx1+ck1.length(), m_idx2);
     			 ACC = m_acc;
     			String m_Authkey = m_st2.substring(m_idx2+ck2.length(), m_idx3);
     			 AUTHKEY = m_Authkey;
     			String m_time = m_st2.substring(m_idx3+ck3.length(), m_idx4);
     			 TIME = m_time;
     			String m_key = m_st2.substring(m_idx4+ck4.length(), m_idx5);
     			 KEY = m_key;
     			String m_logkey = m_st2.substring(m_idx5+ck5.length(), m_idx5_10);
     			String m_ip = m_st2.substring(m_idx5_10+ck10.length(), m_idx5_11);
     			PROTOCOL_DATA = m_st2.substring(m_idx5_11+ck11.length(), m_idx6);
     			
     			// PROTOCOL_DATA ends up as everything after "&sd_srv=", including the later
     			// sd_cmd, sd_dta and sd_cli parts.
     			PROTOCOL_DATA = m_st2.substring(m_idx6+ck6.length(), m_st2.length());
     			//***************
     			String m_sd_server = m_st2.substring(m_idx6+ck6.length(), m_idx7);
     			 info_server = m_sd_server;
     			// A URL-decoded copy is computed for each sd_ field, while MY_VER and the markers
     			// below take the raw, undecoded values.
     			String st_server = urlDecode(info_server);
     			 int m1 = st_server.indexOf(MY_VER);
     			
     			String m_sd_command = m_st2.substring(m_idx7+ck7.length(), m_idx8);
     			 info_command = m_sd_command;
     			String st_command = urlDecode(info_command);
     			String m_sd_data = m_st2.substring(m_idx8+ck8.length(), m_idx9);
     			 info_data = m_sd_data;
     			String st_data = urlDecode(info_data);
     			String m_sd_client = m_st2.substring(m_idx9+ck9.length(), m_st2.length());
     			 info_client = m_sd_client;
     			String st_client =  urlDecode(info_client);
     			MY_VER = m_sd_server;
     			MY_CMD = info_command;
     			MY_DATA = info_data;
     			MY_CLIENT = info_client;
     			// Rebuilds the frame ends from the server template the same way the defaults work:
     			// INFO_start is the template up to the last command marker, and INFO_end is the
     			// template after the last data marker.
     			int m_point1 = MY_VER.lastIndexOf(MY_CMD);
     	    	int m_point2 = MY_VER.lastIndexOf(MY_DATA);
     	    	int m_point3 = MY_VER.lastIndexOf(MY_CLIENT);
     			int m_len = MY_VER.length();
     	        String m_st_1 = MY_VER.substring(0, m_point1);
     	        String m_st_2 = MY_VER.substring(m_point2+MY_DATA.length(), m_len);
     	        INFO_start = m_st_1;
     	        INFO_end = m_st_2;
     			//************************************
     			 LOGINKEY = m_logkey;   
     			if(m_logkey.length() == 0)
     			{ 
     				// No auto login
     				save_auto_select(0);
     				//*************
					String m_edit_all = UID+"&"+ACC+"&"+GAME_LOGINTYPE;     //A001
					int game_type = 1;
					// The frame is INFO_start + "ln$>" + "UID&Acc&A001&AuthKey&T&Key&0&1&1.0" +
					// INFO_end + "\0". The trailing zero byte matches the terminator that this
					// class's readers stop at.
					String m_login_st = INFO_start+"ln$>"+m_edit_all+"&"+ 
										AUTHKEY+"&"+TIME+"&"+
										KEY+"&"+0+"&"+
										game_type+Game_Protocol_Version+
										INFO_end+"\0"; 

					save_user_login_pass_data(m_login_st);             // save m_login_str  Pref_table
					save_account(ACC);                              //  save Account name
					save_para(	"account="+ACC+
							"&authkey="+AUTHKEY);   
     				do_GameStart();
     			}
     			else
     			{
     				// use auto login
     				save_auto_select(1);
     				// Key for the portal request: the MD5 of UID, a fixed literal, the LoginKey
     				// and the minute counter. A request sent in a different minute produces a
     				// different key.
     				String m_key2 = UID+"<LOGIN_SALT>"+m_logkey+m_MT;
     				String md5 = getMD5Str(m_key2);
     				//***************************************************
     				String auto_para = URL_auto+"SID="+SID+
     								   "&UID="+UID+
     								   "&IP="+"127.0.0.1"+
     								   "&MT="+m_MT+
     								   "&LoginKey2="+md5;
     				// auto_pass blocks until the reply arrives and leaves it in AutoString. Only a
     				// reply longer than 10 characters continues to game_login.
     				auto_pass(auto_para);
     				if(AutoString.length() > 10)
     				{
     					game_login(AUTHKEY,TIME,KEY,m_logkey);
     				}
     			}	
     		 }
     	}
     	else
     	{
     		
     	}
    }
    // The framing's bare % markers are kept as they are; only %XX escapes are decoded.
    static String urlDecode(String m_st)
    {
    	// For example, "%@@%41" becomes "%25@@%41" and decodes to "%@@A". URLDecoder also turns
    	// '+' into a space, and the one-argument decode uses the platform default charset.
    	return URLDecoder.decode(m_st.replaceAll("%(?![0-9A-Fa-f]{2})", "%25"));
    }
    
    /**
     * Parses AutoString by the markers from "Err=" to "&sd_cli="; if any is missing, it shows the
     * raw reply in the error activity and stops. Optional "&NowVersion=", "&DownloadURL=" and
     * "&Act=" fields end the protocol text early and drive version handling. Err 0 saves the
     * account data, host and port and goes on to the game, while any other Err value is shown in
     * the error activity.
     */
    void game_login(String m1_akey,String m1_time,String m1_key,String m1_loginkey)
    {
    	
		String ck0 = "Err=";
		String ck1 = "&UID=";
		String ck2 = "&Acc=";
		String ck3 = "&AuthKey=";
		String ck4 = "&T=";
		String ck5 = "&Key=";
		String ck10 = "&sip=";
		String ck11 = "&sport=";
		String ck6 = "&sd_srv=";
		String ck7 = "&sd_cmd=";
		String ck8 = "&sd_dta=";
		String ck9 = "&sd_cli=";
		String ck12 = "&NowVersion=";
		String ck13 = "&DownloadURL=";
		String ck14 = "&Act=";

		//*******************************************************
		

		if(AutoString != null)
     	{
     		 int m_idx0 = AutoString.indexOf(ck0);
     		 int m_idx1 = AutoString.indexOf(ck1); 
     		 int m_idx2 = AutoString.indexOf(ck2);
     		 int m_idx3 = AutoString.indexOf(ck3);
     		 int m_idx4 = AutoString.indexOf(ck4);
     		 int m_idx5 = AutoString.indexOf(ck5);
     		 int m_idx5_10 = AutoString.indexOf(ck10);
     		 int m_idx5_11 = AutoString.indexOf(ck11);
     		 int m_idx6 = AutoString.indexOf(ck6);
     		 int m_idx7 = AutoString.indexOf(ck7);
     		 int m_idx8 = AutoString.indexOf(ck8);
     		 int m_idx9 = AutoString.indexOf(ck9);
     			 int m_idx_12 =  AutoString.indexOf(ck12);
         		 int m_idx_13 = AutoString.indexOf(ck13);
         		 int m_idx_14 = AutoString.indexOf(ck14);
         		 //**********************************
         		 if(m_idx0 == -1||m_idx1 == -1||m_idx2 == -1||m_idx3 == -1||m_idx4 == -1||m_idx5 == -1||m_idx5_10 == -1||m_idx5_11 == -1||m_idx6 == -1||m_idx7 == -1||m_idx8 == -1||m_idx9 == -1)
         		 {
         			 do_error_msg_activte(this.getResources().getText(R.string.menu_game_info4).toString(),
         					 this.getResources().getText(R.string.msg_error5).toString()+" [ "+AutoString+" ]");
         			 return;
         		 }
         		 String aErr = AutoString.substring(m_idx0+ck0.length(), m_idx1);
     			 String aUID = AutoString.substring(m_idx1+ck1.length(), m_idx2);
     			 String aAcc = AutoString.substring(m_idx2+ck2.length(), m_idx3);
     			 String aAuKey = AutoString.substring(m_idx3+ck3.length(), m_idx4);
     			 String m_t = AutoString.substring(m_idx4+ck4.length(), m_idx5);
     			 String aKey = AutoString.substring(m_idx5+ck5.length(), m_idx5_10);
     			 String m_ip = AutoString.substring(m_idx5_10+ck10.length(), m_idx5_11);
     			 String m_port = AutoString.substring(m_idx5_11+ck11.length(), m_idx6);
     			 // Without version fields, the protocol text runs to the end of the reply. With
     			 // them, it stops at "&NowVersion=", and the version code, download URL and Act
     			 // value are read in that order, so "&Act=" must follow "&DownloadURL=".
     			 if(m_idx_12 == -1&&m_idx_13 == -1)
     			 {
     				PROTOCOL_DATA = AutoString.substring(m_idx6+ck6.length(), AutoString.length());
     			 }
     			 else
     			 {
     				PROTOCOL_DATA = AutoString.substring(m_idx6+ck6.length(), m_idx_12);
     				VER_CODE = AutoString.substring(m_idx_12+ck12.length(), m_idx_13);
     				VER_URL = AutoString.substring(m_idx_13+ck13.length(), m_idx_14);
     				VER_ACT = AutoString.substring(m_idx_14+ck14.length(), AutoString.length());
     				version_act = Integer.valueOf(VER_ACT);
     				// Act 2 forces the update only when the offered code is greater than
     				// kikiSlots.VersionCode, for example 12 over 11. Act 5 or more always hands
     				// off to do_version_CTL and stops the login here.
     				if(version_act == 2)
     				{
        				int m_myVersion = Integer.valueOf(kikiSlots.VersionCode);
        				int m_UpgradeVersion = Integer.valueOf(VER_CODE);
     					if(m_UpgradeVersion > m_myVersion)
     					{
     						do_version_CTL(version_act);
     						return;
     					}
     				}
     				if(version_act >= 5)
     				{
     					do_version_CTL(version_act);
     					if(version_act >= 5)
     					return;
     				}
     			 }
     			 //**********************************
     			 String m_sd_server = AutoString.substring(m_idx6+ck6.length(), m_idx7);
     			 info_server = m_sd_server;
     			 String m_sd_command = AutoString.substring(m_idx7+ck7.length(), m_idx8);
     			 info_command = m_sd_command;
     			 String m_sd_data = AutoString.substring(m_idx8+ck8.length(), m_idx9);
     			 info_data = m_sd_data;
     			 String m_sd_client = AutoString.substring(m_idx9+ck9.length(), AutoString.length());
     			 info_client = m_sd_client;
     			 MY_VER = m_sd_server;
     			 MY_CMD = info_command;
     			 MY_DATA = info_data;
     			 MY_CLIENT = info_client;
     			 int m_point1 = MY_VER.lastIndexOf(MY_CMD);
     	    	 int m_point2 = MY_VER.lastIndexOf(MY_DATA);
     	    	 int m_point3 = MY_VER.lastIndexOf(MY_CLIENT);
     			 int m_len = MY_VER.length();
     	         String m_st_1 = MY_VER.substring(0, m_point1);
     	         String m_st_2 = MY_VER.substring(m_point2+MY_DATA.length(), m_len);
     	         INFO_start = m_st_1;
     	         INFO_end = m_st_2;
     			 //////////////////////////
				String m_edit_all = aUID+"&"+aAcc+"&"+GAME_LOGINTYPE;      //A001
				int game_type = 1;
				String m_login_st = INFO_start+"ln$>"+m_edit_all+"&"+aAuKey+"&"+m_t+"&"+aKey+"&"+
									0+"&"+
									game_type+Game_Protocol_Version+
									INFO_end+"\0"; 
				
     			// Err must be numeric. 0 means success, and any other value is reported in
     			// brackets after the error text.
     			if(Integer.valueOf(aErr) == 0)
			    {
     				      // login game
     	    			save_user_login_pass_data(m_login_st);          // save m_login_str  Pref_table
     					save_account(aAcc);                                      //  save Account name
     					save_para(	"account="+aAcc+"&authkey="+aAuKey);     
     					save_ip_port(m_ip,m_port);
     					// Act 1 offers the update through askYesDialog only when a newer code
     					// exists; the dialog's buttons then choose between updating and entering
     					// the game.
     					if(version_act == 1)
         				{
     						int m_myVersion = Integer.valueOf(kikiSlots.VersionCode);
         					int m_UpgradeVersion = Integer.valueOf(VER_CODE);
      						if(m_UpgradeVersion > m_myVersion)
      						{
       						askYesDialog("有新的版本!","是否要做更新版本!");
         						return;
      						}
         				}
     					do_Slots_start();  //   InGame......
     					
			    }
					
     			else
     			{
     				//error login
     				
     				String m_title = this.getResources().getText(R.string.menu_game_info4).toString();
    	    	 	String m_msg   =  this.getResources().getText(R.string.msg_error5).toString()+" [ "+aErr+" ]";
    			    do_error_msg_activte(m_title,m_msg);
     			}
     		}
    }
    
    /**
     * Opens versionUpdate with the offered version code and download URL.
     */
    void  do_update_activte(String m_ver,String m_url)
	{
		Intent app_intent = new Intent();
		app_intent.setClass(this,versionUpdate.class);  
		int request  = 1;
		app_intent.putExtra("Version", m_ver);
		app_intent.putExtra("URL", m_url);
		this.startActivityIfNeeded(app_intent, request);
	}
    
    /**
     * Act 10 closes this activity and 6 opens the update screen unconditionally. Acts 1 and 2 open
     * it only when the offered code is non-zero and greater than kikiSlots.VersionCode, and any
     * other value, such as 5, does nothing here. VER_CODE must be numeric even for acts 10 and 6,
     * since it is parsed before the switch.
     */
    void do_version_CTL(int m_idx)   //= > ver_act
    {
    	int m_myVersion = Integer.valueOf(kikiSlots.VersionCode);
    	int m_UpgradeVersion = Integer.valueOf(VER_CODE);
    	switch (m_idx) 
    	{
		case 10:
			   finish();
			break;
		case 6:		
			do_update_activte(VER_CODE,VER_URL);	
			break;
		case 2:	
			   if(m_UpgradeVersion != 0&&m_UpgradeVersion > m_myVersion)
	        	{
				   do_update_activte(VER_CODE,VER_URL);	
			    }
		    break;
		case 1:
					
		
			 if(m_UpgradeVersion != 0&&m_UpgradeVersion > m_myVersion)
			 {
				   do_update_activte(VER_CODE,VER_URL);	
			 }
			 else
			 {		 
				 if(kikiSlots.VersionCode.equals(VER_CODE))
				 {    
					 
				 }
				 else  
				 {
					 
				 }
			 }
		    break;
		}
    }
    
    /**
     * Blocking HTTP GET. Only a 200 reply replaces AutoString, so after a failure the previous
     * reply stays in place. If AutoString then holds 10 characters or fewer, the error activity
     * opens.
     */
    void auto_pass(String uriAPI)
	{ 
    	HttpGet httpRequest = new HttpGet(uriAPI);
    	try 
    	{
    		HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
    		if(httpResponse.getStatusLine().getStatusCode() == 200)
    		{// 取得返回的字符串
    		String strResult = EntityUtils.toString(httpResponse.getEntity());
    		AutoString = strResult;
    		} 
    	}
    	 catch (ClientProtocolException e)
    	 {
    	 e.printStackTrace();
    	 }
    	 catch (IOException e) 
    	 {
    	 e.printStackTrace();
    	 }
    	 catch (Exception e)
    	 {
    	 e.printStackTrace();
    	 }
    	if(AutoString.length() <= 10)
    	{
    		do_error_msg_activte(this.getResources().getText(R.string.msg_error0).toString(),
    				this.getResources().getText(R.string.msg_error1).toString());
    	}
    }
    
    
    
    private String myIp() 
    {
		String m_rt = "127.0.0.1";
		try 
		{
		    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) 
		    {
		        NetworkInterface intf = en.nextElement();
		        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();) 
		        {
		            InetAddress inetAddress = enumIpAddr.nextElement();
		            if (!inetAddress.isLoopbackAddress()) 
		            {
		                
		            	m_rt = inetAddress.getHostAddress().toString();
		            	return m_rt;
		            }
		        }
		    }
		} catch (Exception e) 
		{
			
		}
		return m_rt;
	}
    
    /**
     * The second loop gives the same result as myIp. The first loop only walks the addresses and
     * prints an exception if enumeration fails.
     */
    private String getMyIp()   
    {     
        try   
        {     
            for(Enumeration<NetworkInterface> ifE=NetworkInterface.getNetworkInterfaces();ifE.hasMoreElements();)   
            {     
                Enumeration<InetAddress> addrE = ifE.nextElement().getInetAddresses();     
                while(addrE.hasMoreElements())   
                {   
                    addrE.nextElement();
                }     
            }     
        }   
        catch(Exception e)   
        {     
            System.out.println(e);   
        }     

        try     
        {     
            for(Enumeration<NetworkInterface> en=NetworkInterface.getNetworkInterfaces();en.hasMoreElements();)   
            {     
                NetworkInterface intf = en.nextElement();     
                for(Enumeration<InetAddress> enumIpAddr=intf.getInetAddresses();enumIpAddr.hasMoreElements();)   
                {   
                    InetAddress inetAddress=enumIpAddr.nextElement();     
                    if(!inetAddress.isLoopbackAddress())   
                    {     
                        return inetAddress.getHostAddress().toString();   
                    }     
                }     
            }     
        }   
        catch(Exception ex)   
        {
            
        }
        return "127.0.0.1";     
    }
  
    /**
     * Hands login to MyWebviewActivity with request 1; its result comes back through
     * onActivityResult.
     */
    void    do_webStart()
   	{
   		Intent app_intent = new Intent();
   		//**************  LOGO SHOW By WebView
   		app_intent.setClass(this,MyWebviewActivity.class);
   		int request  = 1;
   		this.startActivityIfNeeded(app_intent, request);
   	}
    
    /**
     * Order matters: make_UID parses the login reply before the game info request, which puts that
     * UID into its URL and key. The login key is the MD5 of MID, ANDROID_ID, the device name, the
     * minute counter and a fixed literal. Only a game info reply longer than 10 characters
     * continues to game_login.
     */
    void   do_direct_dev()
    {
    	String st_url = DIRECT_URL_auto;
		String st1_ID   = Direct_devid;
		int t_base =   36816960;
		int m_HT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
		
		try 
		{
			MUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		} 
		catch (Exception e) 
		{
			String my_title = this.getResources().getText(R.string.msg_error0).toString();
    		String my_err = this.getResources().getText(R.string.msg_error1).toString();
			do_error_msg_activte(my_title,my_err);
		}
		String m_key3 = MID+MUID+Direct_devid+m_HT+"<CHECK_SALT>";
		String md5_key = getMD5Str(m_key3);
		st_url = DIRECT_URL_auto+"MID="+MID+"&MUID="+MUID+"&Device="+st1_ID+"&T="+m_HT+"&Key="+md5_key+"&IP="+"127.0.0.1";
		direct_login(st_url);			
		make_UID();
		do_direct_gameinfo();
		if(AutoString.length() > 10)
		{
			game_login(AUTHKEY,TIME,KEY,LOGINKEY);
		}
    	
    	
    }
    
    /**
     * Blocking GET whose 200 reply body is kept for make_UID. Errors only print a stack trace and
     * leave the old reply in place.
     */
    void hisense_login(String m_uriAPI)
	{
		HttpGet httpRequest = new HttpGet(m_uriAPI);
		try 
		{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) 
			{// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				hisense_login_String = strResult;
			} 
		} catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
    
    /**
     * Same sequence as do_direct_dev against the demo paths, with MID left out of the MD5 input.
     */
    void do_demo_dev()
    {
    	String st_url = DEMO_URL_auto;
		String st1_ID   = Direct_devid;
		int t_base =   36816960;
		int m_HT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
		
		try 
		{
			MUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		} 
		catch (Exception e) 
		{
			String my_title = this.getResources().getText(R.string.msg_error0).toString();
    		String my_err = this.getResources().getText(R.string.msg_error1).toString();
			do_error_msg_activte(my_title,my_err);
		}
		String m_key3 = MUID+Direct_devid+m_HT+"<CHECK_SALT>";
		String md5_key = getMD5Str(m_key3);
		st_url = DEMO_URL_auto+"MUID="+MUID+"&Device="+st1_ID+"&T="+m_HT+"&Key="+md5_key+"&IP="+"127.0.0.1";
		direct_login(st_url);
		
		make_UID();
		do_demo_gameinfo();
		if(AutoString.length() > 10)
		{
			game_login(AUTHKEY,TIME,KEY,LOGINKEY);
		}
    	
    }
    /**
     * Stores into the same reply field that the other device login writes, so make_UID parses
     * whichever login ran last.
     */
    void direct_login(String m_uriAPI)
	{
		HttpGet httpRequest = new HttpGet(m_uriAPI);

		try 
		{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) 
			{// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				hisense_login_String = strResult;
			} 
		} catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
    
    /**
     * Stores its reply in its own field, separate from AutoString, which is what game_login reads.
     */
    void hisense_game_info(String m_uriAPI)
   	{
   		HttpGet httpRequest = new HttpGet(m_uriAPI);
   		try 
   		{
   			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
   			if (httpResponse.getStatusLine().getStatusCode() == 200) 
   			{// 取得返回的字符串
   				String strResult = EntityUtils.toString(httpResponse.getEntity());
   				hisense_gameinfo_String = strResult;
   			} 
   		} catch (ClientProtocolException e) 
   		{
   			e.printStackTrace();
   		} catch (IOException e) 
   		{
   			e.printStackTrace();
   		} catch (Exception e) 
   		{
   			e.printStackTrace();
   		}
   	}
    
    
    /**
     * Same sequence as do_direct_dev, using the fixed device id "K1234" both in the key and in the
     * Device parameter.
     */
    void do_hisense_dev()
   	{
   		String st_url = HISENSE_URL_auto;
   		String st1_ID   = Hisense_devid;
   		int t_base =   36816960;
		int m_HT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
		
		try 
		{
			MUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		} 
		catch (Exception e) 
		{
			String my_title = this.getResources().getText(R.string.msg_error0).toString();
    		String my_err = this.getResources().getText(R.string.msg_error1).toString();
			do_error_msg_activte(my_title,my_err);
		}
		String m_key3 = MUID+Hisense_devid+m_HT+"<CHECK_SALT>";
		String md5_key = getMD5Str(m_key3);
		st_url = HISENSE_URL_auto+"MUID="+MUID+"&Device="+st1_ID+"&T="+m_HT+"&Key="+md5_key+"&IP="+"127.0.0.1";
		hisense_login(st_url);
		make_UID();
		do_hisense_gameinfo();
		if(AutoString.length() > 10)
		{
			game_login(AUTHKEY,TIME,KEY,LOGINKEY);
		}
    	
    	
    }
    /**
     * Game info request keyed by the MD5 of CONTEND_ID, the UID parsed by make_UID, the minute
     * counter and a fixed literal. The reply goes to AutoString through auto_pass.
     */
    void   do_hisense_gameinfo()
    {
    	String st_url = HISENSE_URL_gameinfo;
		String st1_ID   = Hisense_devid;
		String m_SID = CONTEND_ID;
		String m_UID = kikiplay_UID;
		int t_base =   36816960;
		int m_HT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
		MUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		String m_key4 = m_SID+m_UID+m_HT+"<CHECK_SALT>";
		String ChkKey = getMD5Str(m_key4);
		st_url = HISENSE_URL_gameinfo+"SID="+m_SID+"&UID="+m_UID+"&MT="+m_HT+"&ChkKey="+ChkKey;
		auto_pass(st_url);
    }
    
    /**
     * Adds the game version and the device name to both the query and the MD5 input, and uses
     * CONTEND_ID2 as the content id.
     */
    void   do_direct_gameinfo()
    {
    	String st_url = DIRECT_URL_gameinfo;
		String st1_ID   = Direct_devid;
		String m_SID = CONTEND_ID2;
		String m_UID = kikiplay_UID;
		int t_base =   36816960;
		int m_HT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
		MUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		String m_key4 = m_SID+gameVersion+st1_ID+m_UID+m_HT+"<CHECK_SALT>";
		String ChkKey = getMD5Str(m_key4);
		st_url = DIRECT_URL_gameinfo+"CONTENTID="+m_SID+"&Version="+gameVersion+"&Device="+st1_ID+"&UID="+m_UID+"&MT="+m_HT+"&ChkKey="+ChkKey+"&IP="+"127.0.0.1";
		auto_pass(st_url);
    }
    
    void   do_demo_gameinfo()
    {
    	String st_url = DEMO_URL_gameinfo;
		String st1_ID   = Direct_devid;
		String m_SID = CONTEND_ID;
		
		String m_UID = kikiplay_UID;
		int t_base =   36816960;
		int m_HT = t_base+(int)( System.currentTimeMillis() / 1000 )/60;
		MUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		String m_key4 = m_SID+m_UID+m_HT+"<CHECK_SALT>";
		String ChkKey = getMD5Str(m_key4);
		st_url = DEMO_URL_gameinfo+"SID="+m_SID+"&UID="+m_UID+"&MT="+m_HT+"&ChkKey="+ChkKey;
		auto_pass(st_url);
    }
    
    /**
     * Needs all six markers from "Err=" to "&KPoint="; if any is missing, it returns and the UID
     * from the previous parse is kept. Only the UID, between "&UID=" and "&Account=", is stored,
     * for use by the game info requests.
     */
    void make_UID()
    {
    	if(hisense_login_String != null)
     	{
    		String ck0 = "Err=";
    		String ck1 = "&ErrInfo=";
    		String ck2 = "&UID=";
    		String ck3 = "&Account="; 
    		String ck4 = "&NewAcc=";
    		 String ck5 = "&KPoint=";
    		 int m_idx0 = hisense_login_String.indexOf(ck0);
    		 int m_idx1 = hisense_login_String.indexOf(ck1); 
    		 int m_idx2 = hisense_login_String.indexOf(ck2);
    		 int m_idx3 = hisense_login_String.indexOf(ck3);
    		 int m_idx4 = hisense_login_String.indexOf(ck4);
    		 int m_idx5 = hisense_login_String.indexOf(ck5);
    		 if(m_idx0 == -1||m_idx1 == -1||m_idx2 == -1||m_idx3 == -1||m_idx4 == -1||m_idx5 == -1)
    		 {
    			 return;
    		 }
    		 String m_Err = hisense_login_String.substring(m_idx0+ck0.length(), m_idx1);
			 String m_ErrInfo = hisense_login_String.substring(m_idx1+ck1.length(), m_idx2);
			 String m_uid = hisense_login_String.substring(m_idx2+ck2.length(), m_idx3);
			  kikiplay_UID = m_uid;
			 String m_acc = hisense_login_String.substring(m_idx3+ck3.length(), m_idx4);
			 String m_NewAcc = hisense_login_String.substring(m_idx4+ck4.length(), m_idx5);
			 String m_KPoint = hisense_login_String.substring(m_idx5+ck5.length(), hisense_login_String.length());
    	}
    }
    
    /**
     * Scales both sides by pix over width only when both sides are at least pix. 1200x800 with pix
     * 600 gives a factor of 0.5 and a 600x400 bitmap, while 500x800 stays as it is.
     */
    Bitmap zoomImgToPixel(Bitmap m_bitmap,int m_pix)
	{
		float m_rate = 1.0f;
		int m_h = m_bitmap.getHeight();
		int m_w = m_bitmap.getWidth();
		if(m_h < m_pix||m_w < m_pix)
		{
			m_rate = 1.0f;
		}
		else
		{
			m_rate = (float)m_pix/m_w;
		}
		Matrix matrix = new Matrix(); 
		float m_scale = 1;
		m_scale *= m_rate;
		matrix.postScale(m_scale, m_scale);                   
		Bitmap resizeBmp = Bitmap.createBitmap(
							m_bitmap,
							0,
							0,
							m_bitmap.getWidth(),
							m_bitmap.getHeight(),
							matrix, true);
		return resizeBmp;
	}
    
    /**
     * Checks only the width, so a bitmap narrower than pix is never enlarged; a 1200 wide bitmap
     * with pix 800 scales by 2/3.
     */
    Bitmap zoomImgToPixel_2(Bitmap m_bitmap,int m_pix)
	{
		float m_rate = 1.0f;
		int m_h = m_bitmap.getHeight();
		int m_w = m_bitmap.getWidth();
		if(m_w < m_pix)
		{
			m_rate = 1.0f;
		}
		else
		{
			m_rate = (float)m_pix/m_w;
		}
		Matrix matrix = new Matrix(); 
		float m_scale = 1;
		m_scale *= m_rate;
		matrix.postScale(m_scale, m_scale);                   
		Bitmap resizeBmp = Bitmap.createBitmap(
							m_bitmap,
							0,
							0,
							m_bitmap.getWidth(),
							m_bitmap.getHeight(),
							matrix, true);
		return resizeBmp;
	}
    
    public String getManufacturerName()
    {
    	String manufacturer = Build.MANUFACTURER;
    	String model = Build.MODEL;
    	return manufacturer;
    }
    
    /**
     * A model that already starts with the manufacturer is used alone; otherwise the manufacturer
     * is put in front. Manufacturer "abc" with model "abc Z9" and "abc" with "Z9" both give "Abc
     * Z9".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character changes; null and empty input give "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    
    /**
     * Returns true only when a GET to the URL answers 200 within the 5 second connect timeout; any
     * exception counts as failure. It runs on the caller's thread.
     */
    public class checkInternetConnection 
    {
    	public boolean  check(String strURL,String strEncoding) 
    	{
    		boolean isConnectSuccess = false;
    	try 
    	{
    		URL url = new URL(strURL);
    		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
    		//设置请求方法为GET
    		urlConnection.setRequestMethod("GET");
    		//设置可以打开流
    		urlConnection.setDoOutput(true);
    		//设置可以读取流
    		urlConnection.setDoInput(true);
    		//设置浏览器版本
    		urlConnection.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 6.0; Windows 2000)");  ;
    		//设置请求的头格式
    		urlConnection.setRequestProperty("Content-type","text/html; charset=" + strEncoding);
    		//连接超时时间为5秒
    		urlConnection.setConnectTimeout(5000);
    		//开始连接
    		urlConnection.connect();
    		//如果链接上了
    		if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) 
    		{
    		isConnectSuccess = true;
    		}
    		urlConnection.disconnect();
    		}  catch (Exception e) {
    		e.printStackTrace();
    		//如果链接失败
    		isConnectSuccess = false;
    		}
    		return isConnectSuccess;
    		} 
    }
   
   /**
    * Receives the Message that process_data posts for each recognized command; it only checks
    * whether client is connected.
    */
   class reciverHandler extends Handler {   
	    public reciverHandler() 
	    {   
	    }   
	    
	    public void handleMessage(Message msg) { 
		     super.handleMessage(msg);
		    	if(client != null&&client.isConnected())
		    	{  
		    		
		    	} 
		    }  
   }
   
   /**
    * On each message, if client is connected, reads one zero-terminated frame from din on the
    * handler's thread. It sets dataOK for non-empty text and passes the text to process_data.
    */
   class MyHandler extends Handler {   
	    public MyHandler() {   
	    }   
	    
	    public void handleMessage(Message msg) { 
		     super.handleMessage(msg);
		     ByteArrayBuffer baf = new ByteArrayBuffer(BUFF_SIZE);
		    	if(client != null&&client.isConnected())
		    	{  
				    try 
				    { 
				    	int current = 0;
				    	int m_acc = 0;
						while ((current = din.read()) != 0&&current != -1)
						{  
							m_acc++ ;
				            baf.append((byte) current);
				    	}	
						byte[] tmp_data = baf.toByteArray();
						String message = new String(tmp_data);
						if(message != null)
						 {
							if(!message.equals(""))
							{
								dataOK = true;
							}
							process_data(message);
						 }
					}
				    catch (IOException e) {
					e.printStackTrace();
					}
		    	} 

		    }  
   }
   
   /**
    * Ticks once a second while isRun holds. Every 60 ticks it resets the counter, frames "sschk$>"
    * with no data, clears isLock and sends the frame, so one such message goes out per minute.
    */
   class Heart_Hit extends Thread {
	   public void run(){
		   while(isRun)
		   {
			   try {
				Thread.sleep(1000);
		   		hit_acc++;
					if(hit_acc >= 60)
					{
						hit_acc = 0;
						row_data = INFO_start+"sschk$>"+INFO_end;
						isLock = false;
						sent_server_info();
					}
					
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		   }
	   }
   }
    	  
   /**
    * Draws either the logo screen or the loading screen according to the activity's state field
    * and keeps redrawing. setMain must be called first to load and scale the bitmaps.
    */
   public class logoView extends View
    {
	 	public Login_check app;
	 	public int m_screenwidth;
	 	public int m_screenheight;
	 	private Bitmap background;
	 	private Bitmap bg4;
	 	private Bitmap bg_0;
	 	private Bitmap url_logo;
	 	private Bitmap loading;
	 	private Bitmap logo;
	 	private Bitmap tmp;
	 	private long m_frameDelay = 33; 					// 30 FPS
	 	public boolean isMenu = true;
	 	int base_wd = 320;
	 	int orig_wd = 1200;
	 	private int base_line = 0;
	 	private int base_center = 0;
	 	private Paint m1_paint = new Paint();
	 	private Paint m_paint = new Paint();
	 	public logoView(Context context) {
			super(context);
		}
		
		public void setMain(Login_check m_app)
		{
			app = m_app;
			bg4 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_15);
			bg_0 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_00);
			if(kikiSlots.isHuan_DEV)
			{
				bg_0 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_4);
			}
			tmp = BitmapFactory.decodeResource(getResources(), R.drawable.background);
			// base_wd is the reference width for scaling: the background width when that exceeds
			// the screen, otherwise the screen width. With a 1200 wide background on an 800 wide
			// screen, the background shrinks to 800 and a 300 wide loading image to 300*800/1200 =
			// 200.
			base_wd = tmp.getWidth();
			base_wd = app.screenWidth;
			
			if(tmp.getWidth() > app.screenWidth)
			{
				base_wd = tmp.getWidth();
				background = zoomImgToPixel_2(tmp, app.screenWidth);
				int ratio = 100*app.screenWidth/app.screenHeight;
			}
			else
			{
				background = tmp;
				if(tmp.getWidth()>=1800)
				{
					m_frameDelay = 1;
				}
				// A background narrower than the screen gets a horizontal centring offset, and
				// base_line below gives a vertical one for a shorter background.
				base_center = (app.screenWidth-background.getWidth())/2;
			}
			
			if(app.screenHeight > background.getHeight())
			{
				base_line = (app.screenHeight - background.getHeight())/2;
				
			}
			tmp = BitmapFactory.decodeResource(getResources(), R.drawable.loading);
			loading = zoomImgToPixel_2(tmp, tmp.getWidth()*app.screenWidth/base_wd);
			if(kikiSlots.isHuan_DEV)
			{
				tmp = BitmapFactory.decodeResource(getResources(), R.drawable.url_logo);
				logo = zoomImgToPixel_2(tmp, tmp.getWidth()*app.screenWidth/base_wd/1);
			}
			else
			{
				tmp = BitmapFactory.decodeResource(getResources(), R.drawable.url_logo);
				logo = zoomImgToPixel_2(tmp, tmp.getWidth()*app.screenWidth/base_wd/1);
			}
			tmp = BitmapFactory.decodeResource(getResources(), R.drawable.url_logo);
			url_logo = zoomImgToPixel_2(tmp, tmp.getWidth()*app.screenWidth/base_wd);
			st_url = getResources().getText(R.string.about_text_line5).toString();
			st_copyright = getResources().getText(R.string.about_text_line4).toString();
			// text size
			textSize = app.screenHeight/40;
			m_paint.setTextSize(textSize);
			m1_paint.setTextSize(textSize*2);
		}
		
		/**
		 * Sleeps m_frameDelay milliseconds on the drawing thread, then calls invalidate, so the
		 * view keeps redrawing while shown. The delay is 33 by default, about 30 frames a second,
		 * and 1 for very wide backgrounds.
		 */
		@Override
	    protected void onDraw(Canvas canvas)
	    {
	      super.onDraw(canvas);
	      update_Physics();
	      try {
			Thread.sleep(m_frameDelay);
		    } 
	      catch (InterruptedException e) 
	      {
			
		    }
	      if(canvas != null)
	      {
	    	  myPaint(canvas);
	      }
	      
	      invalidate();
	    }
	    private void update_Physics() 
	    {
	    	
	    }
	    
	    /**
	     * state starts at 0; new_run_go and old_run_go set it to 1, which switches the view to the
	     * loading screen.
	     */
	    void myPaint(Canvas g)
	    {
	    	if(state == 0)
	    	{
	    		draw_bg_0(g);
	    		draw_logo_0(g);
	    	}
	    	if(state == 1)
	    	{
	    		draw_bg_1(g);
	    		draw_logo_1(g);
	    	}
	    }
	    /**
	     * Tiles from x 0 with screenWidth/width + 2 copies, so the right edge is always covered. A
	     * 256 wide tile on a 540 wide screen gives 4 tiles reaching 1024.
	     */
	    void draw_bg_0(Canvas g)
	    {
	    	int m_wd4 = bg_0.getWidth();
	    	int m_cont4 = app.screenWidth/m_wd4;
	    	for(int i=0;i<=m_cont4+1;i++)
	    	{
	    		g.drawBitmap(bg_0, i*m_wd4, 0, m_paint);
	    	}
	    }
	    void draw_logo_0(Canvas g)
	    {
	    	 //**************************************
	    	g.drawBitmap( logo, 
	    				app.screenWidth / 2 - logo.getWidth() / 2,
	    				app.screenHeight/ 2 - logo.getHeight() / 2,
	    				m_paint);  
	    	int m_fw = (int) m1_paint.measureText(st_url);
	    	g.drawText(st_url,
	    							app.screenWidth / 2 - m_fw/2,
	    							app.screenHeight/ 2 - logo.getHeight() / 2+logo.getHeight()+textSize*2,m1_paint); 
	    	
	    	
	    	
	    	int m_fsw = (int) m_paint.measureText(st_copyright);
	    	g.drawText(st_copyright,
	    							app.screenWidth / 2 - m_fsw/2,
	    							app.screenHeight-textSize*1,m_paint); 
	    }
	    void draw_bg_1(Canvas g)
	    {
	    	int m_wd4 = bg4.getWidth();
	    	int m_cont4 = app.screenWidth/m_wd4;
	    	for(int i=0;i<=m_cont4+1;i++)
	    	{
	    		g.drawBitmap(bg4, i*m_wd4, 0, m_paint);
	    	}
	    }
	    /**
	     * Places the URL logo at 20% and the loading image at 50% of the screen height, both
	     * centred horizontally.
	     */
	    void draw_logo_1(Canvas g)
	    {
	    	g.drawBitmap( url_logo, 
	    				app.screenWidth / 2 - url_logo.getWidth() / 2,
	    				app.screenHeight * 2 / 10,
	    				m_paint);
	    	g.drawBitmap( loading, 
	    							app.screenWidth / 2 - loading.getWidth() / 2,
	    							app.screenHeight * 5 / 10,//y
	    							m_paint);  
	    }
	    /**
	     * Frees every bitmap. Call this only once the view will not draw again, since onDraw uses
	     * them.
	     */
	    void    recycle()
		{
			logo.recycle();
			bg4.recycle();
			bg_0.recycle();
			loading.recycle();
			tmp.recycle();
			background.recycle();
			url_logo.recycle();
		}
    }
}
