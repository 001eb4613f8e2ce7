/*
 * Result holder for a comment list: four count fields kept as strings, plus SubCommentResult
 * entries and the status from CommonResult.
 */
package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class CommentResult extends CommonResult {

	public String totalcount;
	public String bestcount;
	public String midcount;
	public String badcount;
	public ArrayList<SubCommentResult> commentList;

}
