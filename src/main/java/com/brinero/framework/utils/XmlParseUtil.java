/*
 * Walks a pull parser over an XML resource and returns the text of the first message element whose
 * code attribute equals the given code.
 */
package com.brinero.framework.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * 从 res/xml 的代码表中按代码查找提示文字: &lt;message code="..."&gt;文字&lt;/message&gt;
 */
public class XmlParseUtil {

    /**
     * @return 代码对应的文字, 没有时为 null
     */
    public static String findMessageByErrorCOde(Context context, XmlResourceParser parser, String code) {
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "message".equals(parser.getName())
                        && code.equals(parser.getAttributeValue(null, "code"))) {
                    // nextText reads the element's text. The finally block still closes the
                    // parser, so a parser cannot be reused after any call.
                    return parser.nextText();
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Parse and read errors end here and give null, the same as an unknown code; a null
            // code throws at code.equals and ends here too.
            XLog.debug("findMessageByErrorCOde: " + e);
        } finally {
            parser.close();
        }
        return null;
    }
}
