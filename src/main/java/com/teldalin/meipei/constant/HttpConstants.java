/*
 * URL prefixes for network requests: a base address, two test shop hosts and an official shop
 * host.
 */
package com.teldalin.meipei.constant;

/**
 * 网络请求地址常量
 */
public class HttpConstants {
	/**
	 * 网络请求地址前缀
	 */
	public static final String BASE_URL				=		"http://jandan.net";
	/*TEST*/
	public static final String TEST_URL_9292		=		"http://192.168.16.169:9292/shop";
	/**
	 * Unlike its neighbours this field is not final, so it can be reassigned at run time.
	 */
	public static               String  TEST_SERVER_ADDR_200			=                   "http://192.168.16.200:9094/shop";


	/*OFFICIAL*/
	public static final String BASE_URL1			=		"http://api.example:9094/shop";

}
