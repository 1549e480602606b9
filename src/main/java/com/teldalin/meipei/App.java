/*
 * Holds process-wide app state in static fields and sets up libraries when the process starts.
 * onCreate stores the instance and application context, configures the image loader, fills the
 * static fields from preferences through loadPrefs and builds the shared HTTP client. It then
 * registers push (main process only), starts the database, business and chat services, and
 * installs the crash handler. The static fields are read and written through plain getters and
 * setters. save writes them back under the same keys loadPrefs reads, so the two must change
 * together. The login helpers check for a stored default account and offer login or registration
 * screens.
 */
package com.teldalin.meipei;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.support.multidex.MultiDex;

import cc.lielang.http.OkHttpProxy;

import chatuidemo.ChatHelper;

import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.http.util.MyHostnameVerifier;
import com.teldalin.meipei.http.util.MyTrustManager;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.CustomActivityOnCrash;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.utils.cloud.BizService;
import com.teldalin.meipei.view.dialog.DialogLogin;
import com.brinero.framework.preferences.Storage;
import com.brinero.framework.preferences.StorageEditor;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class App extends Application {
	
	/**
	 * Application context set in onCreate; it is null until then, so getContext also returns null
	 * before onCreate runs.
	 */
	private static Context mContext ;
	/**
	 * The running instance, assigned first in onCreate and passed to ScreenHelper.init.
	 */
	public static App self ;
	private int width ;//屏幕的宽度
	private int height;//屏幕的高度 
	/** 通知 **/
	private static boolean isNotify=false;
	/** 版本控制 **/
	private static int versionCode;
	/** cookie **/
	private static String cookie;
	/** 用户id **/
	private static long uid;
	/** token **/
	private static String token;
	/** regID **/
	private static String regID;
	/** 好友列表版本号 **/
	private static long friendVersionCode;//=-1表示首次使用
	//欢迎页的菜单图片
	private static String imageUrl = "" ;
	//分享图片的url
	private static String smallImage = "";
	
	/** 分享**/
	private static String shareUrl="";
	
	/** 分享**/
	private static String goodUrl="";
	
	//女人默认头像
	private static String womanHeadUrl = "" ;
	//男人默认头像
	private static String manHeadUrl = "" ;
	
	//用来存储当前试用城市ID
	private static String cityCode = "-1";
	//当前定位的经度和维度
	private static String longitude = "-1";
	private static String latitude = "-1";
	//当前定位的省市
	private static String location = "未知位置" ;
	
	//是否第一次进入应用
	private static boolean isFristGet = true;
	
	
	/**
	 * Casts the stored context back to App, which holds because onCreate stores
	 * getApplicationContext() of this Application; synchronized only guards this single read.
	 */
	public static synchronized App getContext()
    {
        return (App) mContext;
    }
	
	
	/**
     * 从SharedPreferences中读出值更新到变量
     * @param prefs
     */
    public static void loadPrefs(Preferences prefs) {
        // Each key falls back to a default when absent. For a fresh install, uid is 0, token and
        // regID are "0", versionCode is 1, friendVersionCode is -1 and isFristGet is true.
        // smallImage and the instance width and height are never loaded here.
        Storage storage = prefs.getStorage();
        
        isNotify = storage.getBoolean("isNotify", false);
        versionCode = storage.getInt("versionCode", 1);
        cookie = storage.getString("cookie", "");
        uid = storage.getLong("uid", 0);
        token = storage.getString("token", "0");
        regID = storage.getString("regID", "0");
        friendVersionCode = storage.getLong("friendVersionCode", -1);
        imageUrl = storage.getString("imageUrl", "");
        shareUrl = storage.getString("shareUrl", "");
        goodUrl = storage.getString("goodUrl", "");
        womanHeadUrl = storage.getString("womanHeadUrl", "");
        manHeadUrl = storage.getString("manHeadUrl", "");
        // A missing key yields "" for cityCode, longitude, latitude and location, so after this
        // call the "-1" and "未知位置" initializers declared above no longer apply.
        cityCode  = storage.getString("cityCode", "");
        longitude = storage.getString("longitude", "");
        latitude = storage.getString("latitude", "");
        location = storage.getString("location", "");
        isFristGet = storage.getBoolean("isFristGet", true);
    }
    
    /**
     * 从变量中更改值到preferences中
     * @param editor
     */
    public static void save(StorageEditor editor) {//注意和loadPrefs是对应的
       
    	 // Writes every field loadPrefs reads, with the same key and type; a key renamed in only
    	 // one method would read back the default. smallImage is not written, so its value lasts
    	 // only for the process.
    	 editor.putBoolean("isNotify", isNotify);
         editor.putInt("versionCode", versionCode);
         editor.putString("cookie", cookie);
         editor.putLong("uid", uid);
         editor.putString("token", token);
         editor.putString("regID", regID);
         editor.putLong("friendVersionCode", friendVersionCode);
         editor.putString("imageUrl", imageUrl);
         editor.putString("shareUrl", shareUrl);
         editor.putString("goodUrl", goodUrl);
         editor.putString("womanHeadUrl", womanHeadUrl);
         editor.putString("manHeadUrl", manHeadUrl);
         editor.putString("cityCode", cityCode);
         editor.putString("longitude", longitude);
         editor.putString("latitude", latitude);
         editor.putString("location", location);
         editor.putBoolean("isFristGet", isFristGet);
    }


	public static boolean isNotify() {
		return isNotify;
	}


	public static void setIsNotify(boolean isNotify) {
		App.isNotify = isNotify;
	}


	public static int getVersionCode() {
		return versionCode;
	}


	public static void setVersionCode(int versionCode) {
		App.versionCode = versionCode;
	}


	public static String getCookie() {
		return cookie;
	}


	public static void setCookie(String cookie) {
		App.cookie = cookie;
	}


	public static long getUid() {
		return uid;
	}


	public static void setUid(long uid) {
		App.uid = uid;
	}
	 
	
	public static String getToken() {
		return token;
	}


	public static void setToken(String token) {
		App.token = token;
	}


	public static String getRegID() {
		return regID;
	}


	public static void setRegID(String regID) {
		App.regID = regID;
	}


	public static long getFriendVersionCode() {
		return friendVersionCode;
	}


	public static void setFriendVersionCode(long friendVersionCode) {
		App.friendVersionCode = friendVersionCode;
	}


	public int getWidth() {
		return width;
	}


	public void setWidth(int width) {
		this.width = width;
	}


	public int getHeight() {
		return height;
	}


	public void setHeight(int height) {
		this.height = height;
	}


	public static String getImageUrl() {
		return imageUrl;
	}


	public static void setImageUrl(String imageUrl) {
		App.imageUrl = imageUrl;
	}


	public static String getSmallImage() {
		return smallImage;
	}


	public static void setSmallImage(String smallImage) {
		App.smallImage = smallImage;
	}


	public static String getShareUrl() {
		return shareUrl;
	}


	public static void setShareUrl(String shareUrl) {
		App.shareUrl = shareUrl;
	}


	
	
	public static String getGoodUrl() {
		return goodUrl;
	}


	public static void setGoodUrl(String goodUrl) {
		App.goodUrl = goodUrl;
	}


	public static String getWomanHeadUrl() {
		return womanHeadUrl;
	}


	public static void setWomanHeadUrl(String womanHeadUrl) {
		App.womanHeadUrl = womanHeadUrl;
	}


	public static String getManHeadUrl() {
		return manHeadUrl;
	}


	public static void setManHeadUrl(String manHeadUrl) {
		App.manHeadUrl = manHeadUrl;
	}


	public static String getCityCode() {
		return cityCode;
	}


	public static void setCityCode(String cityCode) {
		App.cityCode = cityCode;
	}


	public static String getLongitude() {
		return longitude;
	}


	public static void setLongitude(String longitude) {
		App.longitude = longitude;
	}


	public static String getLatitude() {
		return latitude;
	}


	public static void setLatitude(String latitude) {
		App.latitude = latitude;
	}


	public static String getLocation() {
		return location;
	}


	public static void setLocation(String location) {
		App.location = location;
	}


	public static boolean isFristGet() {
		return isFristGet;
	}


	public static void setIsFristGet(boolean isFristGet) {
		App.isFristGet = isFristGet;
	}


	//定义一个ImageLoader单例
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    
    /**
     * Shared avatar options: the same head placeholder is shown while loading, for an empty URI
     * and on failure, and results are cached both in memory and on disk.
     */
    public static DisplayImageOptions imageOptionsHead = new DisplayImageOptions.Builder()
    .cacheInMemory(true).cacheOnDisc(true)  
    .showImageOnLoading(R.mipmap.icon_head_no_pig)  
    .showImageForEmptyUri(R.mipmap.icon_head_no_pig)  
    .showImageOnFail(R.mipmap.icon_head_no_pig)
    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)  
    .build();  
   
    
    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install must run here, before onCreate, so that classes in secondary dex files
		// can be loaded by everything onCreate touches.
		MultiDex.install(this);
	}


	@Override
    public void onCreate() {
        super.onCreate();
        // self and mContext are set before any init call, so code reached from those calls can use
        // getContext and self.
        self = this;
        mContext = this.getApplicationContext();
        
        // Must precede any use of imageLoader; ImageLoader rejects display calls until init has
        // been given a configuration.
        initImageLoader(mContext);
        
        //得到设备的高和宽
        ScreenHelper.init(self);
        // Replaces the field initializers with stored values; before this line every getter
        // returns the defaults declared above.
        loadPrefs(Preferences.getPreferences(this));
        
        // 需要请求网络的地方，都用这个。
        initOkHttp();
        // Push registration runs only in the process whose name equals the package name; every
        // other process of the app skips it.
        if (shouldInit()) {
			MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        }
        // 初始化数据库
        LitePalApplication.initialize(this);
        // 初始化业务服务
        BizService.getInstance().init(this);
        
        //初始化聊天
        ChatHelper.getInstance().init(this);
        CustomActivityOnCrash.install(this);
    }
    
    private void initOkHttp() {
        // Starts from the current OkHttpProxy client's settings and sets a 10 s connect timeout
        // and 15 s read and write timeouts. The shared instance is then replaced, so later
        // OkHttpProxy callers get this client.
        OkHttpClient.Builder builder = OkHttpProxy.getInstance().newBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS);
      
        //设置域名校验类
        builder.hostnameVerifier(new MyHostnameVerifier());
        
        //设置证书校验类
        try {
            // If creating or initializing the TLS context throws, the stack trace is printed and
            // the client is still built, keeping the timeouts and hostname verifier but without
            // this socket factory.
            SSLContext sc = SSLContext.getInstance("TLS");
            // Server certificates are judged only by MyTrustManager, since it is the sole trust
            // manager passed in.
            sc.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
            builder.sslSocketFactory(sc.getSocketFactory());
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch (KeyManagementException e) {
            e.printStackTrace();
        }
        
        OkHttpProxy.setInstance(builder.build());
    }


	//初始化图片加载器
	public static void initImageLoader(Context context){
	 	// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). LIFO serves the most recent
	 	// request first. The disk cache is capped at 52,428,800 bytes with MD5-hashed file names,
	 	// and only one decoded size per image URI is kept in memory.
	 	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		        .threadPriority(Thread.NORM_PRIORITY - 2)
		        .denyCacheImageMultipleSizesInMemory()
		        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
		        .diskCacheSize(50 * 1024 * 1024) //50 MiB
		        .tasksProcessingOrder(QueueProcessingType.LIFO)
		        .build();
	 	//Initialize ImageLoader with configuration
	 	imageLoader.init(config);
	}
	
	
	//检查是否登录
	public boolean checkLogin () {
		// Logged in means preferences hold a default account; no token or uid is checked.
		Account mAccount = Preferences.getPreferences(mContext).getDefaultAccount();
		return mAccount != null;
	}
	
	 //显示登录提示
	public void showLoginDialog(final Context context) {
		// Both buttons dismiss the dialog before opening the login or registration screen through
		// DisplayFragmentWithBackBtnActivity, using the same context that builds the dialog.
		final DialogLogin dalog = 
				new DialogLogin.Builder(context)
				.setNegativeButton(new DialogInterface.OnClickListener() { //未登录，按钮去登录
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.LOGIN);
					}
				})
				.setPositiveButton(new DialogInterface.OnClickListener() { //立即成为会员 去注册
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.REGIST_PROV);
					}
				})
				.create();
		dalog.show();
	}
	 /**
     * 判断当前是否为主进程
     * @return
     */
	private boolean shouldInit() {
		// Matches the running process list against this pid and the package name.
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos){
			// Both tests must hold. For example, the process named exactly com.teldalin.meipei
			// passes, while one named com.teldalin.meipei:push shares the prefix but fails equals.
			if (info.pid == myPid && mainProcessName.equals(info.processName)){
				return true;
			}
		}
		// Reached when no entry matches, including when this pid runs under a suffixed process
		// name.
		return false;
	}
}
