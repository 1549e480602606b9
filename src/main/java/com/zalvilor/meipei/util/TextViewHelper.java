package com.zalvilor.meipei.util;

import android.widget.TextView;

public class TextViewHelper {

    public static TextView oderByOmit(TextView content, int limit, String contentStr) {
        if (contentStr.length() > limit) {
            content.setEms(limit);
        }
        content.setText(contentStr);
        return content;
    }

}
