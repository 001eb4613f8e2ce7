/*
 * Result holder with a count string, AdModel entries, and two InteractionBodyModel lists named
 * classList and linklist.
 */
package com.lanrerix.platform.request.market.interact.data;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class ShopInteractionResult extends CommonResult {

	public String count;
	public ArrayList<AdModel> adlsit;
	public ArrayList<InteractionBodyModel> classList;
	public ArrayList<InteractionBodyModel> linklist;

}
