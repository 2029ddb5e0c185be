package com.galvario.alphabats.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.JsonManager;
import com.galvario.alphabats.tool.RedirectManager;
import com.galvario.alphabats.tool.RemoveBackButton;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsActivity extends Activity implements View.OnClickListener{

    ImageView backButton, moreButton;
    TextView kidsTitle, grownUpsTitle;
    LinearLayout kidsTab, grownUpsTab;
    RecyclerView adRecyclerView;
    AdAdapter adAdapter;
    ArrayList<AdItem> kidsAds = new ArrayList<>(), grownUpsAds = new ArrayList<>();
    boolean isGrownUpsShown;
    MyMediaPlayer mediaPlayer;
    MoreApps moreApps;

    private void animateClick(View view){
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     *
     * @param fileName- name of the file which we want to access from download directory
     * @return - if the file exists then return the absolute path if it doesn't exists then return null.
     */
    private String getPicture(String fileName) {
        // Mode 0 is a private app directory. getDir creates it if it does not exist.
        File directory = (new ContextWrapper(this)).getDir("server_ad", Context.MODE_PRIVATE);
        File file = new File( directory, fileName );

        Log.d("MoreAppsActivity", " string "+file);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * used to initialize all the views, set the click listeners and the grid layout of the list.
     */
    private void initIds() {

        Typeface typeface = Typeface.createFromAsset(getAssets(), "english.ttf");
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);

        kidsTab = findViewById(R.id.kids);
        grownUpsTab = findViewById(R.id.grownUps);
        kidsTitle = findViewById(R.id.txt_kids);
        grownUpsTitle = findViewById(R.id.txt_grown);
        kidsTitle.setTypeface(typeface);
        grownUpsTitle.setTypeface(typeface);
        adRecyclerView = findViewById(R.id.recyclerView);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        kidsTab.setOnClickListener(this);
        grownUpsTab.setOnClickListener(this);

        adRecyclerView.setHasFixedSize(true);
        adRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

    }

    /**
     *
     * it is called when we click on the grownup title on the popup window.
     * used to set grownup ads in list and update the background for both titles.
     */
    private void loadGrownUpAds() {
        isGrownUpsShown = true;
        // Every tab switch builds a fresh adapter over the shared list, so items added earlier are
        // included.
        adAdapter = new AdAdapter(this, grownUpsAds);
        adRecyclerView.setAdapter(adAdapter);
        // Resource 0 clears the background, so only the selected tab shows the wood image.
        kidsTab.setBackgroundResource(0);
        grownUpsTab.setBackgroundResource(R.drawable.wood_bg);
    }

    /**
     * method to load item and store it in the corresponding list.
     * we read the saved json file and store the data in 2 diff lists for kids and grownups.
     */
    private void loadItemsToList() {

        String data = JsonManager.getData(this, "server_ad", "alphabets.txt");
        Log.d("MoreAppsActivity", "loadItemsToList: " + data);

        try {

            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("folders");
            JSONObject jsonData = jsonArray.getJSONObject(0);

            // Each app takes three keys in the first folder object: name, link and isG, suffixed
            // with its index. So 9 keys give indices 0 to 2. A missing key throws, which ends the
            // loop but keeps the entries already added.
            for (int i = 0; i < jsonData.length() / 3; i++) {

                String foldername = jsonData.getString("name" + i);
                String apkLink = jsonData.getString("link" + i);
                String isG = jsonData.getString("isG" + i);
                Log.d("MoreAppsActivity", "folder: " + foldername + " link: " + apkLink+ " isG: " + isG);

                String pngName = foldername + ".png";
                String imagePath = getPicture(pngName);

                // Entries whose picture is not yet saved in the server_ad directory are skipped.
                if (imagePath != null) {

                    // Any isG value containing "1" counts as grown-ups. Every other value goes to
                    // kids.
                    if (isG.contains("1")) {
                        grownUpsAds.add(new AdItem(imagePath, apkLink,  true));
                    }else {
                        kidsAds.add(new AdItem(imagePath, apkLink, false));
                    }


                }
            }

        }catch (JSONException e) {

            // A parse failure is only logged, and both lists stay as they were before this call.
            Log.d("MoreAppsActivity", "loadItemsToList: "+e);
        }
    }

    /**
     * it is called when we click on the the kidstitle on the popup window.
     * used to set kid's ads in list and update the background for both titles.
     */
    private void loadKidsAds() {
        isGrownUpsShown = false;
        adAdapter = new AdAdapter(this, kidsAds);
        adRecyclerView.setAdapter(adAdapter);
        grownUpsTab.setBackgroundResource(0);
        kidsTab.setBackgroundResource(R.drawable.wood_bg);
    }


    /**
     * Method to manage onclick listener of the buttons from the more app window
     * @param v -the clicked view
     */
    @Override
    public void onClick(View v) {
        // The click sound plays for every handled view, tabs included.
        mediaPlayer.playSound(R.raw.click);
        switch (v.getId()){
            case R.id.kids:
                loadKidsAds();
                break;
            case R.id.grownUps:
                loadGrownUpAds();
                break;
            case R.id.back:
                animateClick(v);
                onBackPressed();
                break;
            case R.id.more:
                animateClick(v);
                RedirectManager.moreApps(this);
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        mediaPlayer = new MyMediaPlayer(this);
        initIds();
        // The lists are filled before loadKidsAds so the first adapter already has the kids items.
        // Kids is the default tab.
        loadItemsToList();
        loadKidsAds();

        // This runs after loadKidsAds because the download listener calls adAdapter, which must
        // not be null by then.
        moreApps = new MoreApps(this);
        moreApps.readJson();

        moreApps.addOnItemDownloadListener(new MoreApps.OnItemDownloadListener() {
            @Override
            public void onDownload(final AdItem adItem) {

                // Posting to the UI thread keeps all changes to the lists and the adapter on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each downloaded item is added to its list even when the other tab is on
                        // screen.
                        if (adItem.isForGrownUps()) {
                            grownUpsAds.add(adItem);
                        }else {
                            kidsAds.add(adItem);
                        }

                        // Only the list on screen is refreshed. The other list is picked up when
                        // its tab builds a new adapter.
                        if (isGrownUpsShown){adAdapter.refreshList(grownUpsAds);}
                        else {adAdapter.refreshList(kidsAds);}
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
