/*
 * Chooses the app server address once, when the class is first loaded. A static block first picks
 * server from SERVER_TYPE. It then lets a host.properties file in external storage override both
 * server and the SMS gateway address. Any failure keeps the values already set and logs a debug
 * line, and other classes see these fields only after that block has finished.
 */
package com.teldalin.meipei.constant;

import android.os.Environment;

import com.brinero.framework.utils.XLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器参数
 */
public class ServerConstants {
	/**
	 * DEV_200 is 3, just past the OFFICIAL, CH and RH values 0 to 2, and the switch handles it as
	 * its own case.
	 */
	public static final int  DEV_200				=	3;


	/*正式 */
	public static final int OFFICIAL				=		0;
	public static final int CH						=		1;
	public static final int RH						=		2;
	public static final boolean IS_DEBUG			=	    true;

	/**
	 * This is fixed at 0, which is OFFICIAL, so the switch takes its default branch and server
	 * starts as SERVER_ADDR.
	 */
	public static final int SERVER_TYPE				= 		0;


	public static       String  LOG_TAG						=				"ljs";


	public static               String  SERVER_ADDR									= "http://203.0.113.10:18080/app";

	/**
	 * WUP_SERVER_ADDR copies this reference when the class is initialised, so a later reassignment
	 * of either field does not change the other.
	 */
	public static               String  TEST_SERVER_ADDR							=                   "http://api.example:9093/app";
	/*外网*/
	public static               String  WUP_SERVER_ADDR			                    =                   TEST_SERVER_ADDR;
	public static               String  TEST_SERVER_ADDR_169			                =                   "http://192.168.16.169:9191/app";
	public static               String  TEST_SERVER_ADDR_130			                =                   "http://192.168.16.130:8088/app";
	public static               String  TEST_SERVER_ADDR_200			                =                   "http://192.168.16.200:9093/app";
	public static               String  TEST_SERVER_ADDR_92			                =                   "http://203.0.113.20:18080/app";
	public static               String  TEST_SERVER_ADDR_93			                =                  "http://api.example:9093/app";
	/**
	 * Holds the address in use, assigned by the static block below, and is null until that block
	 * runs.
	 */
	public static                    String  server;
	/*短信网关, host.properties的SMS可覆盖*/
	public static                    String  SMS_SERVER_ADDR                        =                  "https://app.cloopen.com:8883";

	static {
		// SERVER_TYPE 1, 2 or 3 picks the 169, 130 or 200 test host. Any other value, including 0,
		// falls through to SERVER_ADDR.
		switch (SERVER_TYPE) {
			case ServerConstants.CH:
				server = TEST_SERVER_ADDR_169;
				break;
			case ServerConstants.RH:
				server = TEST_SERVER_ADDR_130;
				break;
			case ServerConstants.DEV_200:
				server = TEST_SERVER_ADDR_200;
				break;
			default:
				server = SERVER_ADDR;
				break;
		}
		// The switch runs before the file is read, so the file override replaces the switch's
		// choice and not the other way round.
		try {
			// SD卡根目录下的host.properties可覆盖服务器地址
			String strfolder 	= Environment.getExternalStorageDirectory() + File.separator;
			String configFilePath = strfolder + "host.properties";
			Properties pro = null;
			// A missing file is not an error: the switch's choice stands and a debug line records
			// the absence.
			if (new File(configFilePath).exists()) {
				InputStream inputStream = new FileInputStream(configFilePath);
				pro = new Properties();
				pro.load(inputStream);
				// getProperty with a default keeps the current value when a key is absent. A file
				// that holds only SMS therefore leaves server as the switch chose it.
				server = pro.getProperty("URL", server);
				SMS_SERVER_ADDR = pro.getProperty("SMS", SMS_SERVER_ADDR);
				inputStream.close();
				XLog.debug("URL" + server);
			} else {
				XLog.debug("URLHost File Not Found ! ");
			}
		} catch (Exception e) {
			// Any Exception, such as a denied storage read or a malformed escape in the file, is
			// logged and not rethrown, so it does not abort class initialisation.
			XLog.debug("URLFail in initProperties");
		}
	}

}
