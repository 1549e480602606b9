/*
 * Stand-in for the ShareSDK sharing service: the listener told how a share ends. No network.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told whether a share completed, failed or was cancelled.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
