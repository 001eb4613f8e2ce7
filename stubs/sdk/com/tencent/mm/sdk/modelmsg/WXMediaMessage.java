// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage (libammsdk), which no registry serves.
// Only the members the app uses are here.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public String title;
	public String description;
	public byte[] thumbData;

	// The stand-in shares nothing, so the media object (a web page) is not kept.
	public WXMediaMessage(IMediaObject object) {
	}

	public interface IMediaObject {
	}
}
