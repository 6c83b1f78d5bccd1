/*
 * Asks the server to send an SMS verification code for a phone number, passing the gender and name
 * too. A progress dialog that outside touches cannot dismiss is built in the constructor, shown in
 * onPreExecute and dismissed in onFetchResult. onFetchResult then toasts either success or a
 * request to fetch again.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.api.ApiResult;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.xml.XmlParseException;

class TaxiFetchCodeTask extends AsyncTask<Void, Void, ApiResult> {

    final TaxiLoginActivity activity;
    String phone;
    int gender;
    String name;
    ProgressDialog progressDialog;

    public TaxiFetchCodeTask(TaxiLoginActivity activity, String phone, int gender, String name) {
        super();
        this.activity = activity;
        this.phone = phone;
        this.gender = gender;
        this.name = name;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在获取...");
    }

    /**
     * Only an XML parsing failure is caught here; it is logged and null is returned, which
     * onFetchResult reports as failure.
     */
    protected ApiResult fetchCode(Void... params) {
        ApiResult result = null;
        try {
            result = TaxiApi.sendVerificationCode(phone, gender, name);
        } catch (XmlParseException e) {
            Logger.error(activity.logTag, "", e);
        }
        return result;
    }

    protected void onFetchResult(ApiResult result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        String info = "获取失败,请重新获取!";
        // Success needs a non-null result whose code is exactly the string "0"; any other code, or
        // a null result, shows the failure text.
        if (result != null && "0".equals(result.getCode())) {
            info = "获取成功, 请注意查收短信。";
        }
        ToastUtils.showMessage(activity, info);
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        return fetchCode(params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        onFetchResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
