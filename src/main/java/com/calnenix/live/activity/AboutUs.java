/*
 * Screen that fetches the vendor about-us text from the API and shows it in a TextView, with a
 * close button that returns to MainActivity. onCreate checks connectivity, shows a loader and
 * calls getList. The Retrofit callback parses the JSON body and either fills the text when
 * error_type is 200 or shows the server message, then hides the loader.
 */
package com.calnenix.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.helper.StatusBarcolor;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.rest.ApiClient;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUs extends AppCompatActivity {
    TextView tvAboutUs;
    ImageView ivClose;
    APIService apiInterface;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentaboutus);
       tvAboutUs=findViewById(R.id.tv);
       ivClose=findViewById(R.id.ivClose) ;
       // Close starts a new MainActivity and finishes this screen instead of simply going back.
       ivClose.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent =new Intent(AboutUs.this, MainActivity.class);
               startActivity(intent);
               finish();

           }
       });

        // Without a connection no request is sent and the text stays empty.
        if (!IsNetworkAvailable.isNetworkAvailable(this)) {
            DialogBox.showDialog(this,"Np Internet");
            return;
        }
        // The loader opened here is closed by DialogBox.hide in one of the callbacks below.
        DialogBox.showLoader(this,false);

       getList();
    }
    /**
     * Builds the APIService from the shared Retrofit client and sends the request asynchronously.
     * Retrofit on Android delivers these callbacks on the main thread, so they can update the
     * views directly.
     */
    private void getList() {
        apiInterface = ApiClient.getClient().create(APIService.class);
        Call<ResponseBody> call = apiInterface.getVendorAboutUs();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String json_result = response.body().string();
                        JSONObject jsonObject = new JSONObject(json_result);
                        JSONObject object = jsonObject.optJSONObject("response");
                        String errorType = jsonObject.optString("error_type");
                        // error_type is compared as text, so the status must arrive as the string
                        // "200" in any case. Any other value shows the server's message field in a
                        // dialog.
                        if (errorType.equalsIgnoreCase("200")) {
                            tvAboutUs.setText(object.optString("vendor_about_us"));

                        } else {
                            DialogBox.showDialog(AboutUs.this, jsonObject.optString("message"));
                        }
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
                // Log error here since request failed
                Log.e("OnFailure", "Yes");
                // Logs the failure cause when there is one and closes the loader so the screen is
                // not left blocked.
                if (t != null) Log.e("Throwable", ">>>" + t.getMessage());
                DialogBox.hide();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarcolor.setStatusbarColor(this);

    }
}
