/*
 * Connects the wallet view to WalletModel: each contract method asks the model for one page and
 * turns the raw JSON string reply into a call back on mView. A reply whose code is "0" is parsed
 * into a BaseListEntity of the matching entry type and handed to the view. Any other code, and any
 * JsonSyntaxException, becomes getError(2); every other failure becomes getError(1). All callbacks
 * are skipped once mView is null.
 */
package com.dratevo.car.main.tab5.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.WalletLogEntity;
import com.dratevo.car.entity.WithdrawListEntity;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * Shared by both requests; it holds no per-request state, so one instance serves every call
     * from this presenter.
     */
    private WalletModel model = new WalletModel<>();
    private Context context;

    public WalletPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void user_get_balance_log_list(String page_no) {
        // mView is dereferenced here, before any null check, so this method must only be called
        // while a view is attached.
        model.user_get_balance_log_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String s) {
                if (mView != null) {
                    // TextUtils.equals treats a null code as not equal to "0", so a reply without
                    // a code is reported as error 2.
                    if (TextUtils.equals(getCode(s), "0")) {
                        // The anonymous TypeToken subclass keeps the generic argument
                        // WalletLogEntity at runtime, so the list is parsed into that type rather
                        // than into plain maps.
                        BaseListEntity<WalletLogEntity> entity = getObject(s, new TypeToken<BaseListEntity<WalletLogEntity>>() {
                        }.getType());
                        mView.user_get_balance_log_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON is grouped with a non-zero reply code as error 2; network or
                    // other failures are error 1, so the view can tell the two cases apart.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void user_get_withdraw_list(String types, String status, String page_no) {
        // The same precondition applies as above: mView must be attached, because bindLifecycle is
        // called on it before the callbacks check for null.
        model.user_get_withdraw_list(context, types,status,page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String s) {
                if (mView != null) {
                    if (TextUtils.equals(getCode(s), "0")) {
                        BaseListEntity<WithdrawListEntity> entity = getObject(s, new TypeToken<BaseListEntity<WithdrawListEntity>>() {
                        }.getType());
                        mView.user_get_withdraw_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
