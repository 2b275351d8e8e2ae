package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.ui.FeeListActivity;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the fee history page by page.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PFeeList extends XPresent<FeeListActivity> {
    private static final String TAG = "PFeeList";

    /**
     * The id of the last fee item shown, the cursor of the next page; null before the first page.
     */
    private Long lastId;

    /**
     * Loads the first page when refreshing, otherwise the page after the last item shown.
     */
    public void getFeeList(boolean isRefresh) {
        ReqBody.FeeItemList req = new ReqBody.FeeItemList(isRefresh ? null : lastId, isRefresh);
        RxHttpHelper.postList(Api.Account.FLOW_LOG, req, true, ResBody.FeeItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(items -> {
                    if (!items.isEmpty()) {
                        lastId = (long) items.get(items.size() - 1).id;
                    }
                    getV().setFeeItems(items);
                }, e -> XLog.e(TAG, "getFeeList: " + e));
    }
}
