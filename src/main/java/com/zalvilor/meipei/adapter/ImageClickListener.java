/*
 * Click handler for a topic's picture that opens a full-size viewer. On each click it builds a
 * list of download URLs from the topic's nine picture slots, clamps the stored position to that
 * list and passes both to App.instance.loadBigPic.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.view.View;

import com.zalvilor.meipei.App;
import com.zalvilor.meipei.model.TopicListEntity;

import java.util.ArrayList;

public class ImageClickListener implements View.OnClickListener {

    private TopicListEntity topicListEntity;
    /**
     * Index of the tapped picture in the list built at click time; onClick overwrites it when out
     * of range, and the change stays for later clicks.
     */
    private int position;
    private Context context;

    public ImageClickListener(Context context, TopicListEntity topicListEntity, int position) {
        this.topicListEntity = topicListEntity;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
    	ArrayList<String> photos = new ArrayList<String>();
    	String prefix = "http://www.appserver.example/api/modules/picture/downloadPath?path=";
        // Each of the nine slots is added only when it exists and has a non-empty big-picture
        // path, in slot order, so list indexes skip empty slots; with only slots 1 and 3 filled,
        // slot 3 ends up at index 1.
        if (topicListEntity.getThemePic1() !=null && topicListEntity.getThemePic1().getBigPicture() != null && !topicListEntity.getThemePic1().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic1().getBigPicture());
        }
        if (topicListEntity.getThemePic2() !=null && topicListEntity.getThemePic2().getBigPicture() != null && !topicListEntity.getThemePic2().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic2().getBigPicture());
        }
        if (topicListEntity.getThemePic3() !=null && topicListEntity.getThemePic3().getBigPicture() != null && !topicListEntity.getThemePic3().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic3().getBigPicture());
        }
        if (topicListEntity.getThemePic4() !=null && topicListEntity.getThemePic4().getBigPicture() != null && !topicListEntity.getThemePic4().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic4().getBigPicture());
        }
        if (topicListEntity.getThemePic5() !=null && topicListEntity.getThemePic5().getBigPicture() != null && !topicListEntity.getThemePic5().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic5().getBigPicture());
        }
        if (topicListEntity.getThemePic6() !=null && topicListEntity.getThemePic6().getBigPicture() != null && !topicListEntity.getThemePic6().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic6().getBigPicture());
        }
        if (topicListEntity.getThemePic7() !=null && topicListEntity.getThemePic7().getBigPicture() != null && !topicListEntity.getThemePic7().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic7().getBigPicture());
        }
        if (topicListEntity.getThemePic8() !=null && topicListEntity.getThemePic8().getBigPicture() != null && !topicListEntity.getThemePic8().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic8().getBigPicture());
        }
        if (topicListEntity.getThemePic9() !=null && topicListEntity.getThemePic9().getBigPicture() != null && !topicListEntity.getThemePic9().getBigPicture().equals("")){
        	photos.add(prefix + topicListEntity.getThemePic9().getBigPicture());
        }
        // Out-of-range positions fall back to the first picture; with three pictures, position 5
        // becomes 0, and with no pictures size minus one is -1, so the position is also set to 0
        // and an empty list is passed on.
        if (position > photos.size() - 1) {
        	position = 0;
        }
        App.instance.loadBigPic(context, photos, position);
    }
}
