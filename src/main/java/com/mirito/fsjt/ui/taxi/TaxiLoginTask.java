/*
 * Verifies a phone number and SMS code against the server in the background while a progress
 * dialog is shown. login returns the API result, or null after logging an XML parsing failure.
 * onLoginResult dismisses the dialog and picks one of three outcomes: success, a server-side
 * rejection or a failed call.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.api.ApiResult;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.xml.XmlParseException;

/**
 * Logs in with phone and SMS code. On code "0" it stores the phone and a display name, then
 * finishes with RESULT_OK.
 */
class TaxiLoginTask extends AsyncTask<Void, Void, ApiResult> {

    final TaxiLoginActivity activity;
    String phone;
    String code;
    int gender;
    String name;
    ProgressDialog progressDialog;

    public TaxiLoginTask(TaxiLoginActivity activity, String phone, String code, int gender, String name) {
        super();
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.gender = gender;
        this.name = name;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在验证...");
    }

    protected ApiResult login(Void... params) {
        ApiResult result = null;
        try {
            result = TaxiApi.login(phone, code);
        } catch (XmlParseException e) {
            Logger.error(activity.logTag, "", e);
        }
        return result;
    }

    protected void onLoginResult(ApiResult result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // A null result means the call did not parse and shows the generic login-failure text; a
        // non-null result with another code shows the server's own message.
        if (result != null) {
            if ("0".equals(result.getCode())) {
                PreferenceUtils.putString(activity, "PREFERENCE_USER_PHONE", phone);
                // String.valueOf turns a null name into "null". For name "Wang" the stored name is
                // "Wang先生" with gender 0 and "Wang女士" with gender 1 or any other value.
                StringBuilder builder = new StringBuilder(String.valueOf(name));
                if (gender == 0) {
                    builder.append("先生");
                } else {
                    builder.append("女士");
                }
                PreferenceUtils.putString(activity, "PREFERENCE_USER_NAME", builder.toString());
                // RESULT_OK is set without an intent, and both preferences are already written
                // before the activity finishes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                ToastUtils.showMessage(activity, result.getMessage());
            }
        } else {
            ToastUtils.showResource(activity, R.string.dialog_taxi_login_fail);
        }
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        onLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
