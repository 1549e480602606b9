/*
 * Stand-in for the SMSSDK verification-code service: getVerificationCode reports the code as sent
 * and submitVerificationCode reports it checked, through the registered EventHandlers on the main
 * thread; no SMS is sent. No network.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks for and checks SMS verification codes; results go to every registered EventHandler.
 */
public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<>();

    /** Nothing to set up without the service. */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        sHandlers.clear();
    }

    /** Reports the code as sent to the phone (no SMS goes out). */
    public static void getVerificationCode(String country, String phone) {
        report(EVENT_GET_VERIFICATION_CODE, Boolean.FALSE);
    }

    /** Reports the code as checked for the phone. */
    public static void submitVerificationCode(String country, String phone, String code) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        report(EVENT_SUBMIT_VERIFICATION_CODE, data);
    }

    private static void report(final int event, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : sHandlers) {
                    handler.afterEvent(event, RESULT_COMPLETE, data);
                }
            }
        });
    }
}
