/*
 * Sends HTTP requests through Volley and unwraps a JSON reply with code, data and message keys,
 * passing data to an ApiCallback when code is 1 and an empty string on any other outcome. One
 * shared instance holds the flag canShowErrorDialog, which limits server-side failures to one
 * blocking dialog at a time; the dialog's restart button sets the flag again and relaunches
 * LoadingActivity. Each request sends an Api-key header when a key is stored, sends form
 * parameters only for POST, skips the cache and uses a short retry policy.
 */
package anniversary.photo.frame.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anniversary.photo.frame.editor.ui.activity.LoadingActivity;

import core.util.AppUtils;
import core.util.PrefsHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
    private static ServerApi instance;

    /**
     * Cleared when the error dialog opens and set again only by its restart button, so further
     * failed replies while the dialog is up do not stack more dialogs.
     */
    boolean canShowErrorDialog = true;

    public static ServerApi getInstance(){
        if(instance==null){
            instance = new ServerApi();
        }
        return instance;
    }


    void showNoInternetDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.no_internet_dialog);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        }

        Button btnRetry = dialog.findViewById(R.id.btnretry);
        TextView txtDesc = dialog.findViewById(R.id.txtDescription);
        txtDesc.setText(context.getResources().getString(R.string.server_error));
        btnRetry.setText(context.getResources().getString(R.string.restart_app));
        AppUtils.setPressAnimation(context, btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canShowErrorDialog =true;
                dialog.dismiss();
                Intent intent = new Intent(context, LoadingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, and
                // CLEAR_TOP closes activities above a LoadingActivity already running in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }


    public void sendRequest(final Context context, final int method, String baseUrl, final String path, final Map<String, String> params, final ApiCallback callback) {
        com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(method, baseUrl + path,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // All three keys must be present: a missing code, data or message
                            // throws JSONException, so even a code of 1 then ends in onFailure
                            // through the catch, without the dialog.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.getString("data");
                            String message = jsonObject.getString("message");
                            if (code == 1) {
                                callback.onSuccess(data,path);
                            } else {
                                callback.onFailure("",path);
                                if (canShowErrorDialog) {
                                    canShowErrorDialog=false;
                                    showNoInternetDialog(context);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure("",path);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure("",path);
            }
        }) {


            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // With no stored key the built map is dropped and Volley's default headers are
                // sent, so an empty key never goes out as an empty Api-key header.
                String apiKey = PrefsHelper.getString(RemoteConfig.apiKeyPref, "");
                headers.put("Api-key", apiKey);
                if (!apiKey.equals("")) {
                    return headers;
                } else {
                    return super.getHeaders();
                }
            }

            @Override
            protected Map<String, String> getParams() {
                // The params map is used only for POST; GET, and POST with null params, send no
                // form parameters.
                if (method == com.android.volley.Request.Method.POST) {
                    if (params != null) {
                        return params;
                    }
                    return null;
                } else { // Else it will be GET
                    return null;
                }
            }
        };
        request.setShouldCache(false);

        int socketTimeout = 5000;

        // Five-second first timeout and two retries; with a backoff multiplier of 1 Volley doubles
        // the timeout each retry, so the three attempts wait 5 s, 10 s and 20 s.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 2, 1f);
        request.setRetryPolicy(policy);
        com.android.volley.toolbox.Volley.newRequestQueue(context).add(request);
    }

    public static class ApiCallback {
        public void onSuccess(String response,String path) {
            // throw null throws a NullPointerException, so calling either method on an instance
            // that does not override it fails.
            throw null;
        }

        public void onFailure(String response,String path) {
            throw null;
        }
    }
}
