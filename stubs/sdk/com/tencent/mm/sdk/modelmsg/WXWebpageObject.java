// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelmsg.WXWebpageObject (libammsdk), which no registry serves.
// Only the members the app uses are here.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
