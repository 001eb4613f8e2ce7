package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 子评论Data（taobaoke.data.SubCommentResult 的字段中, 评论的请求与列表用到的；code/msg 继承自 CommonResult）
 */

public class SubCommentResult extends CommonResult {

	/**
	 * 头像
	 */
	public String headimage;

	/**
	 * 手机号
	 */
	public String mobile;

	/**
	 * 内容
	 */
	public String content;

	/**
	 * 添加时间
	 */
	public String add_time;

	/**
	 * 多张图片路径
	 */
	public ArrayList<String> pictureList = new ArrayList<String>();

	/**
	 * 商品规格
	 */
	public String optionname;

	/**
	 * 综合评价
	 */
	public String comment_rank;


	/**
	 * 发表回复内容
	 */
	public String reply_content;


	/**
	 * 回复时间
	 */
	public String reply_time;


}
