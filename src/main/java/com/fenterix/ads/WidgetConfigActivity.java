/*
 * A configuration screen for a home-screen widget. It loads the available images into a grid. A
 * tap saves the chosen resource id under the widget id from the launch intent and updates the
 * widget. It then offers a +1 prompt, or defers to the helper's back handling. The EnumConverter
 * helper handles consent, events, the +1 prompt and the banner factory, and lifecycle calls are
 * forwarded to it. A qo event opens a RatingDialog until any rating has been given. Stopping after
 * a configuration schedules a relaunch of this screen through LaunchScheduler.
 */
package com.fenterix.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.google.android.gms.plus.PlusOneButton;

import java.util.ArrayList;

public class WidgetConfigActivity extends Activity implements EventListener,
        PlusOneButton.OnPlusOneClickListener, ConsentPrefs.ConsentCallback, RatingDialog.RatingListener {
    private EnumConverter helper;
    private ProgressDialog progressDialog;
    private ImageListAdapter adapter;
    private GridView gridView;
    /**
     * Read from the launch intent's "id" extra, and 0 when that extra is absent.
     */
    int widgetId = 0;
    private WidgetDatabase widgetStore;
    ArrayList<WidgetItem> items;
    /**
     * Once this preference is true, a selection skips the +1 prompt and goes to back handling.
     */
    public static String PLUS_ONE_PUSHED_KEY = "plusOneButtonPushed";
    private boolean configured = false;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_config);
        // The helper is set up before setupGrid, because the click handler and every forwarded
        // lifecycle call use it.
        helper = new EnumConverter(this, savedInstanceState);
        helper.setConsentCallback(this);
        helper.setEventListener(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        widgetStore = WidgetDatabase.getInstance(getApplicationContext());
        
        setupGrid();
        loadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        widgetStore = WidgetDatabase.getInstance(getApplicationContext());
        helper.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        helper.onNewIntent(intent);
    }

    private void setupGrid() {
        LinearLayout dropContainer = findViewById(R.id.drop_container);
        if (dropContainer != null) {
            boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
            if (isTablet) {
                dropContainer.setBackgroundResource(R.drawable.bg_widget_second);
            }
        }

        gridView = findViewById(R.id.gridView);

        // Must be read before any click, since the click handler saves and updates under this id.
        widgetId = getIntent().getIntExtra("id", 0);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The database is opened only around the single write. items is safe to index
                // here, because the grid only has rows once the adapter was built from items.
                widgetStore
                        .openDatabase();
                widgetStore.saveResourceId(
                        widgetId,
                        items.get(position).getResourceId());
                widgetStore.closeDatabase();

                final RemoteViews rv = new RemoteViews(getPackageName(), R.layout.appwidget);
                rv.setImageViewResource(R.id.ivWidget, items.get(position).getResourceId());
                AppWidgetManager appWM = AppWidgetManager.getInstance(WidgetConfigActivity.this);
                appWM.updateAppWidget(widgetId, rv);
                // Setting this flag lets onStop schedule the relaunch.
                configured = true;

                // Until the +1 result is recorded the prompt is offered. After that the screen
                // goes through onBackPressed.
                if (!prefs.getBoolean(PLUS_ONE_PUSHED_KEY, false)) {
                    showRatingIfNeeded();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Loads the items asynchronously and fills the grid with them
     */
    private void loadItems() {
        // The worker thread posts the progress dialog to the UI thread and loads items off it. It
        // then posts the adapter setup, which also dismisses the dialog on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progressDialog = ProgressDialog.show(WidgetConfigActivity.this, null,
                                    null);
                            progressDialog.setContentView(R.layout.progressbar);
                            ProgressBar progressBar = progressDialog
                                    .findViewById(R.id.progressBar);
                            progressBar.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    items = WidgetRegistry.loadAll(WidgetConfigActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                adapter = new ImageListAdapter(WidgetConfigActivity.this,
                                        R.layout.imageview, items);
                                gridView.setAdapter(adapter);

                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If loadAll throws, no adapter runnable is posted, so this is the only dismissal
                // attempt.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }).start();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
        // The dialog is dismissed on pause so it does not stay up over a hidden activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    
    
    @Override
    protected void onStop() {
        super.onStop();
        // A relaunch of this screen is scheduled 30000 ms (30 s) ahead with flag false. This
        // happens only after a widget was configured, and only while isRatePromptDue is false.
        if (configured && !isRatePromptDue()) {
            LaunchScheduler.schedule(WidgetConfigActivity.this, 30000, WidgetConfigActivity.class, false);
        }
    }

    @Override
    protected void onDestroy() {
        helper.onDestroy();
        try {
            // adapter is null when loading failed. clearCache then throws, and the empty catch
            // skips the rest of this cleanup.
            adapter.clearCache();
            adapter = null;
            items = null;
            System.gc();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
    
    private boolean isRatePromptDue() {
        return new RatingCounter(this).isDccReached();
    }
    
    @Override
    public void onRated(Dialog dialog, RatingDialog.Rating rating) {
        // Any rating, good or bad, sets "ar", which onEvent reads to skip the dialog.
        prefs.edit().putBoolean("ar", true).apply();

        // Only a GOOD rating opens the store. A BAD one just records "ar".
        if (RatingDialog.Rating.GOOD.equals(rating)) {
            RatingIntents.openStore(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);       
        // Either request code marks the +1 as done; only PromptCode.eq also closes the screen.
        // onPlusOneClick starts its intent with PromptCode.sw.
        if (EnumConverter.fromInt(requestCode) == PromptCode.sw
                || EnumConverter.fromInt(requestCode) == PromptCode.eq) {
            PreferenceManager.getDefaultSharedPreferences(WidgetConfigActivity.this).edit()
                    .putBoolean(PLUS_ONE_PUSHED_KEY, true).apply();
            this.helper.onPlusOneResult();
            if (requestCode == EnumConverter.toInt(PromptCode.eq)) {
                finish();
            }
        }
    }
    
    /**
     * Plus One Rating Popup
     */

    public void showRatingIfNeeded() {
        // This repeats the click handler's check, so the prompt is never shown once the +1 result
        // is recorded.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PLUS_ONE_PUSHED_KEY, false)) {
            return;
        }
        helper.showPlusOnePrompt();
    }

    @Override
    public void onPlusOneClick(Intent intent) {       
        // The result comes back to onActivityResult under PromptCode.sw, which records the +1 but
        // keeps the screen open.
        startActivityForResult(intent, EnumConverter.toInt(PromptCode.sw));
    }
    
    @Override
    public void onEvent(Enum event) {
        // The cast to PromptCode throws ClassCastException for any other enum type. Only qo is
        // handled.
        switch ((PromptCode) event) {
            case qo:
                if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ar",
                        false)) {
                    RatingDialog ratingDialog = new RatingDialog(this);
                    ratingDialog.addListener(this);
                    ratingDialog.showDialog();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is left to the helper.
        this.helper.onBackPressed();
    }

    @Override
    public void onComplete() {
        // Runs when the helper reports completion, and adds the banner.
        addPlusOneView();
    }
    /**
     * Builds a banner provider from the helper's factory and shows each ad once it loads. It adds
     * the banner view to plusContainer. Any failure, including a missing container, is swallowed
     * and leaves no banner.
     */
    private void addPlusOneView() {
        try {
            RelativeLayout plusContainer = findViewById(R.id.plusContainer);
            AdNetworkBase.AdProviderBase adProvider = this.helper.getAdFactory()
                    .createProvider(this,
                            EnumConverter.BANNER);            
            adProvider.setListener(new DefaultListener() {
                @Override
                public void onAdLoaded(AdNetworkBase.AdBase ad) throws Exception {
                    ad.show(WidgetConfigActivity.this);
                }
            });
            AdNetworkBase.BannerBase widgetAd = (AdNetworkBase.BannerBase) adProvider.createAd();
            plusContainer.addView(widgetAd.getBannerView(), widgetAd.createLayoutParams());
        } catch (Exception e) {          
        }
    }
}
