package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 子评论Data（与 taobaoke.data.SubCommentResult 同样的字段；code/msg 继承自 CommonResult）
 */

public class SubCommentResult extends CommonResult {

	/**
	 * 数量
	 */
	public String count;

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
	 * 图片路径1
	 */
	public String pic_1;

	public String pic_2;

	public String pic_3;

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
	 * 平均评分
	 */
	public String comment_rank_avg;


	/**
	 * 发表回复内容
	 */
	public String reply_content;


	/**
	 * 回复时间
	 */
	public String reply_time;


}
