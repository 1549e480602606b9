/*
 * Handles an xutils HTTP request on behalf of ChatClubActivity: a failure shows the get_failure
 * string through Helper.showMsg on the held activity, while start and success do nothing.
 */
package com.zalvilor.meipei.activity;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.http.xResopnse;
import com.teldalin.meipei.utils.Helper;

class ChatClubActivity$1 extends xResopnse {
    ChatClubActivity activity;

    @Override
    public void onFailure(HttpException error, String msg) {
        Helper.showMsg(activity, R.string.get_failure);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
    }
}
