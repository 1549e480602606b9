/*
 * Part of the app server replacement (see AppServer): system parameters, the mood list and the picture upload sign.
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;

import java.util.Map;
import java.util.UUID;

class SysPaths {
    static void register(final AppServer server) {
        server.on("/api/sys/getParams", body -> {
            ProSysRsp.ProSysParams.Builder params = ProSysRsp.ProSysParams.newBuilder();
            for (Map.Entry<String, String> e : server.seed.sysParams.entrySet()) {
                params.addValues(ProSysRsp.ProSysParam.newBuilder()
                        .setKey(Integer.parseInt(e.getKey())).setValue(e.getValue()));
            }
            return params.build();
        });
        server.on("/api/sys/getMindInfo", body -> {
            ProSysRsp.ProMindDatas.Builder datas = ProSysRsp.ProMindDatas.newBuilder();
            for (AppServer.Mind m : server.seed.minds) {
                datas.addDatas(ProSysRsp.ProMindData.newBuilder()
                        .setId(m.id).setName(m.name).setPic(m.pic).setPrice(m.price));
            }
            return datas.build();
        });
        // A sign for the picture upload (AppServer.picUpload checks it).
        server.on("/api/sys/picCloud", body -> {
            String sign = UUID.randomUUID().toString();
            server.uploadSigns.add(sign);
            return ProLang.ProString.newBuilder().setValue(sign).build();
        });
    }
}
