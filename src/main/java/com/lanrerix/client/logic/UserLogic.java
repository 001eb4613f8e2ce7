/*
 * Connects the app's screens to the server for accounts, balance, call and recharge history,
 * adverts, distribution, data traffic and merchant sign-up. Nearly every public method does the
 * same four things: it builds one request object, copies its arguments onto that object's public
 * fields, attaches an anonymous IReturnCallback, and calls exec(). The callback then turns the
 * ResponseEvent into a numeric message through sendMessage or sendEmptyMesage, both inherited from
 * BaseLogic, so results reach listeners as messages rather than as return values. Some callbacks
 * also write to PlatformConfig, the shared key-value store: a token after login or registration,
 * phone, password and account number after validation, and the avatar URL after profile reads or
 * uploads. The WeChat and Weibo handles are created on first use and then kept for the life of the
 * instance.
 */
package com.lanrerix.client.logic;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.ChongzhiRequestAD;
import com.lanrerix.platform.request.ad.data.AdResult;
import com.lanrerix.platform.request.admin.ADminLogin;
import com.lanrerix.platform.request.admin.DeleteAd;
import com.lanrerix.platform.request.admin.RequestAdminTypeList;
import com.lanrerix.platform.request.admin.UpdateAd;
import com.lanrerix.platform.request.admin.UploadAd;
import com.lanrerix.platform.request.admin.date.AdInfo;
import com.lanrerix.platform.request.admin.date.AdminInfo;
import com.lanrerix.platform.request.balance.ChaYue;
import com.lanrerix.platform.request.balance.Chongzhi;
import com.lanrerix.platform.request.balance.ChongzhiList;
import com.lanrerix.platform.request.balance.RequestPayType;
import com.lanrerix.platform.request.balance.RequestPlayList;
import com.lanrerix.platform.request.balance.data.ChongzhiResult;
import com.lanrerix.platform.request.balance.data.PayTypeItem;
import com.lanrerix.platform.request.balance.data.PaylistResult;
import com.lanrerix.platform.request.balance.data.PlayItem;
import com.lanrerix.platform.request.balance.data.YueResult;
import com.lanrerix.platform.request.distribution.RequestAccountinfo;
import com.lanrerix.platform.request.distribution.RequestAddOrEditAccount;
import com.lanrerix.platform.request.distribution.RequestCash;
import com.lanrerix.platform.request.distribution.RequestDistribution;
import com.lanrerix.platform.request.distribution.RequestGradeinfo;
import com.lanrerix.platform.request.distribution.RequestMemberStatistics;
import com.lanrerix.platform.request.distribution.RequestRecord;
import com.lanrerix.platform.request.distribution.RequestUpdateGrade;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountResult;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;
import com.lanrerix.platform.request.exchange.RequestBePromoter;
import com.lanrerix.platform.request.exchange.RequestPromoter;
import com.lanrerix.platform.request.exchange.data.BePromoterResult;
import com.lanrerix.platform.request.exchange.data.PromoterResult;
import com.lanrerix.platform.request.flow.RequestFlowByPHONE;
import com.lanrerix.platform.request.flow.RequestFlowCardRecharge;
import com.lanrerix.platform.request.flow.RequestFlowPay;
import com.lanrerix.platform.request.flow.RequestFlowPickup;
import com.lanrerix.platform.request.flow.RequestFlowinfo;
import com.lanrerix.platform.request.flow.data.FlowPayinfoResult;
import com.lanrerix.platform.request.flow.data.FlowResult;
import com.lanrerix.platform.request.freegold.RequestHomeGift;
import com.lanrerix.platform.request.freegold.RequestSigninfo;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;
import com.lanrerix.platform.request.history.GetCallHistory;
import com.lanrerix.platform.request.history.GetRechargeHistory;
import com.lanrerix.platform.request.history.data.CallHistoryResult;
import com.lanrerix.platform.request.history.data.RechargeHistoryResult;
import com.lanrerix.platform.request.market.user.RequestChangePsw;
import com.lanrerix.platform.request.message.RequestPlateMessage;
import com.lanrerix.platform.request.message.data.MessageResult;
import com.lanrerix.platform.request.registershop.RequestBusinessCategory;
import com.lanrerix.platform.request.registershop.RequestPackageInfo;
import com.lanrerix.platform.request.registershop.RequestPackagePay;
import com.lanrerix.platform.request.registershop.RequestReviewinfo;
import com.lanrerix.platform.request.registershop.RequestUserDataStep1;
import com.lanrerix.platform.request.registershop.data.BCategoryResult;
import com.lanrerix.platform.request.registershop.data.PackagePayResult;
import com.lanrerix.platform.request.registershop.data.PackageinfoResult;
import com.lanrerix.platform.request.registershop.data.ReviewResult;
import com.lanrerix.platform.request.registershop.data.Step1Result;
import com.lanrerix.platform.request.setting.QHSJRequest;
import com.lanrerix.platform.request.setting.RequestAddMerchant;
import com.lanrerix.platform.request.setting.RequestLoadBusiness;
import com.lanrerix.platform.request.setting.data.AddMerchantItem;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;
import com.lanrerix.platform.request.setting.data.QHSJBean;
import com.lanrerix.platform.request.share.RequestSharemsg;
import com.lanrerix.platform.request.share.data.ShareItem;
import com.lanrerix.platform.request.taobaoke.RequestGoodsDetails;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.user.ChangePsw;
import com.lanrerix.platform.request.user.FindPsw;
import com.lanrerix.platform.request.user.JifenRequest;
import com.lanrerix.platform.request.user.QuickCZRequest;
import com.lanrerix.platform.request.user.RequestSign;
import com.lanrerix.platform.request.user.RequestUser;
import com.lanrerix.platform.request.user.RequestYoNCode;
import com.lanrerix.platform.request.user.SignInRequest;
import com.lanrerix.platform.request.user.UpdateUserImageRequest;
import com.lanrerix.platform.request.user.UpdateUserInfo;
import com.lanrerix.platform.request.user.UserCodeNEW;
import com.lanrerix.platform.request.user.UserInfoRequest;
import com.lanrerix.platform.request.user.UserLogin;
import com.lanrerix.platform.request.user.UserOpinion;
import com.lanrerix.platform.request.user.UserRegister;
import com.lanrerix.platform.request.user.UserShareRequest;
import com.lanrerix.platform.request.user.VerificationRequest;
import com.lanrerix.platform.request.user.data.Opinion;
import com.lanrerix.platform.request.user.data.QuickCZInfo;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.request.user.data.UserImage;
import com.lanrerix.platform.request.user.data.UserInfoResult;
import com.lanrerix.platform.request.user.data.UserPswInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method returns as soon as exec() is called, so callers learn the outcome only from the
 * message codes posted in the callbacks. Each callback handles only SUCCESS and ERROR in an
 * if/else-if chain, so any other ResponseEvent value posts no message at all.
 */
public class UserLogic extends BaseLogic implements IUserLogic {
	
	/**
	 * Cached WeChat handle, built on the first getWxApi() call with the key PlatformConfig holds
	 * at that moment; a later change to that key does not reach the cached handle.
	 */
	private IWXAPI wxApi;
	/**
	 * Cached Weibo handle, built the same way as wxApi but from the "user_sinawb_key" setting.
	 */
	private IWeiboShareAPI mWeiboShareAPI;

	/**
	 * The context is handed to BaseLogic; the SDK factories in getWxApi and getSinaApi read the
	 * inherited mcontext field.
	 */
	public UserLogic(Context context) {
		super(context);
	}

	/**
	 * On SUCCESS the result is posted first and the token is stored after it, so the store changes
	 * only after listeners have been told. On ERROR the UserAuthResult itself is posted rather
	 * than an empty message, so failure listeners can read what the server returned.
	 */
	@Override
	public void login(final String msisdn, final String password) {

		UserLogin login = new UserLogin(
				new IReturnCallback<UserAuthResult>() {
					@Override
					public void onReturn(ResponseEvent event, UserAuthResult data) {
						if (event == ResponseEvent.SUCCESS) {
							sendMessage(268435457, data);
							// A null or empty token leaves any token already stored under "token"
							// in place; it is never cleared here.
							if (!StringUtil.isNullOrEmpty(data.token)) {
								PlatformConfig.setValue("token", data.token);
							}
						} else if (event == ResponseEvent.ERROR) {
							sendMessage(268435459, data);
						}
					}
				});
		// The request fields must be filled before exec(), because exec() is the step that sends
		// them.
		login.msisdn = msisdn;
		login.password = password;
		login.exec();
	}

	/**
	 * Works like login, but a failed registration posts an empty message, so failure listeners get
	 * no server detail.
	 */
	@Override
	public void register(String account, String password, String code) {
		UserRegister register = new UserRegister(
				new IReturnCallback<UserAuthResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							UserAuthResult resultObj) {
						if (event == ResponseEvent.SUCCESS) {
							sendMessage(268435460, resultObj);
							// Same rule as in login: only a non-empty token replaces the stored
							// one.
							if (!StringUtil.isNullOrEmpty(resultObj.token)) {
								PlatformConfig.setValue("token", resultObj.token);
							}
						} else if (event == ResponseEvent.ERROR) {
							sendEmptyMesage(268435461);
						}
					}
				});
		register.account = account;
		register.password = password;
		register.code = code;
		register.exec();

	}

	/**
	 * Asks the server for a verification code for phone; type is forwarded unchanged. On success
	 * the SignItem payload is posted without any status check.
	 */
	@Override
	public void code(String phone, String type) {
		UserCodeNEW code = new UserCodeNEW(
				new IReturnCallback<SignItem>() {

					@Override
					public void onReturn(ResponseEvent event,
							SignItem resultObj) {
						if(event==ResponseEvent.SUCCESS){
							sendMessage(268435592, resultObj);
						}else if(event==ResponseEvent.ERROR){
							sendEmptyMesage(268435593);
						}
					}
				});
		code.phone = phone;
		code.type=type;
		code.exec();
	}




	/**
	 * Sends the old and new password for phoneNO; the UserAuthResult is posted on success without
	 * checking its code, so listeners must inspect it themselves.
	 */
	@Override
	public void changePassword(String phoneNO, String oldpsw, String newpsw) {
		ChangePsw change = new ChangePsw(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435463, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435464);
				}
			}
		});
		change.phoneNO=phoneNO;
		change.oldPsw=oldpsw;
		change.newPsw=newpsw;
		change.exec();
	}

	/**
	 * Takes no arguments and posts the YueResult on any SUCCESS event. Its own status field is not
	 * checked here.
	 */
	@Override
	public void queryBalance() {
		ChaYue yue=new ChaYue(new IReturnCallback<YueResult>() {

			@Override
			public void onReturn(ResponseEvent event, YueResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435467, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435468);
				}
			}
		});
		yue.exec();
		
	}
	/**
	 * Unlike queryBalance, success also needs resultObj.code == 0. A non-zero code and a transport
	 * ERROR post the same empty failure message, so listeners cannot tell the two apart.
	 */
	@Override
	public void queryChargeList() {
		ChongzhiList list=new ChongzhiList(new IReturnCallback<PaylistResult>() {

			@Override
			public void onReturn(ResponseEvent event, PaylistResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435471, resultObj);
					}else{
						sendEmptyMesage(268435472);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435472);
				}
			}
		});
		list.exec();
		
	}

	/**
	 * Recharges with a card number and password. The account is not a parameter: it is read from
	 * PlatformConfig "user_account", which validate() writes after a successful check.
	 */
	@Override
	public void recharge(String kano, String kapsw) {
		Chongzhi chongzhi=new Chongzhi(new IReturnCallback<ChongzhiResult>() {

			@Override
			public void onReturn(ResponseEvent event, ChongzhiResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435469, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435470);
				}
			}
		});
		// The account is read when the request is built, not when it is sent, so the value stored
		// at call time is the one sent.
		chongzhi.account=PlatformConfig.getString("user_account");
		chongzhi.ka_no=kano;
		chongzhi.ka_psw=kapsw;
		chongzhi.exec();
		
	}

	/**
	 * Lazily builds the handle; every later call returns the same instance, whatever happens to
	 * "user_weixinkey" afterwards.
	 */
	@Override
	public IWXAPI getWxApi() {
		if (wxApi == null) {
			//创建微信对象 
			wxApi = WXAPIFactory.createWXAPI(mcontext,PlatformConfig.getString("user_weixinkey"));
		}
		return wxApi;
	}

	
	/**
	 * password and phone are final because the callback captures them. On code 0 it stores them,
	 * together with the server's account number, and only then posts the success message. A
	 * non-zero code posts the UserAuthResult under the failure code. A transport ERROR posts that
	 * same failure code with no payload.
	 */
	@Override
	public void validate(String account, final String password, final String phone,
			String validatecode) {
		VerificationRequest verificationRequest = new VerificationRequest(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				if (event == ResponseEvent.SUCCESS) {
					if (resultObj.code == 0) {
						// These three keys are the ones other methods read later; recharge(), for
						// example, sends "user_account" as its account.
						PlatformConfig.setValue("user_phoneno", phone);//记录手机号
						PlatformConfig.setValue("user_password", password);
						PlatformConfig.setValue("user_account", resultObj.number);
						sendEmptyMesage(268435477);
					} else {
						sendMessage(268435478, resultObj);
					}
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435478);
				}
			}
		});
		verificationRequest.account=account;
		verificationRequest.password=password;
		verificationRequest.mobile=phone;
		// The two card fields are always sent as empty strings from this path; only account,
		// password, mobile and validatecode carry caller data.
		verificationRequest.cardnumber="";
		verificationRequest.cardpassword="";
		verificationRequest.validatecode=validatecode;
		verificationRequest.exec();

	}
	
	/**
	 * Posts the profile on success and also caches the avatar URL under "user_image_url" when the
	 * result and its head field are non-null. A missing head leaves the old URL in place.
	 */
	@Override
	public void QueryUserInfo() {
		UserInfoRequest userinforesult=new UserInfoRequest(new IReturnCallback<UserInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event,
					UserInfoResult resultObj) {
				if (event == ResponseEvent.SUCCESS) {
						sendMessage(268435482, resultObj);
						if(resultObj !=null && resultObj.head != null){
							PlatformConfig.setValue("user_image_url", resultObj.head);
						}
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435483);
				}
			}
		});
		userinforesult.exec();
	}

	/**
	 * info must not be null, because six getters are called on it before the request exists. On
	 * success the returned UserInfoResult is dropped and an empty message is posted, so listeners
	 * must re-query to see the stored values.
	 */
	@Override
	public void UpdateUser(UserInfoModel info) {
		UpdateUserInfo updateuserinfo=new UpdateUserInfo(new IReturnCallback<UserInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event,
					UserInfoResult resultObj) {
				if (event == ResponseEvent.SUCCESS) {
					sendEmptyMesage(268435484);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435485);
				}
			}
		});
		// The model's values are copied one by one into the request's fields; nothing is trimmed
		// or validated here.
		updateuserinfo.nick=info.getNick();
		updateuserinfo.region=info.getRegion();
		updateuserinfo.birthday=info.getBirthday();
		updateuserinfo.sex=info.getSex();
		updateuserinfo.sing=info.getSing();
		updateuserinfo.head=info.getHead();
		updateuserinfo.exec();
	}

	/**
	 * Uploads the image file at path. When the server returns a file URL, that URL replaces
	 * "user_image_url", the same key QueryUserInfo writes, so whichever response arrives last
	 * wins.
	 */
	@Override
	public void UploadImage(String path) {
		UpdateUserImageRequest updateImage=new UpdateUserImageRequest(new IReturnCallback<UserImage>() {

			@Override
			public void onReturn(ResponseEvent event, UserImage resultObj) {
				if (event == ResponseEvent.SUCCESS) {
						sendMessage(268435486, resultObj);
						if(resultObj != null && resultObj.file != null){
							PlatformConfig.setValue("user_image_url", resultObj.file);
						}
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435487);
				}
			}
		});
		updateImage.path=path;
		updateImage.exec();
	}

	/**
	 * 忘记密码
	 * @param misidn 需要找回密码的手机号
	 */
	@Override
	public void findpassword(String misidn) {
		// The success payload is posted as is; nothing in UserPswInfo is checked here.
		FindPsw findpassword=new FindPsw(new IReturnCallback<UserPswInfo>() {

			@Override
			public void onReturn(ResponseEvent event, UserPswInfo resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435487, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435488);
				}
			}
		});
		findpassword.msisdn=misidn;
		findpassword.exec();
	}

	/**
	 * Success is judged on retcode, not code as in most other methods. A non-zero retcode posts
	 * the UserAuthResult under the failure code. The new password travels in the request's
	 * credentials field.
	 */
	@Override
	public void ChangeShopPsw(String newpsw) {
		RequestChangePsw changepsw =new RequestChangePsw(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.retcode==0){
						sendEmptyMesage(268435489);
					}else{
						sendMessage(268435490, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435490);
				}
			}
		});
		changepsw.credentials=newpsw;
		changepsw.exec();
	}

	/**
	 * Both SUCCESS branches post the AdminInfo: code 0 goes to the success message, any other code
	 * goes to the failure message with the same payload. Only a transport ERROR sends the failure
	 * code with no payload.
	 */
	@Override
	public void Admin(String account, String password) {
		ADminLogin ad =new ADminLogin(new IReturnCallback<AdminInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdminInfo resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435491, resultObj);
					}else{
						sendMessage(268435492,resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435492);
				}
			}
		});
		ad.account=account;
		ad.password=password;
		ad.exec();
		
	}

	/**
	 * position is forwarded as a string. A code of 0 selects the success message, and any other
	 * code posts the AdResult under the failure message.
	 */
	@Override
	public void RequestTypeList(String position) {
		RequestAdminTypeList rt=new RequestAdminTypeList(new IReturnCallback<AdResult>() {

			@Override
			public void onReturn(ResponseEvent event, AdResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435493,resultObj);
					}else{
						sendMessage(268435494, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435494);
				}
			}
		});
		rt.position=position;
		rt.exec();
		
	}

	/**
	 * Lazily builds the Weibo share API with the key stored under "user_sinawb_key"; later calls
	 * reuse it.
	 */
	@Override
	public IWeiboShareAPI getSinaApi() {
		if (mWeiboShareAPI == null) {
			mWeiboShareAPI =  WeiboShareSDK.createWeiboAPI(mcontext, PlatformConfig.getString("user_sinawb_key"));
		}
		return mWeiboShareAPI;
	}

	/**
	 * Checks retcode on a CommonResult. A non-zero retcode and a transport ERROR both post an
	 * empty failure message.
	 */
	@Override
	public void ChongzhisuccessAd(String cardnumber) {
		ChongzhiRequestAD ad=new ChongzhiRequestAD(new IReturnCallback<CommonResult>() {

			@Override
			public void onReturn(ResponseEvent event, CommonResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.retcode==0){
						sendMessage(268435497, resultObj);
					}else {
						sendEmptyMesage(268435498);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435498);
				}
			}
		});
		ad.cardnum=cardnumber;
		ad.exec();
	}

	/**
	 * page and the two date strings are passed through untouched, so their format is whatever the
	 * request class expects. A non-zero code posts the same empty failure message as a transport
	 * ERROR.
	 */
	@Override
	public void RequestGetCallHistory(int page, String startdate, String enddate) {
		GetCallHistory calllist=new GetCallHistory(new IReturnCallback<CallHistoryResult>() {

			@Override
			public void onReturn(ResponseEvent event, CallHistoryResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435499, resultObj);
					}else{
						sendEmptyMesage(268435500);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435500);
				}
			}
		});
		calllist.page=page;
		calllist.startdate=startdate;
		calllist.enddate=enddate;
		calllist.exec();
	
		
	}

	/**
	 * Mirrors RequestGetCallHistory exactly, but uses the recharge history request and its own
	 * pair of message codes.
	 */
	@Override
	public void RequestGetRechargeHistory(int page, String startdate,
			String enddate) {
		GetRechargeHistory rechargelist=new GetRechargeHistory(new IReturnCallback<RechargeHistoryResult>() {

			@Override
			public void onReturn(ResponseEvent event,
					RechargeHistoryResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435501, resultObj);
					}else{
						sendEmptyMesage(268435502);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435502);
				}
			}
		});
		rechargelist.page=page;
		rechargelist.startdate=startdate;
		rechargelist.enddate=enddate;
		rechargelist.exec();
	}

	/**
	 * Every path posts the Opinion object, including the ERROR path. Failure listeners therefore
	 * receive an object for a non-zero code and also whatever the callback was given on error.
	 */
	@Override
	public void SendOpinion(String opinion,int type) {
		UserOpinion op=new UserOpinion(new IReturnCallback<Opinion>() {

			@Override
			public void onReturn(ResponseEvent event, Opinion resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435503, resultObj);
					}else{
						sendMessage(268435504, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendMessage(268435504, resultObj);
				}
			}
		});
		op.opinion=opinion;
		op.type=type;
		op.exec();
	
		
	}

	/**
	 * The admin account and password go with every advert upload; this method does not reuse any
	 * session from Admin(). A non-zero code posts the AdInfo under the failure message.
	 */
	@Override
	public void uplodAdvertisement(String path, String iconname, String openurl,
			String adminaccount, String adminpassword, int opentype, int position) {
		UploadAd up=new UploadAd(new IReturnCallback<AdInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdInfo resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435505, resultObj);
					}else{
						sendMessage(268435506, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435506);
				}
			}
		});
		up.path=path;
		up.opentype=opentype;
		up.openurl=openurl;
		up.position=position;
		up.iconname=iconname;
		up.adminaccount=adminaccount;
		up.adminpassword=adminpassword;
		up.exec();
		
	}

	/**
	 * Same fields as uplodAdvertisement, plus advertid and iconid, which name the existing advert
	 * to replace. The result is handled the same way, with its own pair of codes.
	 */
	@Override
	public void updateAdvertisement(String path, String iconname,
			String openurl, String adminaccount, String adminpassword,
			int opentype, int position, String advertid, String iconid) {
		UpdateAd up =new UpdateAd(new IReturnCallback<AdInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdInfo resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435507, resultObj);
					}else{
						sendMessage(268435508, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435508);
				}
			}
		});
		up.path=path;
		up.opentype=opentype;
		up.openurl=openurl;
		up.position=position;
		up.iconname=iconname;
		up.adminaccount=adminaccount;
		up.adminpassword=adminpassword;
		up.advertid=advertid;
		up.iconid=iconid;
		up.exec();
		
	}

	/**
	 * Unlike the other advert methods, position arrives as a string and is converted before the
	 * request is sent.
	 */
	@Override
	public void deleteAdvertisement(String position, String advertid,
			String iconid) {
		DeleteAd ad=new DeleteAd(new IReturnCallback<AdInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdInfo resultObj) {
				if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435509, resultObj);
					}else{
						sendMessage(268435510, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435510);
				}
			}
		});
		ad.advertid=advertid;
		ad.iconid=iconid;
		// Integer.valueOf turns "3" into 3. A null or non-numeric string throws
		// NumberFormatException on the caller's thread, so no request is made and no message is
		// posted.
		ad.position=Integer.valueOf(position);
		ad.exec();
	}

	/**
	 * Takes no arguments. Codes 0 and 1 both post the success message with the result, so
	 * listeners must read code to tell them apart. Any other code, for example 2, posts the
	 * failure message with the payload.
	 */
	@Override
	public void sign() {
		SignInRequest rt=new SignInRequest(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				 if(event==ResponseEvent.SUCCESS){
					if(resultObj.code==0){
						sendMessage(268435511, resultObj);
					}else if(resultObj.code==1){
						sendMessage(268435511, resultObj);
					}else{
						sendMessage(268435512, resultObj);
					}
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435512);
				}
			}
		});
		rt.exec();
	}

	/**
	 * type is forwarded unchanged. Any SUCCESS event posts the UserAuthResult without checking its
	 * code.
	 */
	@Override
	public void share(int type) {
		//分享
		UserShareRequest rt=new UserShareRequest(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				 if (event == ResponseEvent.SUCCESS) {
						sendMessage(268435513, resultObj);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435514);
				}
			}
		});
		rt.type=type;
		rt.exec();		
	}

	/**
	 * Code 0 is the only success. A non-zero code posts the result under the failure code, while a
	 * transport ERROR posts that code empty.
	 */
	@Override
	public void jifenduihuan() {
		JifenRequest rt=new JifenRequest(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				if (event == ResponseEvent.SUCCESS) {
					if(resultObj.code==0){
						sendMessage(268435516, resultObj);
					}else{
						sendMessage(268435517, resultObj);
					}
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435517);
				}
			}
		});
		rt.exec();
	}

	/**
	 * Card-based quick recharge for phone. The password parameter is stored in the request's mima
	 * field. No status check is made on success.
	 */
	@Override
	public void quickPay(String phone, String ka, String pwd) {
		QuickCZRequest quick=new QuickCZRequest(new IReturnCallback<QuickCZInfo>() {

			@Override
			public void onReturn(ResponseEvent event, QuickCZInfo resultObj) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(268435518, resultObj);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435519);
				}
			}
		});
		quick.phone=phone;
		quick.ka=ka;
		quick.mima=pwd;
		quick.exec();
	}
    //加载商家信息
	@Override
	public void LoadBusiness(String weid, String token) {
		// weid and token are both supplied by the caller here, not read from PlatformConfig.
		RequestLoadBusiness business=new RequestLoadBusiness(new IReturnCallback<LoadBusinessBean>() {

			@Override
			public void onReturn(ResponseEvent event, LoadBusinessBean resultObj) {
				 if (event == ResponseEvent.SUCCESS) {
					 // The server code is logged under the "tag" tag before it is branched on.
					 Log.i("tag", resultObj.code+"yy");
					 // Success here means code 1, not 0 as in most methods. Code 0, like any other
					 // value, posts the LoadBusinessBean under the failure message.
					 if(resultObj.code==1){
						 sendMessage(268435522, resultObj);
					 }else{
						 sendMessage(268435523, resultObj);
					 }
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435523);
				}
			}
		});
		business.weid=weid;
		business.token=token;
		business.exec();
		
	}
	
	 //切换商家
	@Override
	public void QHSJFunction(String phone, String ssid) {
		 //切换商家
		QHSJRequest qhsjRequest=new QHSJRequest(new IReturnCallback<QHSJBean>() {

			@Override
			public void onReturn(ResponseEvent event, QHSJBean resultObj) {
				// For this request code 0 is success and any other code posts the QHSJBean under
				// the failure code. A transport ERROR posts that code empty.
				if (event == ResponseEvent.SUCCESS) {
					if(resultObj.code==0){
						sendMessage(268435524, resultObj);
					}else{
						sendMessage(268435525, resultObj);
					}
				 } else if (event == ResponseEvent.ERROR) {
					  sendEmptyMesage(268435525);
				 }
			}
		});
		qhsjRequest.ssid=ssid;
		qhsjRequest.phone=phone;
		qhsjRequest.exec();
	}

	@Override
	public void requestAddMerchant(String cardNumber, String cardPassword) {
		// Card number and password are forwarded as number and psw. Any SUCCESS event posts the
		// AddMerchantItem without checking it.
		RequestAddMerchant add=new RequestAddMerchant(new IReturnCallback<AddMerchantItem>() {

			@Override
			public void onReturn(ResponseEvent event, AddMerchantItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435526, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435527);
				}
			}
		});
		add.number=cardNumber;
		add.psw=cardPassword;
		add.exec();
	}

	@Override
	public void requestUser() {
		// No inputs. The ReauestUserItem is posted as received, and an ERROR posts an empty
		// failure message.
		RequestUser user=new RequestUser(new IReturnCallback<ReauestUserItem>() {

			@Override
			public void onReturn(ResponseEvent event, ReauestUserItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435528, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435529);
				}
			}
		});
		user.exec();
	}

	@Override
	public void YoNCode() {
		// No inputs. The UserAuthResult is posted on success without checking its code.
		RequestYoNCode code =new RequestYoNCode(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435530, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435531);
				}
			}
		});
		code.exec();
	}

	@Override
	public void sharemsg() {
		// No inputs. The ShareItem from the server is posted as received.
		RequestSharemsg share=new RequestSharemsg(new IReturnCallback<ShareItem>() {

			@Override
			public void onReturn(ResponseEvent event, ShareItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435532, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435533);
				}
			}
		});
		share.exec();
	}

	@Override
	public void incallad(String type) {
		//广告
		
	}

	@Override
	public void requestSign() {
		// Unlike sign(), this request carries no status check: any SUCCESS event posts the
		// SignItem.
		RequestSign sign=new RequestSign(new IReturnCallback<SignItem>() {

			@Override
			public void onReturn(ResponseEvent event, SignItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435536, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435537);
				}
			}
		});
		sign.exec();
	}
	//收藏
	@Override
	public void collection(String op, String type, String sourceid) {
		// op, type and sourceid are forwarded unchanged through RequestDistribution. On success
		// the DistributionInfoResult is posted without checking it.
		RequestDistribution distribution=new RequestDistribution(new IReturnCallback<DistributionInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event,DistributionInfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435538, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435539);
				}
			}
		});
		distribution.op=op;
		distribution.type=type;
		distribution.sourceid=sourceid;
		distribution.exec();
		
	}

	@Override
	public void gradeinfo() {
		// 等级信息
		RequestGradeinfo gradeinfo=new RequestGradeinfo(new IReturnCallback<GradeinfoResult>() {

			// Posts the GradeinfoResult as received. A failure carries no detail.
			@Override
			public void onReturn(ResponseEvent event,GradeinfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435540, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435541);
				}
			}
		});
		gradeinfo.exec();
	}

	@Override
	public void updategrade(String grade, String playtypeid) {
		// grade and playtypeid are forwarded as strings. The result shares the
		// DistributionInfoResult type with collection() but uses its own message codes.
		RequestUpdateGrade updategrade=new RequestUpdateGrade(new IReturnCallback<DistributionInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event,DistributionInfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435542, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435543);
				}
			}
		});
		updategrade.grade=grade;
		updategrade.playtypeid=playtypeid;
		updategrade.exec();
		
	}

	@Override
	public void memberstatistics() {
		//用户统计信息
		RequestMemberStatistics memberinfo=new RequestMemberStatistics(new IReturnCallback<MenberStatisticsResult>() {

			// No inputs. The statistics object is posted unchanged on success.
			@Override
			public void onReturn(ResponseEvent event,MenberStatisticsResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435544, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435545);
				}
			}
		});
		memberinfo.exec();
	}

	@Override
	public void addoreditaccount(String op, String account_type,
			String account_id, String account_no, String account_name,
			String realname) {
		// All six strings are copied straight onto the request, so nulls or empty values reach the
		// server unchecked. The AccountResult is posted on success without checking it.
		RequestAddOrEditAccount account=new RequestAddOrEditAccount(new IReturnCallback<AccountResult>() {

			@Override
			public void onReturn(ResponseEvent event,AccountResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435546, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435547);
				}
			}
		});
		account.op =op;
		account.account_type=account_type;
		account.account_id=account_id;
		account.account_no=account_no;
		account.account_name=account_name;
		account.realname=realname;
		account.exec();
		
	}

	@Override
	public void account() {
		// 帐户信息
		RequestAccountinfo info=new RequestAccountinfo(new IReturnCallback<AccountAllResult>() {

			// No inputs. The AccountAllResult is posted as received.
			@Override
			public void onReturn(ResponseEvent event,AccountAllResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435548, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435549);
				}
			}
		});
		info.exec();
	}

	/**
	 * Unlike every other method, this one skips the request and callback pipeline. It starts a new
	 * thread, sends a GET through MyHttpClientHelper.doGetSubmitGBK and posts the raw response
	 * text. The call returns at once, and the message is posted from the worker thread.
	 */
	@Override
	public void cashcode(final String phone, final String type) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// The request parameters are built fresh on each call: a fixed act value, the
				// caller's phone and type, and weid taken from PlatformConfig.
				Map<String, String> params = new HashMap<String, String>();
				params.put("act", "send_valid_code");
				params.put("phone", phone);
				params.put("type", type);
				// The weid parameter is filled from the config key spelled "wedid", which is read
				// exactly as written.
				params.put("weid",PlatformConfig.getString("wedid"));
				String result = MyHttpClientHelper
						.doGetSubmitGBK("http://203.0.113.1/webapi.php",
								params);
				// Whatever string the helper returns is posted under this one code. There is no
				// separate failure message, so listeners must interpret the text themselves.
				sendMessage(268435554, result);
				Log.i("tag", result+"ch");
			}
		}).start();
		
		
		
	}

	@Override
	public void takecash(String account_id, String valid_code,
			String phone_num) {
		//提现
		RequestCash cash =new RequestCash(new IReturnCallback<CashinfoResult>() {

			// account_id, valid_code and phone_num are forwarded unchanged. cashcode is the method
			// in this class that asks the server to send a valid code. The CashinfoResult is
			// posted without checking it.
			@Override
			public void onReturn(ResponseEvent event,CashinfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435550, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435551);
				}
			}
		});
		cash.account_id=account_id;
		cash.valid_code=valid_code;
		cash.phone_num=phone_num;
		cash.exec();
	}

	@Override
	public void cashrecord(String page) {
		//提现记录
		RequestRecord record=new RequestRecord(new IReturnCallback<RecordinfoResult>() {

			// page is a string here, unlike the int page used by the history requests. The record
			// list is posted as received.
			@Override
			public void onReturn(ResponseEvent event,RecordinfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435552, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435553);
				}
			}
		});
		record.page=page;
		record.exec();
		
	}

	@Override
	public void freegold(String op) {
		RequestSigninfo sign=new RequestSigninfo(new IReturnCallback<SigninfoResult>() {

			// op is forwarded to RequestSigninfo unchanged. On success the SigninfoResult is
			// posted with no status check.
			@Override
			public void onReturn(ResponseEvent event,SigninfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435556, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435557);
				}
			}
		});
		sign.op=op;
		sign.exec();
		
	}

	@Override
	public void requestPalyMoney(String paytypeid) {
		RequestPlayList money=new RequestPlayList(new IReturnCallback<PlayItem>() {

			// paytypeid is forwarded unchanged. On success the PlayItem is posted as received.
			@Override
			public void onReturn(ResponseEvent event, PlayItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435558, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435559);
				}
			}
		});
		money.paytypeid=paytypeid;
		money.exec();
	}

	@Override
	public void requestPayType(String discountpayid, String paytypeid) {
		RequestPayType type=new RequestPayType(new IReturnCallback<PayTypeItem>() {

			// discountpayid and paytypeid are both forwarded. On success the PayTypeItem is posted
			// without checking it.
			@Override
			public void onReturn(ResponseEvent event, PayTypeItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435560, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435561);
				}
			}
		});
		type.discountpayid=discountpayid;
		type.paytypeid=paytypeid;
		type.exec();
	}

	@Override
	public void requestBusineseCategory() {
		RequestBusinessCategory category=new RequestBusinessCategory(new IReturnCallback<BCategoryResult>() {

			// No inputs. The BCategoryResult is posted as received.
			@Override
			public void onReturn(ResponseEvent event, BCategoryResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435562, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435563);
				}
			}
		});
		category.exec();
	}

	@Override
	public void requestUserdataStep1(String mobile, String password,
			String name, String bc_id, String address, String addressdetail) {
		RequestUserDataStep1 step1=new RequestUserDataStep1(new IReturnCallback<Step1Result>() {

			// The six sign-up fields are copied unchanged, with bc_id passed as a string. On
			// success the Step1Result is posted without checking it.
			@Override
			public void onReturn(ResponseEvent event, Step1Result resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435564, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435565);
				}
			}
		});
		step1.mobile=mobile;
		step1.password=password;
		step1.name=name;
		step1.bc_id=bc_id;
		step1.address=address;
		step1.addressdetail=addressdetail;
		step1.exec();
		
	}

	@Override
	public void requestShoppackage() {
		RequestPackageInfo pac=new RequestPackageInfo(new IReturnCallback<PackageinfoResult>() {

			// No inputs. The package information is posted as received.
			@Override
			public void onReturn(ResponseEvent event,PackageinfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435566, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435567);
				}
			}
		});
		pac.exec();
	}

	@Override
	public void requestPackagepay(String packageid, String paytypeid) {
		RequestPackagePay pay=new RequestPackagePay(new IReturnCallback<PackagePayResult>() {

			// packageid and paytypeid are forwarded unchanged. On success the PackagePayResult is
			// posted without checking it.
			@Override
			public void onReturn(ResponseEvent event, PackagePayResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435568, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435569);
				}
			}
		});
		pay.packageid=packageid;
		pay.paytypeid=paytypeid;
		pay.exec();
	}

	@Override
	public void requestReview() {
		RequestReviewinfo review=new RequestReviewinfo(new IReturnCallback<ReviewResult>() {

			// No inputs. The ReviewResult is posted as received.
			@Override
			public void onReturn(ResponseEvent event, ReviewResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435570, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435571);
				}
			}
		});
		review.exec();
	}

	@Override
	public void requestFlow() {
		RequestFlowinfo flow=new RequestFlowinfo(new IReturnCallback<FlowResult>() {

			// No inputs. The FlowResult is posted as received, on its own pair of codes.
			@Override
			public void onReturn(ResponseEvent event, FlowResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435572, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435573);
				}
			}
		});
		flow.exec();
	}

	@Override
	public void requestFlowByPhone(String phone, String op) {
		RequestFlowByPHONE flowbyphone=new RequestFlowByPHONE(new IReturnCallback<FlowResult>() {

			// Uses the same FlowResult type as requestFlow but different message codes, so
			// listeners can tell which request answered.
			@Override
			public void onReturn(ResponseEvent event, FlowResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435574, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435575);
				}
			}
		});
		flowbyphone.phone=phone;
		flowbyphone.op=op;
		flowbyphone.exec();
	}

	@Override
	public void requestFlowPickup(String phone, String op) {
		RequestFlowPickup flowpickup=new RequestFlowPickup(new IReturnCallback<FlowResult>() {

			// Same shape as requestFlowByPhone, taking phone and op, but with its own request
			// class and codes.
			@Override
			public void onReturn(ResponseEvent event, FlowResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435576, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435577);
				}
			}
		});
		flowpickup.phone=phone;
		flowpickup.op=op;
		flowpickup.exec();
	}

	@Override
	public void requestFlowPay(String id, String phone, String paytypeid) {
		RequestFlowPay pay=new RequestFlowPay(new IReturnCallback<FlowPayinfoResult>() {

			// id, phone and paytypeid are forwarded unchanged. On success the FlowPayinfoResult is
			// posted as received.
			@Override
			public void onReturn(ResponseEvent event,FlowPayinfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435578, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435579);
				}
			}
		});
		pay.phone=phone;
		pay.id=id;
		pay.paytypeid=paytypeid;
		pay.exec();
	}

	@Override
	public void requestFlowCardRecharge(String phone, String card_no,
			String card_pass) {
		RequestFlowCardRecharge pay=new RequestFlowCardRecharge(new IReturnCallback<FlowResult>() {

			// Traffic recharge with a card number and password for phone. The FlowResult is posted
			// on its own codes.
			@Override
			public void onReturn(ResponseEvent event, FlowResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435580, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435581);
				}
			}
		});
		pay.phone=phone;
		pay.card_no=card_no;
		pay.card_pass=card_pass;
		pay.exec();
	}

	@Override
	public void requestPlateMessage() {
		RequestPlateMessage msg=new  RequestPlateMessage(new IReturnCallback<MessageResult>() {

			// No inputs. The MessageResult is posted as received.
			@Override
			public void onReturn(ResponseEvent event, MessageResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435582, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435583);
				}
			}
		});
		msg.exec();
	}

	@Override
	public void requestPromoter(String weid, String page) {
		RequestPromoter promoter=new RequestPromoter(new IReturnCallback<PromoterResult>() {

			// weid and page are both strings supplied by the caller. The PromoterResult is posted
			// without checking it.
			@Override
			public void onReturn(ResponseEvent event, PromoterResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435584, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435585);
				}
			}
		});
		promoter.weid=weid;
		promoter.page=page;
		promoter.exec();
		
	}

	@Override
	public void requestBePromoter(String weid) {
		RequestBePromoter bepromoter=new RequestBePromoter(new IReturnCallback<BePromoterResult>() {

			// Takes only weid. On success the BePromoterResult is posted as received.
			@Override
			public void onReturn(ResponseEvent event, BePromoterResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435586, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435587);
				}
			}
		});
		bepromoter.weid=weid;
		bepromoter.exec();
	}

	@Override
	public void requestHomeGift(String weid, String gift_type) {
		RequestHomeGift gift=new RequestHomeGift(new IReturnCallback<HomeGiftResult>() {

			// weid and gift_type are forwarded unchanged. On success the HomeGiftResult is posted
			// without checking it.
			@Override
			public void onReturn(ResponseEvent event, HomeGiftResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435590, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435591);
				}
			}
		});
		gift.weid=weid;
		gift.gift_type=gift_type;
		gift.exec();
	}

	@Override
	public void resquesGoodsDetail(String goodsid, String apiurl) {
		RequestGoodsDetails rgd= new RequestGoodsDetails(new IReturnCallback<GoodsDetailsRequest>() {

			// The two message codes here are outside the sequence used by every other method in
			// this class.
			@Override
			public void onReturn(ResponseEvent event, GoodsDetailsRequest resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177392, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177393);
				}
			}
		});
		// goodsid and apiurl are static fields of RequestGoodsDetails, so they are set on the
		// class, not on rgd. Every instance shares them, and a second call overwrites the values
		// before an earlier request has necessarily read them.
		RequestGoodsDetails.goodsid=goodsid;
		RequestGoodsDetails.apiurl=apiurl;
		rgd.exec();
	}
}
