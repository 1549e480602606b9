/*
 * Text helpers for list cells: one method sets a width in ems when a string is longer than a
 * limit. The other prefixes a topic name as "#name#" and colors every "#…#" run in the text green.
 * Those runs become tappable only when a callback is given.
 */
package com.zalvilor.meipei.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewHelper {

    /**
     * Matches a '#', one or more non-'#' characters, then a '#'. "##" never matches, and in
     * "#a#b#c#" the matches are "#a#" and "#c#", because scanning resumes after the first match's
     * closing '#'.
     */
    private static final Pattern TOPIC_NAME = Pattern.compile("#[^#]+#");

    /**
     * Sets the width to limit ems only when the string is longer than limit characters, for
     * example limit 10 with 15 characters gives setEms(10). The full string is always set; shorter
     * strings keep the view's existing width.
     */
    public static TextView oderByOmit(TextView content, int limit, String contentStr) {
        if (contentStr.length() > limit) {
            content.setEms(limit);
        }
        content.setText(contentStr);
        return content;
    }

    /**
     * 话题正文：topicName 不为空时在正文前加上“#topicName#”。正文里的“#…#”显示为绿色，click 不为空时可点。
     */
    public static void setTopicContent(TextView view, String topicName, String content, final SpanClick click) {
        // A null content becomes an empty string, and an empty or null name adds no prefix, so
        // both null gives an empty text with no spans.
        String text = (TextUtils.isEmpty(topicName) ? "" : "#" + topicName + "#") + (content == null ? "" : content);
        final int color = view.getResources().getColor(R.color.green);
        SpannableString span = new SpannableString(text);
        Matcher matcher = TOPIC_NAME.matcher(text);
        while (matcher.find()) {
            // Each match gets its own span, and every span is green with no underline even when
            // click is null.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (click != null) {
                        click.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                    paint.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
        // ClickableSpan only receives taps with LinkMovementMethod set; without a callback the
        // spans stay colored but inert.
        if (click != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** 点了正文里的话题名 */
    public interface SpanClick {
        void onClick(View view);
    }

}
