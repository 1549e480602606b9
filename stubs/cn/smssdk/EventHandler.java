/*
 * Stand-in for the SMSSDK verification-code service: the receiver of its results. No network.
 */
package cn.smssdk;

/**
 * Overridden by callers to hear each event (SMSSDK.EVENT_*) with its result (SMSSDK.RESULT_*).
 */
public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
