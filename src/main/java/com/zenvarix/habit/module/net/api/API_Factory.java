/*
 * Wraps each server endpoint in a static method that returns an rx Observable of BaseResponse.
 * Every method except updataUserImg calls BaseRXNetApi.rx_doExecuteQuick with a relative path
 * constant from NET_URL, the POST type, a request object or null, and BaseResponse.class.
 * updataUserImg uses rx_doExecuteMedia instead and passes no execute type. The methods hold no
 * state and pass relative paths, not URLs built by NET_URL.getUrl. Their only choices are the
 * endpoint, the body and the response class.
 */
package com.zenvarix.habit.module.net.api;

import com.zenvarix.habit.common.base.net.BaseRXNetApi;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.net.req.ChallengeSucceseReq;
import com.zenvarix.habit.module.net.req.EditUserReq;
import com.zenvarix.habit.module.net.req.GetChooseReq;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.GetHabitReq;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.net.req.POST_ISPAYSUCCESS_REQ;
import com.zenvarix.habit.module.net.req.POST_PAY_REQ;
import com.zenvarix.habit.module.net.req.POST_REGISTER_REQ;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.net.req.POST_USERLOGIN_REQ;
import com.zenvarix.habit.module.net.req.StarsDataREQ;
import com.zenvarix.habit.module.net.req.UpdataUserImgReq;

import rx.Observable;

public class API_Factory
{

    /**
     * A null req is passed straight through; how it is handled is left to BaseRXNetApi.
     */
    public static Observable<BaseResponse> login(POST_USERLOGIN_REQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.login, BaseRXNetApi.RXExecuteType.POST, req, BaseResponse.class);
    }

    /**
     * Takes no argument and posts a null body, as does every other parameterless method here.
     */
    public static Observable<BaseResponse> API_getVersion()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.getVersion, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> API_getGuidePageData()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.getGuidePageData, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> userInfo()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.userinfo, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> getAllHabit(GetHabitReq req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.allHabit, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> getCode(GetCodeReq req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.getCode, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    /**
     * Uses the same ChallengeSucceseReq type as challengeFail; only the path differs, succeed here
     * and fail there.
     */
    public static Observable<BaseResponse> challengeSuccese(ChallengeSucceseReq req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.succeed, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> challengeFail(ChallengeSucceseReq req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.fail, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    /**
     * Posts no body to the chooseHabit path, while GetChoose below sends a GetChooseReq to a
     * separate path.
     */
    public static Observable<BaseResponse> chooseHabit()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.chooseHabit, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> GetChoose(GetChooseReq req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.GetChoose, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> API_getStarsData(StarsDataREQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.Stars_tj, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    /**
     * Reuses StarsDataREQ from API_getStarsData but targets the HUIZHONG path instead of Stars_tj.
     */
    public static Observable<BaseResponse> API_SummaryData(StarsDataREQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.HUIZHONG, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    /**
     * The only method that uses rx_doExecuteMedia, which takes no execute type; req goes to the
     * userImg path.
     */
    public static Observable<BaseResponse> updataUserImg(UpdataUserImgReq req)
    {
        return BaseRXNetApi.rx_doExecuteMedia(NET_URL.userImg, req, BaseResponse.class);
    }

    public static Observable<BaseResponse> editUser(EditUserReq req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.bianji, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    /**
     * Posts POST_SUBMITDATA_REQ to the SettingData path, while API_postDownloadData reads from
     * DownloadData with no body.
     */
    public static Observable<BaseResponse> API_postSubmitData(POST_SUBMITDATA_REQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.submitData, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> goRegister(POST_REGISTER_REQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.goto_register, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> getVipInfo()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.getVipInfo, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> API_postDownloadData()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.downloadData, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    /**
     * This method and API_isPaySuccess use settlemobi paths rather than habitapp ones.
     */
    public static Observable<BaseResponse> API_payment(POST_PAY_REQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.payment, BaseRXNetApi.RXExecuteType.POST, req, BaseResponse.class);
    }

    /**
     * Declared as returning Observable<? extends BaseResponse>, like Is_share and
     * API_getPayMethod, although the call it makes matches the others.
     */
    public static Observable<? extends BaseResponse> API_isPaySuccess(POST_ISPAYSUCCESS_REQ req)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.is_payment_success, BaseRXNetApi.RXExecuteType.POST, req,
                BaseResponse.class);
    }

    /**
     * No body is posted; the is_share path already sets is_share=1 in its query string.
     */
    public static Observable<? extends BaseResponse> Is_share()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.is_share, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> API_getBottomText()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.get_bottom_text, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }

    /**
     * Shares POST_GET_RANK with API_getContracts; the two differ only in path, BuddyRanking here
     * and InviteFriends there.
     */
    public static Observable<BaseResponse> API_getRank(POST_GET_RANK rank)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.get_ranking, BaseRXNetApi.RXExecuteType.POST, rank,
                BaseResponse.class);
    }

    public static Observable<BaseResponse> API_getContracts(POST_GET_RANK rank)
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.get_contract_friends, BaseRXNetApi.RXExecuteType.POST, rank,
                BaseResponse.class);
    }

    public static Observable<? extends BaseResponse> API_getPayMethod()
    {
        return BaseRXNetApi.rx_doExecuteQuick(NET_URL.get_pay_method, BaseRXNetApi.RXExecuteType.POST, null,
                BaseResponse.class);
    }
}
