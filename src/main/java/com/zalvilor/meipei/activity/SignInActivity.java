/*
 * Full-screen sign-in screen that shows the current user's consecutive day count and points for
 * the day, then closes itself after about two seconds. onCreate clears the user's first flag,
 * starts the inner countdown timer and fills the two text views. The timer only logs each tick and
 * calls finish when it runs out.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;

@ContentView(R.layout.activity_signin)
public class SignInActivity extends BaseActivity {

    @ViewInject(R.id.tv_datenum)
    TextView dateNumText;
    @ViewInject(R.id.tv_integralsum)
    TextView integralSumText;
    private SignInActivity.SignInCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Stretches the window to match the screen in both directions.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        UserManager.getUser().setFirstFlag(false);
        // 2000 ms total with 1000 ms ticks. Each tick logs whole seconds left (e.g. 1999 ms prints
        // 1), and onFinish closes the screen.
        countDownTimer = new SignInCountDownTimer(2000L, 1000L);
        countDownTimer.start();
        // Prefixing an empty string turns the number into text; passing a bare int to setText
        // would be read as a resource id.
        dateNumText.setText("" + UserManager.getUser().getSeriesDay());
        integralSumText.setText("" + UserManager.getUser().getIntegralByDay());
    }

    class SignInCountDownTimer extends CountDownTimer {

        public SignInCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.v("hmh", "" + millisUntilFinished / 1000L);
        }
    }
}
