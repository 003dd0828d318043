/*
 * Runs the app's main screen: a side drawer list and a horizontal home menu row, both built from
 * one live-TV API response, a bottom tab bar (home, shows, channels, catch-up, radio) and a frame
 * that shows one fragment at a time. onCreate wires the views in initView, then, when a network is
 * available, shows a loader and starts getLiveTv and updateToken as asynchronous calls. getLiveTv
 * fills public static lists, JSON arrays and banner strings, binds both adapters and loads
 * HomeFragment. A tab click looks up its menu id in mLeftMenuList, records that position in
 * AdapterLeftMenu's static fields, repaints the tab icons and colors and swaps the fragment.
 */
package com.calnenix.live.navigationaldrawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.adapter.AdapterHomeLeftMenu;
import com.calnenix.live.adapter.AdapterLeftMenu;
import com.calnenix.live.bean.HomeMenu;
import com.calnenix.live.bean.LeftMenu;
import com.calnenix.live.bean.TvshowsModel;
import com.calnenix.live.fragment.FragmentCatchup;
import com.calnenix.live.fragment.FragmentRadio;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.helper.Hide_ShowKeyboard;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.helper.SharedPreferenceVariable;
import com.calnenix.live.helper.StatusBarcolor;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.rest.ApiClient;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    RecyclerView rv;
    /**
     * The public static view fields are reassigned by initView on each onCreate, so they point at
     * the views of the most recently created instance.
     */
    public static Toolbar toolbar;
    public static AdapterLeftMenu adapLeftMenu;
    public static AdapterHomeLeftMenu adapterHome;
    public static DrawerLayout drawerLayout;
    /**
     * After getLiveTv, mLeftMenuList and mList hold the same LeftMenu objects in the same order;
     * mHomeMenuList holds a filtered subset as separate HomeMenu objects.
     */
    public static ArrayList<LeftMenu> mLeftMenuList = new ArrayList<>();
    public static ArrayList<HomeMenu> mHomeMenuList = new ArrayList<>();
    APIService apiInterface;
    RecyclerView rvMain;
    public static LinearLayout llRv;
    Activity mActivity;
    public static ArrayList<TvshowsModel> mShowList = new ArrayList<>();
    /**
     * Raw arrays from the last successful response. They are null until then, and also null when a
     * key is absent, because optJSONArray returns null rather than throwing.
     */
    public static JSONArray arrImages, arrChannels, arrCatchup;
    /**
     * Set from admob_list in getLiveTv; when that list has several entries, only the last one's
     * values remain.
     */
    public static String home_banner, catchup_banner;
    public static ArrayList<LeftMenu> mList = new ArrayList<>();
    public static LinearLayout llHome, llCathup, llChannels, llShows, llRadio;
    FrameLayout frameLayout;
    ImageView ivNavigationIcon;
    public static TextView tvHome, tvShows, tvCAtchup, tvRadio, tvCahnnels;
    public static ImageView ivHOme, ivShows, ivChannels, ivCatchup, ivRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.activity_main);
        mActivity = MainActivity.this;
        // Must run before any request is started, because getLiveTv's callback, closeDrawer and
        // loadFragment all dereference rv, rvMain and drawerLayout.
        initView();
        // Portrait is forced only below API 26 (Oreo); on Oreo and later the orientation is left
        // as it was.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // apiInterface has to exist before getLiveTv and updateToken enqueue their calls.
        apiInterface = ApiClient.getClient().create(APIService.class);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Runs before either request is enqueued, so the default socket factory is already
        // replaced when they start.
        getHTTPSPermission();
        if (!IsNetworkAvailable.isNetworkAvailable(MainActivity.this)) {
            DialogBox.showDialog(mActivity, "Np Internet");
        } else {
            // Every error branch of getLiveTv, and updateToken's onFailure, close this loader with
            // DialogBox.hide; the success branch of getLiveTv does not call hide itself.
            DialogBox.showLoader(mActivity, false);
            // Both calls run at the same time, and their callbacks may arrive in either order.
            getLiveTv();
            updateToken();
        }
    }

    /**
     * Sends the saved "deviceId" preference, the literal "A" and the saved "FCM Token" preference.
     * The reply body is only logged; nothing on screen depends on it.
     */
    private void updateToken() {
        String deviceId = SharedPreferenceVariable.loadSavedPreferences(MainActivity.this, "deviceId");
        Call<ResponseBody> call = apiInterface.updateDeviceToken(deviceId, "A",SharedPreferenceVariable.loadSavedPreferences(this,"FCM Token"));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body or a failed read throws here, and the exception is swallowed.
                try {
                    Log.e("ResUpdate", response.body().string());
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("OnFailure", "Yes");
                if (t != null) {
                    Log.e("Throwable", ">>>" + t.getMessage());
                }
                // This shares the loader with getLiveTv, so a token failure can close the loader
                // while the live-TV request is still pending.
                DialogBox.hide();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar color is reapplied on every resume, not only on first creation.
        StatusBarcolor.setStatusbarColor(mActivity);
    }
    /**
     * Asynchronous fetch of the whole home payload: banners, channels, TV shows, catch-ups, the
     * left menu and ad ids. Retrofit on Android runs these callbacks on the main thread, which is
     * why they can touch views and adapters directly.
     */
    private void getLiveTv() {
        Call<ResponseBody> call = apiInterface.getLiveTv();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any exception while parsing is caught and only closes the loader, so a malformed
                // body or a missing array leaves the screen with whatever data it had before.
                try {
                    if (response.isSuccessful()) {
                        // An IOException from this read skips the inner catch and reaches the
                        // outer one, which only logs it.
                        String responseData = response.body().string();
                        try {
                            JSONObject jsonResponse = new JSONObject(responseData);
                            // The payload is used only when both the "error_type" string equals
                            // "200" and "status" equals "true", compared case-insensitively; any
                            // other combination leaves every list and adapter as it was, closes the
                            // loader and shows the server's message.
                            if (jsonResponse.optString("error_type").equalsIgnoreCase("200") && jsonResponse.optString("status").equalsIgnoreCase("true")) {
                                // When "response" is missing, jsonData is null, so the next line
                                // throws and the inner catch hides the loader.
                                JSONObject jsonData = jsonResponse.optJSONObject("response");
                                arrImages = jsonData.optJSONArray("banners");
                                arrChannels = jsonData.optJSONArray("channelList");

                                // Writes happen in order, so a throw part-way leaves a mixed
                                // state. For example, if "tv_shows" is missing, arrImages and
                                // arrChannels are already replaced and mShowList is already
                                // cleared when the exception hits, while the menus keep their old
                                // contents.
                                mShowList.clear();
                                JSONArray arrTvShows = jsonData.optJSONArray("tv_shows");
                                // An empty tv_shows array skips the loop and leaves mShowList
                                // empty.
                                if (arrTvShows.length() > 0) {
                                    mShowList.clear();
                                    for (int j = 0; j < arrTvShows.length(); j++) {
                                        JSONObject objectTvShows = arrTvShows.optJSONObject(j);
                                        // The sixth constructor argument is always null here.
                                        TvshowsModel tvshowsModel = new TvshowsModel(objectTvShows.optString("show_id"),
                                                objectTvShows.optString("show_name"),
                                                objectTvShows.optString("show_logo"),
                                                objectTvShows.optString("show_logo_type"),
                                                objectTvShows.optString("show_order"), null);
                                        mShowList.add(tvshowsModel);
                                    }
                                }

                                try {
                                    arrCatchup = jsonData.optJSONArray("catchups");
                                } catch (Exception e) {

                                }
                                // These three lists are cleared together and refilled in one pass
                                // over left_menu, so a stale entry never survives a successful
                                // parse.
                                mLeftMenuList.clear();
                                mHomeMenuList.clear();
                                mList.clear();
                                JSONArray arrayLeftMenu = jsonData.optJSONArray("left_menu");
                                Log.e("Left",arrayLeftMenu+"");
                                for (int a = 0; a < arrayLeftMenu.length(); a++) {
                                    JSONObject objectLeftMenu = arrayLeftMenu.optJSONObject(a);
                                    LeftMenu mLeftMenu = new LeftMenu(objectLeftMenu.optString("left_menu_id"),
                                            objectLeftMenu.optString("left_menu_name"),
                                            objectLeftMenu.optString("left_menu_service"),
                                            objectLeftMenu.optString("webURLStatus"),
                                            objectLeftMenu.optString("webURL"),
                                            false);

                                    mLeftMenuList.add(mLeftMenu);
                                    mList.add(mLeftMenu);

                                    // Decides which entries also go into the home row. Ids 1, 21,
                                    // 3, 12 and 6 are always added; 25 and 26 are added only when
                                    // webURLStatus is "1". For example, {id "25", webURLStatus
                                    // "0"} appears in the drawer only, while {id "26",
                                    // webURLStatus "1"} appears in both. The same ids 1, 3, 21, 12
                                    // and 6 are looked up by the tab handlers in onClick.
                                    if (objectLeftMenu.optString("left_menu_id").equalsIgnoreCase("1") || objectLeftMenu.optString("left_menu_id").equalsIgnoreCase("21")
                                            || objectLeftMenu.optString("left_menu_id").equalsIgnoreCase("3") || objectLeftMenu.optString("left_menu_id").equalsIgnoreCase("12")|| objectLeftMenu
                                            .optString("left_menu_id").equalsIgnoreCase("6")) {
                                        HomeMenu homeMenuModel = new HomeMenu(objectLeftMenu.optString("left_menu_id"),
                                                objectLeftMenu.optString("left_menu_name"),
                                                objectLeftMenu.optString("left_menu_service"),
                                                objectLeftMenu.optString("webURLStatus"),
                                                objectLeftMenu.optString("webURL"),
                                                false);

                                        mHomeMenuList.add(homeMenuModel);
                                    }else if(objectLeftMenu.optString("left_menu_id").equalsIgnoreCase("25") && objectLeftMenu.optString("webURLStatus").equalsIgnoreCase("1")) {
                                        HomeMenu homeMenuModel = new HomeMenu(objectLeftMenu.optString("left_menu_id"),
                                                objectLeftMenu.optString("left_menu_name"),
                                                objectLeftMenu.optString("left_menu_service"),
                                                objectLeftMenu.optString("webURLStatus"),
                                                objectLeftMenu.optString("webURL"),
                                                false);

                                        mHomeMenuList.add(homeMenuModel);
                                    }else if(objectLeftMenu.optString("left_menu_id").equalsIgnoreCase("26") && objectLeftMenu.optString("webURLStatus").equalsIgnoreCase("1")) {
                                        HomeMenu homeMenuModel = new HomeMenu(objectLeftMenu.optString("left_menu_id"),
                                                objectLeftMenu.optString("left_menu_name"),
                                                objectLeftMenu.optString("left_menu_service"),
                                                objectLeftMenu.optString("webURLStatus"),
                                                objectLeftMenu.optString("webURL"),
                                                false);

                                        mHomeMenuList.add(homeMenuModel);
                                    }
                                }

                                // New adapters are built on every successful response. rv
                                // (R.id.rvMain) becomes the vertical drawer list, and rvMain
                                // (R.id.rvMains) becomes the horizontal home row.
                                adapLeftMenu = new AdapterLeftMenu(MainActivity.this, mLeftMenuList);
                                rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                                rv.setAdapter(adapLeftMenu);
                                adapLeftMenu.notifyDataSetChanged();

                                adapterHome = new AdapterHomeLeftMenu(MainActivity.this, mHomeMenuList);
                                rvMain.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                                rvMain.setAdapter(adapterHome);
                                adapterHome.notifyDataSetChanged();

                                JSONArray arrayAdmob = jsonData.optJSONArray("admob_list");
                                // Each pass overwrites both banner strings, so only the last entry
                                // counts. An empty array leaves the previous values untouched.
                                for (int i = 0; i < arrayAdmob.length(); i++) {
                                    JSONObject object = arrayAdmob.getJSONObject(i);

                                    home_banner = object.optString("home_banner");
                                    catchup_banner = object.optString("catchup_banner");
                                }

                                // The home screen is shown only after every static list and array
                                // above has been filled, so HomeFragment can read them.
                                loadFragment(new HomeFragment());
                            } else {
                                // The loader is hidden before the server's message dialog opens,
                                // so the two never show at once.
                                DialogBox.hide();
                                DialogBox.showDialog(mActivity, jsonResponse.optString("message"));
                            }
                        } catch (Exception e) {
                            DialogBox.hide();
                        }
                    } else {
                        // The error body is read and thrown away; only DialogBox.hide has a
                        // visible effect on this path.
                        response.errorBody().string();
                        DialogBox.hide();
                    }
                } catch (IOException e) {
                    Log.e("Ex", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on network or protocol failure, before any JSON is parsed, so every
                // static field keeps its previous value.
                Log.e("OnFailure", "Yes");
                if (t != null) {
                    Log.e("Throwable", ">>>" + t.getMessage());
                }
                DialogBox.hide();
            }
        });
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        rv = findViewById(R.id.rvMain);
        rvMain = findViewById(R.id.rvMains);
        llRv = findViewById(R.id.llRv);
        frameLayout = findViewById(R.id.framedrawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // The default navigation icon set by syncState is removed, so ivNavigationIcon below is
        // the on-screen button that opens the drawer.
        toolbar.setNavigationIcon(null);
        ivNavigationIcon = findViewById(R.id.ivNavigationIcon);
        llHome = findViewById(R.id.llHome);
        llShows = findViewById(R.id.llTvShows);
        llChannels = findViewById(R.id.llChannels);
        llCathup = findViewById(R.id.llCatchups);
        llRadio=findViewById(R.id.llRadio);

        tvHome = findViewById(R.id.tvHome);
        tvCahnnels = findViewById(R.id.tvChannels);
        tvShows = findViewById(R.id.tvShows);
        tvCAtchup = findViewById(R.id.tvCatchup);
        tvRadio=findViewById(R.id.tvRadio);

        ivHOme = findViewById(R.id.ivHome);
        ivChannels = findViewById(R.id.ivChanles);
        ivShows = findViewById(R.id.ivShows);
        ivCatchup = findViewById(R.id.ivCatchup);
        ivRadio=findViewById(R.id.ivRadio);

        // All five tabs share this activity's onClick, which dispatches on the view id.
        llHome.setOnClickListener(this);
        llShows.setOnClickListener(this);
        llChannels.setOnClickListener(this);
        llCathup.setOnClickListener(this);
        llRadio.setOnClickListener(this);

        ivNavigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /**
     * The default socket factory on HttpsURLConnection is static, so this applies app-wide to
     * later HttpsURLConnection use. Any exception is ignored and leaves the previous default in
     * place.
     */
    private void getHTTPSPermission() {
        // Install an SSL context backed by the platform's default certificate validation
        try {
            final SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again and reassigns the static field before using it.
        drawerLayout = findViewById(R.id.drawer_layout);
        // The first back press with the drawer open only closes the drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Any back press with the drawer closed leaves the app, even when fragments are on the
            // back stack. The home-screen intent is started, the activity finishes and the process
            // ends.
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            // Ending the process also resets every static list and view field for the next launch.
            System.exit(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Selecting a NavigationView item only closes the drawer. The item itself is not acted on
     * here; the drawer's own list is the RecyclerView rv.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shared path for switching screens: it closes the drawer if open, hides the soft keyboard,
     * then replaces the content of framedrawer and pushes the change onto the back stack.
     */
    public void loadFragment(Fragment fragment) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        Hide_ShowKeyboard.hideSoftKeyboard(MainActivity.this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framedrawer, fragment);
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets this run from the getLiveTv callback even after
        // onSaveInstanceState, where a plain commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            {
                // Mirror the volume keys on the catch-up player's seek bar

                if (keyCode ==KeyEvent.KEYCODE_VOLUME_DOWN) {
                    FragmentCatchup.seekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
                } else if (keyCode ==KeyEvent.KEYCODE_VOLUME_UP) {
                    FragmentCatchup.seekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
                }

            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one tab to a left-menu id, paints that tab as active and the other four
        // as grey, then shows the matching fragment.
        Fragment mFragment = null;
        switch (v.getId()) {
            case R.id.llHome:
                try {
                    // The loop scans the whole list, so if an id occurs twice, poss ends at the
                    // last match. The same scan repeats in every case below.
                    for (int i = 0; i < mLeftMenuList.size(); i++) {
                        if (mLeftMenuList.get(i).getLeft_menu_id().equalsIgnoreCase("1")) {
                            AdapterLeftMenu.poss = i;
                            AdapterLeftMenu.val = true;
                            adapLeftMenu.notifyDataSetChanged();
                            // For home, the repaint happens only inside a match, so when id "1" is
                            // not in the list the tab colors stay as they were. The other tabs
                            // repaint unconditionally.
                            ivHOme.setImageResource(R.drawable.home_white);
                            tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));

                            ivShows.setImageResource(R.drawable.tvshowlight);
                            tvShows.setTextColor(getResources().getColor(R.color.textgrey));

                            ivChannels.setImageResource(R.drawable.tvchannel);
                            tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));

                            ivCatchup.setImageResource(R.drawable.catchup);
                            tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));

                            ivRadio.setImageResource(R.drawable.radio);
                            tvRadio.setTextColor(getResources().getColor(R.color.textgrey));
                        }
                    }
                } catch (Exception e) {

                }
                closeDrawer();
                mFragment = new HomeFragment();
                loadFragment(mFragment);
                break;

            case R.id.llTvShows:
                try {
                    for (int i = 0; i < mLeftMenuList.size(); i++) {
                        if (mLeftMenuList.get(i).getLeft_menu_id().equalsIgnoreCase("3")) {
                            AdapterLeftMenu.poss = i;
                            AdapterLeftMenu.val = true;
                            adapLeftMenu.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e) {

                }
                ivHOme.setImageResource(R.drawable.homelight);
                tvHome.setTextColor(getResources().getColor(R.color.textgrey));

                ivShows.setImageResource(R.drawable.tv_shows_white);
                tvShows.setTextColor(getResources().getColor(R.color.colorPrimary));

                ivChannels.setImageResource(R.drawable.tvchannel);
                tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));

                ivCatchup.setImageResource(R.drawable.catchup);
                tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));


                ivRadio.setImageResource(R.drawable.radio);
                tvRadio.setTextColor(getResources().getColor(R.color.textgrey));

                closeDrawer();
                // Shows is loaded through its own transaction rather than loadFragment, so the
                // keyboard is not hidden. It passes an empty "channelId" argument, which is
                // allowed because the fragment is not attached until commit.
                mFragment = new FragmentShows();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.framedrawer, mFragment);
                Bundle b = new Bundle();
                b.putString("channelId", "");
                mFragment.setArguments(b);

                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;

            case R.id.llChannels:
                try {
                    for (int i = 0; i < mLeftMenuList.size(); i++) {
                        if (mLeftMenuList.get(i).getLeft_menu_id().equalsIgnoreCase("21")) {
                            AdapterLeftMenu.poss = i;
                            AdapterLeftMenu.val = true;
                            adapLeftMenu.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e) {

                }
                ivHOme.setImageResource(R.drawable.homelight);
                tvHome.setTextColor(getResources().getColor(R.color.textgrey));

                ivShows.setImageResource(R.drawable.tvshowlight);
                tvShows.setTextColor(getResources().getColor(R.color.textgrey));

                ivChannels.setImageResource(R.drawable.tv_channelwhite);
                tvCahnnels.setTextColor(getResources().getColor(R.color.colorPrimary));

                ivCatchup.setImageResource(R.drawable.catchup);
                tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));

                ivRadio.setImageResource(R.drawable.radio);
                tvRadio.setTextColor(getResources().getColor(R.color.textgrey));

                closeDrawer();
                mFragment = new FragmentTvChannels();
                loadFragment(mFragment);
                break;

            case R.id.llRadio:
                try {
                    for (int i = 0; i < mLeftMenuList.size(); i++) {
                        if (mLeftMenuList.get(i).getLeft_menu_id().equalsIgnoreCase("6")) {
                            AdapterLeftMenu.poss = i;
                            AdapterLeftMenu.val = true;
                            adapLeftMenu.notifyDataSetChanged();

                        }
                    }
                    // For radio, the repaint and the fragment load sit inside the try, so an
                    // exception in the lookup also skips loading FragmentRadio.
                    ivHOme.setImageResource(R.drawable.homelight);
                    tvHome.setTextColor(getResources().getColor(R.color.textgrey));

                    ivShows.setImageResource(R.drawable.tvshowlight);
                    tvShows.setTextColor(getResources().getColor(R.color.textgrey));

                    ivChannels.setImageResource(R.drawable.tvchannel);
                    tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));

                    ivCatchup.setImageResource(R.drawable.catchup);
                    tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));

                    ivRadio.setImageResource(R.drawable.radiowhite);
                    tvRadio.setTextColor(getResources().getColor(R.color.colorPrimary));

                    closeDrawer();
                    mFragment = new FragmentRadio();
                    loadFragment(mFragment);
                } catch (Exception e) {

                }
                break;


            case R.id.llCatchups:
                try {
                    for (int i = 0; i < mLeftMenuList.size(); i++) {
                        if (mLeftMenuList.get(i).getLeft_menu_id().equalsIgnoreCase("12")) {
                            AdapterLeftMenu.poss = i;
                            AdapterLeftMenu.val = true;
                            adapLeftMenu.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e) {

                }
                ivHOme.setImageResource(R.drawable.homelight);
                tvHome.setTextColor(getResources().getColor(R.color.textgrey));

                ivShows.setImageResource(R.drawable.tvshowlight);
                tvShows.setTextColor(getResources().getColor(R.color.textgrey));

                ivChannels.setImageResource(R.drawable.tvchannel);
                tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));

                ivCatchup.setImageResource(R.drawable.catchupwhite);
                tvCAtchup.setTextColor(getResources().getColor(R.color.colorPrimary));

                ivRadio.setImageResource(R.drawable.radio);
                tvRadio.setTextColor(getResources().getColor(R.color.textgrey));
                closeDrawer();
                // Catch-up is loaded the same way as Shows, with its own transaction and an empty
                // "catchupId" argument.
                mFragment = new FragmentCatchup();
                FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                ft1.replace(R.id.framedrawer, mFragment);
                Bundle b1 = new Bundle();
                b1.putString("catchupId", "");
                mFragment.setArguments(b1);

                ft1.addToBackStack(null);
                ft1.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Closes the drawer only when it is open, so calling it with the drawer already closed does
     * nothing.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }


}
