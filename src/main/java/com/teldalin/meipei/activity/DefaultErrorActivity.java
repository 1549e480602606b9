/*
 * Shows an error screen with a title bar. When the intent names a restart activity, both the back
 * arrow and the restart button close this screen and open MainActivity.
 */
package com.teldalin.meipei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.CustomActivityOnCrash;

public final class DefaultErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_error);

        Button restartButton = (Button) findViewById(R.id.btnBack);
        TextView tvTitile = (TextView) findViewById(R.id.tv_title_view);
        TextView tvRight = (TextView) findViewById(R.id.tv_right_view);
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left_view);
        tvRight.setVisibility(View.INVISIBLE);
        tvTitile.setText(R.string.title_nanguimi);

        final Class<? extends Activity> restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());

        // The restart class is only checked for null; the intent always targets MainActivity. When
        // no restart class is given, no listener is set and both buttons do nothing.
        if (restartActivityClass != null) {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing removes this screen from the back stack, so pressing back from
                    // MainActivity does not return here.
                    finish();
                    final Intent intent = new Intent(DefaultErrorActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });

            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    final Intent intent = new Intent(DefaultErrorActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
