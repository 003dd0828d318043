/*
 * Shows the server's notification list, or an empty-state text and image when the list is empty.
 * onCreate binds the views first, because the network callback later writes to them. It then calls
 * getList behind a loader, but only when a network is available. getList enqueues an asynchronous
 * request, and its callback parses the JSON body, fills the RecyclerView through
 * AdapterNotification and dismisses the loader. The close button goes back to MainActivity and
 * finishes this screen.
 */
package com.calnenix.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.adapter.AdapterNotification;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.helper.StatusBarcolor;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.rest.ApiClient;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityNotifcation extends AppCompatActivity {
    RecyclerView rv;
    APIService apiInterface;
    AdapterNotification adap;
    TextView tv;
    ImageView ivClose,ivNoti;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentnotification);
        rv = findViewById(R.id.rvNoti);
        ivClose=findViewById(R.id.ivClose);
        ivNoti=findViewById(R.id.ivNoti);
        tv=findViewById(R.id.tvNoti);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityNotifcation.this,MainActivity.class));
                finish();
            }
        });
        // With no network no request is made and no loader is shown; only a message dialog
        // appears.
        if (IsNetworkAvailable.isNetworkAvailable(ActivityNotifcation.this)) {
            // The loader stays visible until one of the callbacks in getList calls DialogBox.hide.
            DialogBox.showLoader(ActivityNotifcation.this, false);
            getList();
        } else {
            DialogBox.showDialog(ActivityNotifcation.this, "Np Internet");
        }

    }
    private void getList() {
        // A new service instance is created on each call; the callbacks run later and use the
        // views bound in onCreate.
        apiInterface = ApiClient.getClient().create(APIService.class);
        Call<ResponseBody> callView = apiInterface.getNotifications();
        callView.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // Only a successful HTTP response is parsed; other status codes only close
                    // the loader.
                    if (response.isSuccessful()) {
                        String re = response.body().string();
                        Log.e("respos", re);
                        JSONObject jo = new JSONObject(re);
                        // The server reports its own status as a string in error_type; only "200"
                        // counts as success, and any other value shows the body's message field in
                        // a dialog.
                        if (jo.optString("error_type").equalsIgnoreCase("200")) {
                            JSONArray arr = jo.optJSONObject("response").optJSONArray("notifications");
                            // An empty notifications array shows the empty-state views and
                            // attaches no adapter.
                            if (arr.length() == 0) {
                                tv.setVisibility(View.VISIBLE);
                                ivNoti.setVisibility(View.VISIBLE);
                            } else {

                                adap = new AdapterNotification(ActivityNotifcation.this, arr);
                                // The layout manager is attached here, so it is set only once data
                                // exists.
                                rv.setLayoutManager(new LinearLayoutManager(ActivityNotifcation.this, LinearLayoutManager.VERTICAL, false));
                                rv.setAdapter(adap);
                                adap.notifyDataSetChanged();
                                tv.setVisibility(View.GONE);
                                ivNoti.setVisibility(View.GONE);
                            }

                        } else {
                            DialogBox.showDialog(ActivityNotifcation.this, jo.optString("message"));

                        }

                        // Reached after both the list branch and the message branch, so the loader
                        // is dismissed for either server outcome.
                        DialogBox.hide();
                    } else {
                        DialogBox.hide();
                    }
                } catch (Exception e) {
                    DialogBox.hide();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("OnFailure", "Yes");
                // The throwable is logged only when present, but the loader is hidden in every
                // failure case.
                if (t != null) {
                    Log.e("Throwable", ">>>" + t.getMessage());
                }
                DialogBox.hide();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, including a return from another screen.
        StatusBarcolor.setStatusbarColor(ActivityNotifcation.this);
    }
}
