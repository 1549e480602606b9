/*
 * Stand-in for the ShareSDK sharing service: a share target. Its share reports onCancel to the
 * listener; nothing is sent. No network.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A sharing platform, named by the NAME of its class (Wechat.NAME, QQ.NAME ...).
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Reports the share as cancelled (on the main thread), since nothing can be shared here.
     */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCancel(Platform.this, ACTION_SHARE);
                }
            }
        });
    }

    /**
     * What to share: title, text, links, image and type.
     */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String site;
        private String siteUrl;
        private int shareType;
        private String url;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
