/*
 * Loads the delivery addresses for the user identified by the stored token and turns each entry of
 * the response's data list into an AdressListModel. buildParams sends op=display on the address
 * action. parseData reads code and msg first, then builds the list.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.client.model.AdressListModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.AddressListItem;

import java.util.ArrayList;
import java.util.List;

public class RequestAddressList extends BaseRequest<AddressListItem> {

	public RequestAddressList(IReturnCallback<AddressListItem> callBack) {
		super(callBack);

	}

	@Override
	protected AddressListItem getResultObj() {
		return new AddressListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		// The token is read from PlatformConfig each time parameters are built, so the value
		// stored at that moment is the one sent.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(AddressListItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> address = resultItem.getItems("data");
			// When getItems returns null, addresslist is left unassigned rather than set to an
			// empty list, so callers must allow for null.
			if (address != null) {
				result.addresslist = new ArrayList<AdressListModel>();
				for (BaseItem item : address) {
					AdressListModel amodel = new AdressListModel();
					// Every field, including isdefault and deleted, is kept as the raw string
					// sent. Entries are neither converted nor filtered here, so deleted ones are
					// listed too.
					amodel.id = item.getString("id");
					amodel.weid = item.getString("weid");
					amodel.openid = item.getString("openid");
					amodel.realname = item.getString("realname");
					amodel.mobile = item.getString("mobile");
					amodel.province = item.getString("province");
					amodel.city = item.getString("city");
					amodel.area = item.getString("area");
					amodel.address = item.getString("address");
					amodel.isdefault = item.getString("isdefault");
					amodel.deleted = item.getString("deleted");
					result.addresslist.add(amodel);
				}

			}
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
