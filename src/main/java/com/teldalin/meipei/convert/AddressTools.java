/*
 * Copies a protobuf address response into the app's AddressBean model field by field, with no
 * checks or defaults beyond what the protobuf getters return.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.protobuf.pb.ProAddress;

public class AddressTools {

    /**
     * The protobuf aid and address fields land in addressId and addressDetail; the other fields
     * keep their names.
     */
    public static AddressBean toPdAddressRsp(ProAddress.ProAddressRsp data) {
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressId(data.getAid());
        addressBean.setState(data.getState());
        addressBean.setAddressDetail(data.getAddress());
        addressBean.setContacts(data.getContacts());
        addressBean.setConPhone(data.getConphone());
        addressBean.setProvinces(data.getProvinces());
        addressBean.setCity(data.getCity());
        addressBean.setStreet(data.getStreet());
        return addressBean;
    }

}
