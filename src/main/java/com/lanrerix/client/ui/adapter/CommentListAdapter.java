/*
 * Binds each entry of a public list of sub-comment results to a reused row of the comment_grid
 * layout for a list view. getView inflates a row only when the list view offers none to reuse. It
 * caches the row's child views in a ViewHolder stored as the row's tag, then rewrites every field
 * from the model at that position. The avatar, the goods option line, the seller reply block and
 * up to three photos are each shown or hidden per row, so a reused row never keeps another
 * comment's parts.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.comment.data.SubCommentResult;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

public class CommentListAdapter  extends BaseAdapter{
	private Context     context;
	/**
	 * Public so callers can change the entries. getCount reads its size on every call, and a null
	 * list counts as zero rows.
	 */
	public ArrayList<SubCommentResult> list;

	public CommentListAdapter (Context context, ArrayList<SubCommentResult> list) {
		this.context = context;
		this.list    = list;
	}
	
	public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	  // The model is read before any view work, so position must be a valid index into list.
    	  final SubCommentResult model = list.get(position);
        ViewHolder vh = null;
        // A null convertView means no row is offered for reuse, so the layout is inflated and its
        // views looked up once here. Later binds of that row take them from the tag instead of
        // calling findViewById again.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.comment_grid, null);
            vh.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
            vh.tv_user_phone = (TextView) convertView.findViewById(R.id.tv_user_phone);
            vh.tv_comment_date = (TextView) convertView.findViewById(R.id.tv_comment_date);
            vh.tv_comment_user = (TextView) convertView.findViewById(R.id.tv_comment_user);
            vh.tv_goods_spe = (TextView) convertView.findViewById(R.id.tv_goods_spe);
            vh.ll_photos = (LinearLayout) convertView.findViewById(R.id.ll_photos);
            vh.iv_photo1 = (ImageView) convertView.findViewById(R.id.iv_photo1);
            vh.iv_photo2 = (ImageView) convertView.findViewById(R.id.iv_photo2);
            vh.iv_photo3 = (ImageView) convertView.findViewById(R.id.iv_photo3);
            vh.ll_comment_seller = (LinearLayout) convertView.findViewById(R.id.ll_comment_seller);
            vh.tv_comment_seller = (TextView) convertView.findViewById(R.id.tv_comment_seller);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The avatar is hidden for a null or empty URL. Otherwise it is made visible again,
        // because a reused row may have been hidden for an earlier comment, and the image loader
        // fills it from headimage.
        if(model.headimage==null||model.headimage.equals("")){
        	vh.iv_user_pic.setVisibility(View.GONE);
        }else{
        	vh.iv_user_pic.setVisibility(View.VISIBLE);
        	ImageLoaderManager.getIntance().display( context ,  model.headimage , vh.iv_user_pic , R.drawable.u360 , R.drawable.u360); 
        }
         // Phone, date and text are set without checks, so every reuse overwrites what the row
         // showed before.
         vh.tv_user_phone.setText(model.mobile);
         vh.tv_comment_date.setText(model.add_time);
         vh.tv_comment_user.setText(model.content);
        // The option line appears only for a non-null, non-empty optionname. When it is hidden its
        // old text is left alone, since a GONE view is not drawn.
        if(model.optionname!=null&&!model.optionname.equals("")){
        	vh.tv_goods_spe.setVisibility(View.VISIBLE);
        	
        	vh.tv_goods_spe.setText(model.optionname);
        }else{
        	vh.tv_goods_spe.setVisibility(View.GONE);
        }
        // The seller's reply block follows the same rule with reply_content; for example, an empty
        // string hides the whole ll_comment_seller layout.
        if(model.reply_content!=null&&!model.reply_content.equals("")){
        	vh.ll_comment_seller.setVisibility(View.VISIBLE);
        	
        	vh.tv_comment_seller.setText(model.reply_content);
        }else{
        	vh.ll_comment_seller.setVisibility(View.GONE);
        }
        // pictureList must be non-null. Pictures 0, 1 and 2 go to iv_photo1, iv_photo2 and
        // iv_photo3 in order, so a list of two fills photo1 and photo2 and hides photo3. Pictures
        // past the third are not shown.
        if(model.pictureList.size()>0){
        	vh.ll_photos.setVisibility(View.VISIBLE);
        	if(model.pictureList.size()==1){
        		vh.iv_photo1.setVisibility(View.VISIBLE);
        		vh.iv_photo2.setVisibility(View.GONE);
        		vh.iv_photo3.setVisibility(View.GONE);
        		 ImageLoaderManager.getIntance().display( context ,  model.pictureList.get(0) , vh.iv_photo1 , R.drawable.u360 , R.drawable.u360); 
        	}else if(model.pictureList.size()==2){
        		vh.iv_photo1.setVisibility(View.VISIBLE);
        		vh.iv_photo2.setVisibility(View.VISIBLE);
        		vh.iv_photo3.setVisibility(View.GONE);
        		 ImageLoaderManager.getIntance().display( context ,  model.pictureList.get(0) , vh.iv_photo1 , R.drawable.u360 , R.drawable.u360); 
        		 ImageLoaderManager.getIntance().display( context ,  model.pictureList.get(1) , vh.iv_photo2 , R.drawable.u360 , R.drawable.u360); 
        	}else if(model.pictureList.size()>=3){
        		vh.iv_photo1.setVisibility(View.VISIBLE);
        		vh.iv_photo2.setVisibility(View.VISIBLE);
        		vh.iv_photo3.setVisibility(View.VISIBLE);
        		ImageLoaderManager.getIntance().display( context ,  model.pictureList.get(0) , vh.iv_photo1 , R.drawable.u360 , R.drawable.u360); 
       		 ImageLoaderManager.getIntance().display( context ,  model.pictureList.get(1) , vh.iv_photo2 , R.drawable.u360 , R.drawable.u360); 
       		 ImageLoaderManager.getIntance().display( context ,  model.pictureList.get(2) , vh.iv_photo3 , R.drawable.u360 , R.drawable.u360); 
        	}
        	
        }else{
        	vh.iv_photo1.setVisibility(View.GONE);
    		vh.iv_photo2.setVisibility(View.GONE);
    		vh.iv_photo3.setVisibility(View.GONE);
        }
        
        
        
        return convertView;
    }

    /**
     * Holds the views looked up from one inflated row, stored as that row's tag so a reused row
     * skips the lookups.
     */
    private class ViewHolder {
        public ImageView iv_user_pic,iv_photo1,iv_photo2,iv_photo3;
        public TextView tv_user_phone,tv_comment_date,tv_comment_user,tv_goods_spe,tv_comment_seller;
        public LinearLayout ll_photos,ll_comment_seller;
        
    }
}
