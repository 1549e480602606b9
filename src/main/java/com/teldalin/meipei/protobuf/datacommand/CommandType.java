package com.teldalin.meipei.protobuf.datacommand;

/**
 * Names the request a DataCommand sends, and comes back unchanged in onSuccess and onFail so one
 * listener can tell commands apart. Inserting or reordering constants shifts the ordinal of every
 * later constant.
 */
public enum CommandType {
    /**用户模块*/
    CMD_PROLONG,  //获取用户是否已经登录
    CMD_PROHASPHONE,	//检测手机是否注册
    CMD_PROREGISTER,	//注册
    CMD_PROLOGIN,	//登录
    CMD_PROPHONESIGN,	//手机快捷登录
    CMD_PRORESETPWD,	//找回密码
    CMD_PROUSERINFOEDIT,	//编辑用户信息
    CMD_PROFINDUSER,	//通过昵称或手机号搜索用户
    CMD_PRONEARBYUSER,	//获取周围的用户
    CMD_PROSUGGESTUSER,	//获取推荐榜单
    CMD_PROGETUSERDATA,	//获取用户信息
    CMD_PROGETOTHERDATA,	//获取他人信息
    CMD_PROPICCLOUD,	//修改云相册
    /**职场模块*/
    CMD_PROGETPARAMS,	//参数获取
    CMD_PROGETCIRCLELIST,	//圈子列表获取
    CMD_PROGETCIRCLEHOTLIST,	//热门圈子列表获取和新增圈子列表获取
    /**
     * The hot list and the new list are separate commands, though the comment above covers both.
     */
    CMD_PROGETCIRCLENEWLIST,
    CMD_PROGETTOPICINDEX,	//话题列表获取
    CMD_PROPBUTOPIC,	//发布话题
    CMD_PROGETTOPICINFO,	//话题详情
    CMD_PROGETATTENLIST,	//关注列表
    CMD_PROGETPRAISETENLIST,	//谁赞过我
    CMD_PROGETMINDTENLIST,	//谁点过心
    CMD_PROGETATLIST,	//谁提过我
    CMD_PROGETPRAISELIST,	//我赞过谁
    CMD_PROGETMINDLIST,	//我点过心
    CMD_PROGETCOMMENTLIST,	//评论列表
    CMD_PROATTENTOPIC,	//关注话题
    CMD_PRODELATTENTOPIC,	//取消关注
    CMD_PRODELETOPIC,	//删除话题
    CMD_PROPBUCOMMENT,	//发布评论
    CMD_PROPBUTWOCOMMENT,	//发布评论的评论
    CMD_PRODOPRAISE,	//话题，评论赞和取消赞,回复赞
    CMD_PRODELECOMMENT,	//删除评论
    CMD_PROGETTOPICHOT,	//热搜话题
    CMD_PROGETMYTOPIC,	//获取我发的话题
    CMD_PROSENDSMS,	//短信借Q密
    /**
     * Has the same description as CMD_PROSENDSMS but is a distinct command.
     */
    CMD_PROSENDSMSCALL,	//短信借Q密
    CMD_PROFINDOTHERTASK,	//查找他人的资料或任务
    CMD_PROGETNEARBYTOPIC,	//附近话题
    CMD_PROGETATTENTOPIC,	//获取关注的话题
    CMD_PROGETUSERTOPIC,	//获取用户的话题
    /**关系模块*/
    CMD_PROGETALLFRIENDS,   //通过版本号获取好友列表
    CMD_PROPUSHADDFRIEND,	//推送加好友通知
    CMD_PROAGREEFRIEND,	//同意好友
    CMD_PROREFUSEFREIEND,	//拒绝好友
    CMD_PROADDFRIEND,	//加好友
    CMD_PROADDBLACK,	//添加黑名单
    CMD_PROFINDFRIENDBOOK,	//查找好友
    CMD_PROUPDATESTATE,	//修改好友或小群或是黑名单或是大群字段
    CMD_PRODELFRIEND,	//删除好友
    CMD_PROGETFRIENDSTOPIC,	//获取关系话题
    CMD_PROFINDTOPICMESSAGE,	//关系话题消息
    CMD_PROFINDSECRETARYMESSAGE,	//新朋友个人消息
    CMD_PROUPDATETOPICSTATE,	//修改话题动态字段
    CMD_PROUPDATESECRESTATE,
    CMD_PROUPDATEFRIENDSTATE,
    /**公会模块**/
    CMD_PROGETMINDINFO,  //获取心情动态
    CMD_PROCLUBISJOIN,	 //查询用户状态
    CMD_PROCLUBVIEWCLUB,	//圈子总览
    CMD_PROCLUBMEMBERSCLUB,	//圈子成员
    CMD_PROCLUBDAYRANKCLUB,	//圈子动态
    CMD_PROCLUBRELISTCLUB,	//系统公会列表
    CMD_PROCLUBGROUPID,	//获得群号
    CMD_PROCLUBAPPLYCLUB,	//审核圈子
    CMD_PROCLUBCREATECLUB,	//创建圈子
    CMD_PROCLUBDAILYCHECK,	//签到
    CMD_PROCLUBEXITCLUB,	//退出圈子
    CMD_PROCLUBLETFTZ,	//发动态
    CMD_PROCLUBMODIFYAFFICHE,	//改圈子公告
    CMD_PROCLUBRECALLFTZ,	//删除动态
    CMD_PROCLUBREMOVECLUB,	//解散圈子
    CMD_PROCLUBREPLYCLUB,	//回复申请
    CMD_PROCLUBREQUESTCLUB,	//申请加入团队
    CMD_PROCLUBTZREPLYCLUB,	//动态评论
    CMD_PROCLUBREMOVEUSER,	//踢人
    CMD_PROCLEANREQUEST,	//清除申请
     /**onsale*/
    CMD_PROGIVETOPICMIND,//赠送话题心情
    CMD_PROGIVEMIND,		//赠送心情
    CMD_PROGIVEFRIENDMIND,	//赠送好友心情
    CMD_PRODORECHARGE, 	//充值
    CMD_PROFINDORDER,	//查询订单号
    CMD_PROPUBGOODTASK,	//发布任务
    CMD_PRODOGOODTASK,	//接取任务
    CMD_PRODELGOODTASK,	//删除任务
    CMD_PROFINDTASK,	//查找任务
    CMD_PROFINDMYTASK,	//查找我的任务
    CMD_PROBUYSHOPGOOD,	//购买商品
    CMD_PROPRODUCEREDBAG,	//发红包
    CMD_PROROBREDBAG,	//抢红包
    CMD_PROISPRODUCEREDBAG,	//是否发过
    CMD_PROISHASREDBAG,		//是否已经抢过
    CMD_PRODETAILSREDBAG,	//红包详情
    CMD_PROGETTOPREDBAGS,		//排行榜
    CMD_PRODOPAYFORBALANCE,	//支付余额
    CMD_PROPAYFORWECHAT,	//微信支付
    /**
     * Has the same description as CMD_PROFINDORDER but is a distinct command.
     */
    CMD_PROCHECKORDER,	//查询订单号
    CMD_PROGETMONEY,	//获取金额
    CMD_PROPAYFORALIPAY,		//支付宝支付
    CMD_PROSAVEADDRESS,		//添加地址
    CMD_PROEDITADDRESS,		//修改地址
    CMD_PRODELETEADDRESS,	//删除地址
    CMD_PRODEFAULTADDRESS,	//设置默认地址
    CMD_PROADDRESSLIST,	//地址列表
    CMD_PROSENDINCODE,	//获取邀请码
    CMD_PROCLICKINCODE,	//通过邀请码领取杏币
    CMD_PROPOSTESLIST,	//获取海报列表
    CMD_PROFINDLOVEWALL,	//约爱墙
     /**礼尚往来**/
    CMD_PROHONEYLIST,		//礼物排行榜
    CMD_PROSETHONEY,	//设置礼物
    CMD_PROCANCELHONEY,	//取消礼物
    CMD_PRONEWUSERRANK,	//新人榜
    CMD_PROPERSONRANK,	//我的排行
    CMD_PROYMDRANKLIST,	//排行榜
    /**晒晒你背后**/
    CMD_PROSHATEIT,
    CMD_PROREPORT,
    /**情感噗噗噗**/
    CMD_PROPUBVINDICATE,	//发布吐槽
    CMD_PROPUBFLOWERS,		//鲜花或臭鸡蛋
    CMD_PROFINDVINDICATE,	//吐槽排行榜
    CMD_PROGETVINDICATE,	//吐槽总览
    CMD_PROFINDVINDDETAIL,	//查找吐槽详情
    CMD_PRODELFLOWERS
}
