/*
 * Finds the platform's default X509 trust manager once, in the constructor, and forwards every
 * check and the issuer list to it unchanged. Any lookup problem surfaces as IllegalStateException
 * at construction, so every created instance has a delegate.
 */
package com.teldalin.meipei.http.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates to the platform default trust manager (the system's trusted CAs), so certificates are
 * checked as HttpsURLConnection checks them by default.
 */
public class MyTrustManager implements X509TrustManager {

	private final X509TrustManager mDefault;

	public MyTrustManager() {
		try {
			// The default algorithm name comes from the installed security providers, so no
			// algorithm name is written here.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store means the system's default CA store.
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			// The factory may return several managers, and the first X509 one is used.
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					found = (X509TrustManager) tm;
					break;
				}
			}
			if (found == null) {
				throw new IllegalStateException("No default X509TrustManager");
			}
			mDefault = found;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		mDefault.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A CertificateException from the delegate passes straight through, which makes the
		// handshake fail.
		mDefault.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return mDefault.getAcceptedIssuers();
	}
}
