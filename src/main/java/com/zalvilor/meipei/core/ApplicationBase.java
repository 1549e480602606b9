/*
 * Publishes the running application object through a static field, assigned when onCreate runs.
 */
package com.zalvilor.meipei.core;

import android.app.Application;

public abstract class ApplicationBase extends Application {
	
	public static ApplicationBase currentApplication;
	
	@Override
	public void onCreate() {
		super.onCreate();
		currentApplication = this;
	}

}
