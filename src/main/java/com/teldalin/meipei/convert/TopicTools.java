/*
 * Translates circle, topic, comment and message protobuf records into the app's bean types. Topic
 * and comment entries get their author fields from UserTools given the whole record; the other
 * mappings copy scalars only. The topic message mapping also sets a local read state that it does
 * not take from the record.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.CircleBean;
import com.teldalin.meipei.model.CommentDataBean;
import com.teldalin.meipei.model.CommentTargetBean;
import com.teldalin.meipei.model.ExpHeadBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.protobuf.pb.ProCircleRsp;
import com.teldalin.meipei.protobuf.pb.ProMessageRsp;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;

public class TopicTools {

    public static CircleBean toPdCircleList(ProCircleRsp.ProCircleData data){
        CircleBean circleBean = new CircleBean();
        circleBean.setCircleId(data.getCircleId());
        circleBean.setCircleName(data.getName());
        circleBean.setCirclePic(data.getPic());
        circleBean.setCircleDesc(data.getDesc());
        // The circle count field is stored as dayCount on the bean.
        circleBean.setDayCount(data.getCount());
        return circleBean;
    }

    public static TopicBean toPdTopicData(ProTopicRsp.ProTopicData data){
        TopicBean topicBean = new TopicBean();
        topicBean.setUserCommon(UserTools.toPbUserCommon(data));
        // Circle id goes to the bean's circileId setter; address becomes cityAddress and isAtten
        // becomes the atten flag.
        topicBean.setCircileId(data.getCircleId());
        topicBean.setTid(data.getTid());
        topicBean.setContent(data.getContent());
        topicBean.setMedia(data.getMedia());
        topicBean.setTime(data.getTime());
        topicBean.setState(data.getState());
        topicBean.setTop(data.getTop());
        topicBean.setCityAddress(data.getAddress());
        topicBean.setCircleName(data.getCircleName());
        topicBean.setComment(data.getComment());
        topicBean.setPraise(data.getPraise());
        // Mind, kind and the counters are copied as the record sends them, with no presence
        // checks, so unset fields arrive as protobuf defaults.
        topicBean.setMind(data.getMind());
        topicBean.setKind(data.getKind());
        topicBean.setAtten(data.getIsAtten());
        topicBean.setUpdateTime(data.getUpdateTime());
        return topicBean;
    }

    public static ExpHeadBean toPdExpHead(ProTopicRsp.ProExpHead data){
        ExpHeadBean expHeadBean = new ExpHeadBean();
        // Only the user id and head fields are copied; no UserTools call is made for this record.
        expHeadBean.setUserId(data.getUid());
        expHeadBean.setUserHead(data.getHead());
        return expHeadBean;
    }

    public static CommentDataBean toPdCommentData(ProTopicRsp.ProCommentData data){
        CommentDataBean commentDataBean = new CommentDataBean();
        commentDataBean.setUserCommon(UserTools.toPbUserCommon(data));
        // Cid, kind, content, media and time are copied alongside the author that UserTools built
        // from the same record.
        commentDataBean.setCid(data.getCid());
        commentDataBean.setKind(data.getKind());
        commentDataBean.setContent(data.getContent());
        commentDataBean.setMedia(data.getMedia());
        commentDataBean.setTime(data.getTime());
        return commentDataBean;
    }

    public static CommentTargetBean toPdCommentTarget(ProTopicRsp.ProCommentTarget data){
        CommentTargetBean commentTargetBean = new CommentTargetBean();
        // Both sides are kept only as ids and names, with no user objects. Cid and twoCid are
        // copied separately, without presence checks.
        commentTargetBean.setUserId(data.getUid());
        commentTargetBean.setUserName(data.getName());
        commentTargetBean.setContent(data.getContent());
        commentTargetBean.setTargetId(data.getTargetId());
        commentTargetBean.setTargetName(data.getTargetName());
        commentTargetBean.setCid(data.getCid());
        commentTargetBean.setTwoCid(data.getTwoCid());
        return commentTargetBean;
    }

    public static TopicMessageBean toPdMessageData(ProMessageRsp.ProMessageData data){
        TopicMessageBean topicMessageBean = new TopicMessageBean();
        topicMessageBean.setMsgId(data.getMsgId());
        topicMessageBean.setSendUid(data.getSendUid());
        topicMessageBean.setSendName(data.getSendName());
        topicMessageBean.setContent(data.getContent());
        topicMessageBean.setSendHead(data.getSendHead());
        topicMessageBean.setTime(data.getTime());
        topicMessageBean.setType(data.getType());
        // The read state is the string false, not a boolean, and is set regardless of the record's
        // contents.
        topicMessageBean.setReadState("false");
        return topicMessageBean;
    }

}
