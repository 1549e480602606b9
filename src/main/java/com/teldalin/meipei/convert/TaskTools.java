/*
 * Builds TaskBean from two different protobuf task records through overloads chosen by parameter
 * type. Each overload fills a different subset of the same bean, so fields that one overload does
 * not set stay at the bean's defaults.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;

public class TaskTools {

    public static TaskBean toPdTaskData(ProOrderRsp.ProTaskData data){
        TaskBean taskBean=new TaskBean();
        // Here the user from UserTools is stored as the publishing user, and the taskJifen field
        // becomes integral.
        taskBean.setPubUser(UserTools.toPbUserCommon(data));
        taskBean.setAmount(data.getAmount());
        taskBean.setIntegral(data.getTaskJifen());
        taskBean.setCreateTime(data.getCreateTime());
        taskBean.setGoodId(data.getGoodId());
        taskBean.setMessage(data.getMessage());
        taskBean.setOrderId(data.getOrderId());
        return  taskBean;
    }

    public static TaskBean toPdTaskData(ProOrderRsp.ProUserTaskData data){
        TaskBean taskBean=new TaskBean();
        taskBean.setLastTime(data.getLastTime());
        taskBean.setState(data.getState());
        taskBean.setOrderId(data.getOrderId());
        taskBean.setAmount(data.getAmount());
        taskBean.setIntegral(data.getJifen());
        taskBean.setMessage(data.getMessage());
        // This overload stores the user as the paying user instead, and integral comes from the
        // jifen field.
        taskBean.setPayUser(UserTools.toPbUserCommon(data));
        return  taskBean;
    }

}
