/*
 * Runs a colouring screen: a drawing view shows a picture page to paint, a vertical swatch list
 * offers colours, glitter or patterns, and two slide-out drawers pick the swatch set and the tool.
 * Tool, stroke width, erase flag, colour and the current picture index are shared with other
 * classes through static fields of MyConstant, which the handlers here rewrite. onCreate builds
 * the views, adapter and drawers, then posts initialization so the chosen picture loads after
 * layout; onResume posts the same reload for later returns and for next/previous. Saving asks for
 * storage permissions through Dexter, and the granted callback captures the view's drawing cache
 * and stores it with CapturePhotoUtils. Leaving goes through a quit dialog that finishes the
 * activity and shows an interstitial.
 */
package com.galvario.alphabats.tracing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.MainActivity;
import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.coloring.GridActivityColoringBook;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MediaPlayerSoundAndMusic;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.pojo.Data;
import com.galvario.alphabats.tool.DisplayManager;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.galvario.alphabats.util.CapturePhotoUtils;
import com.galvario.alphabats.util.permission.PermissionRequest;
import com.galvario.alphabats.util.permission.Permissions;
import com.google.android.gms.ads.MobileAds;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every menu button is registered with this activity as its click listener, so their behaviour is
 * chosen by view id in onClick, while swatch taps are handled inside HorizontalAdapter.
 */
public class Draw1Activity extends Activity implements View.OnClickListener {
    private static final int RC_PERMISSION_WRITE_EXTERNAL_STORAGE = 101;
    /**
     * Set by determineScreenSize to LARGE, NORMAL, SMALL or XLARGE, or to 5 when the configuration
     * reports another size category.
     */
    private static int SCREEN_SIZE = 0;
    /**
     * Selectors passed to menuSelectedClick; only PEN, BRUSH, ERASER, SAVE and PAINT have a case
     * there, so the other values change nothing.
     */
    private static final int PEN = 1;
    private static final int BRUSH = 2;
    private static final int ERASER = 3;
    private static final int SAVE = 4;
    private static final int OTHER = 5;
    private static final int NEW_PAGE = 5;
    /**
     * Screen size codes stored in SCREEN_SIZE; they overlap the tool selectors numerically but are
     * only compared within determineScreenSize.
     */
    private static final int LARGE = 1;
    private static final int SMALL = 2;
    private static final int NORMAL = 3;
    private static final int XLARGE = 4;
    private static final int BOOK = 6;
    private static final int PAINT = 7;
    private static final String TAG = "FlashCardCategory";
    public static ImageView iv;
    /**
     * Static, and read through the class by the adapter and the page listeners; onDestroy recycles
     * its two bitmaps but leaves the reference itself in place.
     */
    public static DrawingPicture myDrawView;
    /**
     * True when the page was opened blank or as a lined sheet; the sound button then plays a fixed
     * sound instead of the picture's own.
     */
    public static boolean patternSoundplay;
    /**
     * Filled with the drawing cache only by the back-press save path, just before the activity
     * finishes.
     */
    public static Bitmap myart;
    public static Context drawActivtyContext;
    boolean isReady = false;
    int defaultTool = BRUSH;
    String lifeCycleTag = "LifeCycleEvents";
    private ImageView btnHome;
    public MyMediaPlayer mediaPlayer;
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    /**
     * Position of the ticked swatch; refreshData resets it to the last item, a tap sets it to the
     * tapped position, and setDefaultColor briefly sets it to 23.
     */
    private int row_index = -1;
    /**
     * True while the glitter or pattern set is shown, so a swatch tap passes the item's text to
     * setPattern instead of applying a colour.
     */
    private boolean ispatternClicked = false;
    /**
     * Mirror whether the swatch-set drawer and the tool drawer were opened by their buttons;
     * onClick uses them to toggle, so every close path must reset them as well.
     */
    private boolean isdraweropened = false;
    private boolean isdraweropened1 = false;
    /**
     * Index of the swatch to apply and tick after refreshData; the first bind that consumes it
     * sets it back to -1.
     */
    private int listItemDefaultPos = -1;
    public ViewGroup drawView;
    private FrameLayout content;
    private Paint paint;
    private ImageView pen, eraser, save, back, sound;
    private ImageView mPaint;
    private Button next;
    private Button previous;
    RecyclerView horizontalRecyclerView;
    MyAdView adView;
    private List<Data> data;
    HorizontalAdapter horizontalAdapter;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private DrawerLayout drawerLayout1;
    private View drawerView1;
    private Intent pendingIntent;
    private PermissionRequest permissionRequest;
    private SharedPreference sharedPreference;
    /**
     * Gates every save path; set by the Dexter granted callback or by requestPermissionWrite1, and
     * cleared by initialize.
     */
    private boolean writePermission;
    private LinearLayout top_l1, leftTop;
    private FrameLayout horizontal_recycler_view_frameview;
    private Intent intent;
    private int mode;

    // permission
    private final int CODE_REQUEST_PERMISSION = 1000;
    private ArrayList<Permissions> permissions = new ArrayList<>();

    /**
     * Builds a non-cancellable dialog explaining why storage access is needed; a tap on retry only
     * shows a hint toast, while a long press either re-requests permission or opens the app's
     * settings page.
     */
    private void showDialogPermissions(final int value) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog);
        TextView msg = dialog.findViewById(R.id.msg);
        Button retryButton = dialog.findViewById(R.id.dialogbtn_retry);
        retryButton.setText(getResources().getString(R.string.Retry));

        // The messages set in this switch are always replaced by the lines below, so what remains
        // of it is that value 2 makes the retry button visible.
        switch (value) {
            case 1: {
                msg.setText(getResources().getString(R.string.msg_save_coloring_pages));
                break;
            }
            case 2: {
                msg.setText(getResources().getString(R.string.msg_save_coloring_pages2));
                retryButton.setVisibility(View.VISIBLE);
            }
        }

        // 33 is the TIRAMISU level, where permissions() asks for media read permissions instead of
        // external storage.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            msg.setText(getResources().getString(R.string.msg_save_coloring_pages3));
        } else {
            msg.setText(getResources().getString(R.string.msg_save_coloring_pages2));
        }
        // A stored value of 0 takes priority over both SDK messages and shows the general
        // save-picture text.
        if (SharedPreference.getStoragePermissionNever(Draw1Activity.this) == 0) {
            msg.setText(getString(R.string.msg_save_picture));
        }

        dialog.findViewById(R.id.dialogbtn_close).setOnClickListener(v -> {
            dialog.dismiss();
            mediaPlayer.playSound(R.raw.click);
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.playSound(R.raw.click);
                Toast.makeText(Draw1Activity.this, getString(R.string.longpress), Toast.LENGTH_SHORT).show();
            }
        });

        // The long press is consumed by returning true, so no click event follows it.
        retryButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog.dismiss();
                // requestPermissionWrite stores 2 after a permanent denial, which routes the long
                // press to the settings page, where the system dialog can no longer be shown; the
                // result code 1111 is not handled in this activity.
                if (SharedPreference.getStoragePermissionNever(Draw1Activity.this) > 1) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 1111);
                } else {
                    requestPermissionWrite();
                }
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Switches back to the normal brush when the eraser is active, or when no tool (0) is set
     * while glitter or patterns are shown; both branches apply the same settings and reset the
     * menu icons through menuSelectedClick.
     */
    private void brushSelectedOnClickButton() {
        System.err.println("brushSelectedOnClickButton 1");
        if (MyConstant.erase) {
            System.err.println("brushSelectedOnClickButton 2");
            // menuSelectedClick also assigns a fresh colour list to data, but the adapter keeps
            // the list it was built with, so the swatches shown change only when refreshData runs.
            menuSelectedClick(BRUSH);
            MyConstant.selectedTool = 1;
            MyConstant.strokeWidth = MyConstant.brushWidth;
            MyConstant.erase = false;
        }
        if (MyConstant.selectedTool == 0 && ispatternClicked) {
            System.err.println("brushSelectedOnClickButton 3");
            menuSelectedClick(BRUSH);
            MyConstant.selectedTool = 1;
            MyConstant.strokeWidth = MyConstant.brushWidth;
            MyConstant.erase = false;
        }
    }

    /**
     * A GONE layout receives no touches, so this stops the swatch drawer's layout from covering
     * the drawing view until enableDrawer runs again.
     */
    private void disableDrawer() {
        drawerLayout.setVisibility(View.GONE);
        drawerLayout.setFocusable(false);
        drawerLayout.setClickable(false);
        drawerLayout.setEnabled(false);
    }

    /**
     * Same as disableDrawer, applied to the tool drawer's layout.
     */
    private void disableDrawer1() {
        drawerLayout1.setVisibility(View.GONE);
        drawerLayout1.setFocusable(false);
        drawerLayout1.setClickable(false);
        drawerLayout1.setEnabled(false);
    }

    /**
     * Wires the swatch-set drawer: a touch on the layout outside the drawer closes both drawers,
     * and each of the three buttons swaps the swatch list and rebuilds the adapter. It uses
     * drawerLayout1, so drawerImplementation1 must have run before any touch arrives, as onCreate
     * ensures.
     */
    private void drawerImplementation() {

        drawerLayout = findViewById(R.id.dr_layout);
        drawerView = findViewById(R.id.drawer);

        // Returning true consumes the touch, so taps on the dimmed area never reach the views
        // below it.
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;
                return true;
            }
        });

        View colourButton = findViewById(R.id.iv1);
        View glitterButton = findViewById(R.id.iv2);
        View patternButton = findViewById(R.id.iv3);

        drawerLayout.closeDrawer(drawerView);
        isdraweropened = false;
        colourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerView);
                isdraweropened = false;
                mediaPlayer.playSound(R.raw.select);
                ispatternClicked = false;
                // Clearing empties the list that the current adapter also holds, and refreshData
                // then replaces that adapter with one built on the new list.
                data.clear();
                data = fill_with_colours();
                refreshData();
            }
        });

        glitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerView);
                isdraweropened = false;
                mediaPlayer.playSound(R.raw.select);

                // The flag is set false and then true, so the net effect is pattern mode on; the
                // glitter items' text is what setPattern later receives.
                ispatternClicked = false;
                data.clear();
                ispatternClicked = true;
                data = fill_with_glitter();
                refreshData();
            }
        });

        patternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerView);
                isdraweropened = false;
                mediaPlayer.playSound(R.raw.select);

                ispatternClicked = false;
                data.clear();
                ispatternClicked = true;
                data = fill_with_patterns();
                refreshData();
            }
        });

        // The toggle is built on a Toolbar that is never added to the layout, so here it serves as
        // the drawer listener that plays the sounds and hides or shows the layout.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                new Toolbar(this),
                R.string.app_name,
                R.string.black_bat) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                // Hiding the layout once the drawer has fully closed means enableDrawer must run
                // before the next openDrawer, as onClick does.
                super.onDrawerClosed(view);
                mediaPlayer.playSound(R.raw.drawer_close);
                disableDrawer();

            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                mediaPlayer.playSound(R.raw.drawer);
                enableDrawer();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);

    }

    /**
     * Wires the tool drawer: pencil, brush and broad brush each close the drawer and set tool 2, 1
     * or 4 with the pen, brush or broad width from initialize, always clearing the eraser flag.
     */
    private void drawerImplementation1() {

        drawerLayout1 = findViewById(R.id.dr_layout1);
        drawerView1 = findViewById(R.id.drawer1);

        drawerLayout1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;
                return true;
            }
        });

        View broadBrushButton = findViewById(R.id.iv11);
        View brushButton = findViewById(R.id.iv21);
        View pencilButton = findViewById(R.id.iv31);

        drawerLayout1.closeDrawer(drawerView1);
        isdraweropened1 = false;
        // Tool 2 uses the thinnest stroke, screen height / 70, e.g. 27 px on a 1920 px screen.
        pencilButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened1 = false;
                mediaPlayer.playSound(R.raw.select);
                MyConstant.selectedTool = 2;
                MyConstant.strokeWidth = MyConstant.penWidth;
                MyConstant.erase = false;
            }
        });

        // Tool 1 is also the value every reset path picks, so the brush is the default tool.
        brushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened1 = false;
                mediaPlayer.playSound(R.raw.select);
                MyConstant.selectedTool = 1;
                MyConstant.strokeWidth = MyConstant.brushWidth;
                MyConstant.erase = false;
            }
        });

        // Tool 4 uses twice the brush width, e.g. 128 px on a 1920 px screen instead of 64.
        broadBrushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened1 = false;
                mediaPlayer.playSound(R.raw.select);
                MyConstant.selectedTool = 4;
                MyConstant.strokeWidth = MyConstant.brush1Width;
                MyConstant.erase = false;
            }
        });

        // Same listener arrangement as the swatch drawer, hiding and showing the tool drawer's
        // layout.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout1,
                new Toolbar(this),
                R.string.app_name,
                R.string.black_bat) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                mediaPlayer.playSound(R.raw.drawer_close);
                disableDrawer1();

            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                mediaPlayer.playSound(R.raw.drawer);
                enableDrawer1();
            }
        };
        drawerLayout1.addDrawerListener(drawerToggle);

    }

    /**
     * Undoes disableDrawer; onClick calls it before openDrawer because a GONE layout cannot show
     * its drawer.
     */
    private void enableDrawer() {
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.setFocusable(true);
        drawerLayout.setClickable(true);
        drawerLayout.setEnabled(true);
    }

    /**
     * Undoes disableDrawer1 before the tool drawer is opened from the pen button.
     */
    private void enableDrawer1() {
        drawerLayout1.setVisibility(View.VISIBLE);
        drawerLayout1.setFocusable(true);
        drawerLayout1.setClickable(true);
        drawerLayout1.setEnabled(true);
    }

    /**
     * Shared exit path for the quit dialog and the back-press save dialog; the music is stopped
     * before the click sound plays.
     */
    private void finishActivity() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
        // The interstitial is requested after finish(), from the activity that is closing;
        // showNewApp is then left set for whatever screen comes next.
        MyAdmob.showInterstitial(this);
        MyConstant.showNewApp = true;
    }

    /**
     * Derives all tool widths from the screen height by integer division and resets tool state; it
     * reads only display metrics, so onCreate can call it before setContentView.
     */
    private void initialize() {

        MyConstant.selectedPatternBitmap = null;
        MyConstant.heightInPixels = DisplayManager.getScreenHeight(this);
        MyConstant.widthInPixels = DisplayManager.getScreenWidth(this);

        // Height over width, e.g. 1920 / 1080 gives about 1.78.
        MyConstant.screenRatio = (double) MyConstant.heightInPixels / (double) MyConstant.widthInPixels;

        // On a 1920 px tall screen: brush 64, broad brush 128, pen 27 (1920 / 70 is 27.4,
        // truncated), eraser 160, and the eraser radius below is 80.
        MyConstant.brushWidth = MyConstant.heightInPixels / 30;
        MyConstant.brush1Width = MyConstant.heightInPixels / 15;
        MyConstant.penWidth = MyConstant.heightInPixels / 70;
        MyConstant.eraseWidth = MyConstant.heightInPixels / 12;
        MyConstant.strokeWidth = MyConstant.brushWidth;

        MyConstant.eraseR = MyConstant.eraseWidth / 2;
        MyConstant.erase = false;
        // -1 means no tool chosen yet; insertKidBitmap turns it into the brush once a page is
        // loaded.
        MyConstant.selectedTool = -1;
        writePermission = false;
        // strokeWidth was set to the brush width above and is overwritten here, so the starting
        // width is the pen width.
        MyConstant.strokeWidth = MyConstant.penWidth;

    }

    /**
     * Updates the menu icons for the chosen tool, and every handled case also assigns a fresh
     * colour list to data; PEN and BRUSH give identical results, and only PAINT rebuilds the
     * adapter so the colour swatches actually appear.
     */
    private void menuSelectedClick(int num) {
        switch (num) {
            case PEN:
                pen.setImageResource(R.drawable.menu1pencil_sel);
                sound.setImageResource(R.drawable.but_10);
                eraser.setImageResource(R.drawable.menu4eraser);
                save.setImageResource(R.drawable.menu5save);
                mPaint.setImageResource(R.drawable.btn_back);
                // Only the data field changes here; the adapter still shows the previous list
                // until refreshData runs.
                data = fill_with_colours();

                break;
            case BRUSH:
                pen.setImageResource(R.drawable.menu1pencil_sel);
                sound.setImageResource(R.drawable.but_10);
                eraser.setImageResource(R.drawable.menu4eraser);
                save.setImageResource(R.drawable.menu5save);
                mPaint.setImageResource(R.drawable.btn_back);
                data = fill_with_colours();
                break;
            case ERASER:
                pen.setImageResource(R.drawable.menu1pencil);
                sound.setImageResource(R.drawable.but_10);
                eraser.setImageResource(R.drawable.menu4eraser_sel);
                save.setImageResource(R.drawable.menu5save);
                mPaint.setImageResource(R.drawable.btn_back);
                data = fill_with_colours();

                break;
            case SAVE:
                mediaPlayer.playSound(R.raw.click);
                pen.setImageResource(R.drawable.menu1pencil);
                sound.setImageResource(R.drawable.but_10);
                eraser.setImageResource(R.drawable.menu4eraser);
                save.setImageResource(R.drawable.menu5save_sel);
                mPaint.setImageResource(R.drawable.btn_back);
                data = fill_with_colours();
                break;
            // PAINT also leaves pattern mode, so the next swatch tap applies a colour again.
            case PAINT:
                mediaPlayer.playSound(R.raw.click);
                pen.setImageResource(R.drawable.menu1pencil);
                sound.setImageResource(R.drawable.but_10);
                eraser.setImageResource(R.drawable.menu4eraser);
                save.setImageResource(R.drawable.menu5save);
                mPaint.setImageResource(R.drawable.btn_back);
                ispatternClicked = false;
                data = fill_with_colours();
                refreshData();
                break;
        }
    }

    /**
     * From Android 13 on, storage access is split into media permissions, so images and video are
     * requested; older versions ask for external storage read and write.
     */
    private String[] permissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
    }

    /**
     * Builds a new adapter on the current list and marks its last item as both the selected and
     * the default row, e.g. 10 colours give 9, so binding applies red; an empty list gives -1.
     */
    private void refreshData() {

        horizontalAdapter = new HorizontalAdapter(data, getApplication());
        horizontalRecyclerView.setAdapter(horizontalAdapter);
        // Binding compares these two values to apply the default swatch once, so they must be set
        // before notifyDataSetChanged.
        row_index = listItemDefaultPos = data.size() - 1;
        horizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the canvas, then leaves for the colouring book grid; it is reached from the Yes button
     * of createNewPageDialog.
     */
    private void saveBitmap() {
        System.err.println("saveBitmap 1::");
        // The request reports back through the Dexter listener, which saves and stays; the check
        // below reads writePermission as it stands when this line runs.
        requestPermissionWrite();
        System.err.println("saveBitmap 2::"+ writePermission);
        if (writePermission) {
            System.err.println("saveBitmap 3::");

            //starting to capture the view
            myDrawView.setDrawingCacheEnabled(true);
            System.err.println("saveBitmap 4::");
            try {
                CapturePhotoUtils.insertImage(this, getContentResolver(), myDrawView.getDrawingCache(), "drawing", "storage");
                System.err.println("saveBitmap 5::");
                mediaPlayer.playSound(R.raw.camera_click);
                // The activity finishes before the grid is started and the interstitial is
                // requested, all from this instance; any failure in the try block skips all of it
                // silently.
                finish();
                intent = new Intent(Draw1Activity.this, GridActivityColoringBook.class);
                startActivity(intent);
                MyAdmob.showInterstitial(Draw1Activity.this);

                System.err.println("saveBitmap 5::");
            } catch (Exception ex) {

            }
            myDrawView.destroyDrawingCache();
        }
    }

    /**
     * Saves the canvas without leaving; called from the Dexter callback once every permission is
     * granted, so writePermission is already true there.
     */
    private void saveBitmapAndStay() {
        System.err.println("saveBitmap 1::");
        System.err.println("saveBitmap 2::"+ writePermission);
        if (writePermission) {
            System.err.println("saveBitmap 3::");

            //starting to capture the view
            myDrawView.setDrawingCacheEnabled(true);
            System.err.println("saveBitmap 4::");
            try {
                boolean stored = CapturePhotoUtils.insertImage(this, getContentResolver(), myDrawView.getDrawingCache(), "drawing", "storage");
                System.err.println("saveBitmap 5::");
                // The shutter sounds only when the picture was stored.
                if (stored) mediaPlayer.playSound(R.raw.camera_click);
                // Hides the system bars again, since the permission and confirm dialogs can bring
                // them back.
                RemoveBackButton.hideBackButtonBar(this);

                System.err.println("saveBitmap 5::");
            } catch (Exception ex) {

            }
            myDrawView.destroyDrawingCache();
        }
    }

    /**
     * Saves and then finishes, but only when writePermission is already set; otherwise nothing
     * here runs and the permission listener takes over.
     */
    private void saveBitmapOnBackPressed() {
        requestPermissionWrite();
        if (writePermission) {
            //starting to capture the view
            myDrawView.setDrawingCacheEnabled(true);
            try {
                CapturePhotoUtils.insertImage(this, getContentResolver(), myDrawView.getDrawingCache(), "drawing", "storage");
                mediaPlayer.playSound(R.raw.camera_click);
                // The cache is kept in myart, so destroyDrawingCache is not called on this path.
                myart = myDrawView.getDrawingCache();
            } catch (Exception ex) {

            }
            finishActivity();
        }
    }

    /**
     * A stored purchase choice of 0 shows the banner in the top container; any other value hides
     * the container. adView must be created first, as onCreate does.
     */
    private void setAd() {
        FrameLayout adViewTop = findViewById(R.id.adViewTop);
        if (SharedPreference.getBuyChoise(Draw1Activity.this) == 0) {
            adView.SetAD(adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * Applies color2 as the drawing colour to the swatch frame and the left bar, and resets the
     * tool to the brush; it uses the adapter, so it must run after the adapter is built.
     */
    private void setDefaultColor() {
        int color = ContextCompat.getColor(this, R.color.color2);
        MyConstant.drawColor = color;
        horizontal_recycler_view_frameview.setBackgroundColor(color);
        turnEraserToBrush();
        leftTop.setBackgroundColor(MyConstant.drawColor);
        // In onCreate refreshData runs right after this and resets row_index to the last item, so
        // 23 only lasts until then.
        row_index = 23;
        horizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Asks before replacing the page: Cancel does nothing, No opens the page without saving, Yes
     * saves first; a negative index means a blank page.
     */
    public void createNewPageDialog(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.new_page_question).setNegativeButton(R.string.cancel, new  DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNeutralButton(R.string.no, new  OpenPage(index)).setPositiveButton(R.string.yes, new  SaveAndOpenPage(index));
        builder.create().show();
    }

    /**
     * The size category is read by masking screenLayout, and each branch rereads the same
     * configuration.
     */
    public void determineScreenSize() {
        // determine screen size
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            System.err.println("Screen Size1: LARGE");
            this.SCREEN_SIZE = this.LARGE;
        } else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            System.err.println("Screen Size1: NORMAL");
            this.SCREEN_SIZE = this.NORMAL;
        } else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            System.err.println("Screen Size1: SMALL");
            this.SCREEN_SIZE = this.SMALL;
        } else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            System.err.println("Screen Size1: XLARGE");
            this.SCREEN_SIZE = this.XLARGE;
        } else {
            System.err.println("Screen Size1: UNKNOWN_CATEGORY_SCREEN_SIZE");
            this.SCREEN_SIZE = 5;
        }
    }

    /**
     * Twelve glitter swatches; in pattern mode only the image and the text (g_1 to g_12) are used,
     * the text going to setPattern, so the colour ids are not applied.
     */
    public List<Data> fill_with_glitter() {

        List<Data> data = new ArrayList<>();
        data.clear();
        data.add(new Data(1, R.drawable.git_1, "g_1", R.color.color25));
        data.add(new Data(2, R.drawable.git_2, "g_2", R.color.color24));
        data.add(new Data(3, R.drawable.git_3, "g_3", R.color.color23));
        data.add(new Data(4, R.drawable.git_4, "g_4", R.color.color22));
        data.add(new Data(5, R.drawable.git_5, "g_5", R.color.color21));
        data.add(new Data(6, R.drawable.git_6, "g_6", R.color.color20));
        data.add(new Data(7, R.drawable.git_7, "g_7", R.color.color19));
        data.add(new Data(8, R.drawable.git_8, "g_8", R.color.color18));
        data.add(new Data(9, R.drawable.git_9, "g_9", R.color.color17));
        data.add(new Data(10, R.drawable.git_10, "g_10", R.color.color16));
        data.add(new Data(11, R.drawable.git_11, "g_11", R.color.color15));
        data.add(new Data(12, R.drawable.git_12, "g_12", R.color.color14));

        return data;
    }

    /**
     * Ten pattern swatches whose text, patt_1 to patt_10, is handed to setPattern; refreshData
     * defaults to the last one, patt_10.
     */
    public List<Data> fill_with_patterns() {

        List<Data> data = new ArrayList<>();
        data.clear();
        data.add(new Data(1, R.drawable.pat_1, "patt_1", R.color.color25));
        data.add(new Data(2, R.drawable.pat_2, "patt_2", R.color.color24));
        data.add(new Data(3, R.drawable.pat_3, "patt_3", R.color.color23));
        data.add(new Data(4, R.drawable.pat_4, "patt_4", R.color.color22));
        data.add(new Data(5, R.drawable.pat_5, "patt_5", R.color.color21));
        data.add(new Data(6, R.drawable.pat_6, "patt_6", R.color.color20));
        data.add(new Data(7, R.drawable.pat_7, "patt_7", R.color.color19));
        data.add(new Data(8, R.drawable.pat_8, "patt_8", R.color.color18));
        data.add(new Data(9, R.drawable.pat_9, "patt_9", R.color.color17));
        data.add(new Data(10, R.drawable.pat_10, "patt_10", R.color.color16));

        return data;
    }

    /**
     * Ten colours, white through red; the adapter's position-based sound chain depends on this
     * exact order, and refreshData makes red, the last item, the default.
     */
    public List<Data> fill_with_colours() {

        List<Data> data = new ArrayList<>();
        data.add(new Data(10, R.drawable.white_1, "Image 1", R.color.cwhite));
        data.add(new Data(9, R.drawable.black_10, "Image 2", R.color.cblack));
        data.add(new Data(8, R.drawable.brown_9, "Image 3", R.color.cbrown));
        data.add(new Data(7, R.drawable.pink_8, "Image 1", R.color.cpink));
        data.add(new Data(6, R.drawable.blue_7, "Image 2", R.color.cpurple));
        data.add(new Data(5, R.drawable.blue_6, "Image 3", R.color.cblue));
        data.add(new Data(4, R.drawable.green_5, "Image 1", R.color.cgreen));
        data.add(new Data(3, R.drawable.yellow_4, "Image 2", R.color.cyellow));
        data.add(new Data(2, R.drawable.orange_3, "Image 3", R.color.corange));
        data.add(new Data(1, R.drawable.red_2, "Image 1", R.color.cred));
        return data;
    }

    /**
     * Runs from the layout posts in onCreate and onResume, when the drawing view has its size. It
     * resets the menu icons if the brush is the tool, and loads the selected picture when the grid
     * or the arrows have set the pending flag.
     */
    public void initialization() {
        if (MyConstant.selectedTool == 1) {
            System.err.println("setDefaultColor onResume start selectedTool ");
            menuSelectedClick(PEN);
            MyConstant.selectedTool = 1;
            MyConstant.erase = false;
        }
        // Clearing the flag first makes the load happen once per request, so the second post after
        // onCreate reloads nothing.
        if (MyConstant.selectedImageFromBitmap > -1 && MyConstant.fromGridActivityColoringBook) {
            System.err.println("setDefaultColor onResume start selectedTool2 ");
            MyConstant.fromGridActivityColoringBook = false;
            insertKidBitmap(MyConstant.selectedImageFromBitmap);
            // Toggling visibility makes the view lay out and draw again with the new picture.
            myDrawView.setVisibility(View.GONE);
            myDrawView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads picture number index from selected_bitmapIds and scales it to the drawing area.
     * Multiplying each side by drawSize / bitmapSize gives about the draw size, e.g. 800 × 1.25 =
     * 1000, so the page fills the area and its aspect ratio is not kept.
     */
    public void insertKidBitmap(int index) {

        try {

            System.err.println("selectedImageFromBitmap::insertKidBitmap::" + this.myDrawView);
            // An index outside the array throws here, and the catch below only prints it, leaving
            // the current page unchanged.
            int pageId = MyConstant.selected_bitmapIds[index];

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turning density scaling off decodes the resource at its stored pixel size, so the
            // ratios below start from the real dimensions.
            options.inScaled = false;
            this.myDrawView.kidBitmap = BitmapFactory.decodeResource(getResources(), pageId, options);

            System.err.println("selectedImageFromBitmap::this.myDrawView.kidBitmap::" + this.myDrawView.kidBitmap);

            // A draw size of 0 yields a width or height of 0, which makes createScaledBitmap
            // throw; the catch swallows it.
            double scaleRatioHeight = MyConstant.drawHeight
                    / (double) this.myDrawView.kidBitmap.getHeight();
            double scaleRatioWidth = MyConstant.drawWidth
                    / (double) this.myDrawView.kidBitmap.getWidth();

            System.err.println("selectedImageFromBitmap:: MyConstant.drawHeight::" + MyConstant.drawHeight
                    + "," + MyConstant.drawWidth);
            System.err.println("selectedImageFromBitmap:: this.myDrawView.kidBitmap.getHeight()::"
                    + this.myDrawView.kidBitmap.getHeight() + ","
                    + this.myDrawView.kidBitmap.getWidth());
            System.err.println("selectedImageFromBitmap::scaleRatioHeight::" + scaleRatioHeight + ","
                    + scaleRatioWidth);
            int width = (int) (this.myDrawView.kidBitmap.getWidth() * scaleRatioWidth);
            int height = (int) (this.myDrawView.kidBitmap.getHeight() * scaleRatioHeight);

            this.myDrawView.kidBitmap = Bitmap.createScaledBitmap(this.myDrawView.kidBitmap, width,
                    height, true);

            this.myDrawView.setKidsImage();
            // Loading a page makes the brush the tool when none was chosen, while a tool chosen
            // earlier is kept.
            if (MyConstant.selectedTool == -1) {
                MyConstant.selectedTool = 1;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same scaling as insertKidBitmap, but always for the lined sheet resource and with default
     * decode options; onResume calls it when the grid requested a lined page.
     */
    public void insertKidBitmapnew() {

        try {

            System.err.println("selectedImageFromBitmap::insertKidBitmap::" + this.myDrawView);

            this.myDrawView.kidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sheet);

            System.err.println("selectedImageFromBitmap::this.myDrawView.kidBitmap::" + this.myDrawView.kidBitmap);

            double scaleRatioHeight = MyConstant.drawHeight
                    / (double) this.myDrawView.kidBitmap.getHeight();
            double scaleRatioWidth = MyConstant.drawWidth
                    / (double) this.myDrawView.kidBitmap.getWidth();

            System.err.println("selectedImageFromBitmap:: MyConstant.drawHeight::" + MyConstant.drawHeight
                    + "," + MyConstant.drawWidth);
            System.err.println("selectedImageFromBitmap:: this.myDrawView.kidBitmap.getHeight()::"
                    + this.myDrawView.kidBitmap.getHeight() + ","
                    + this.myDrawView.kidBitmap.getWidth());
            System.err.println("selectedImageFromBitmap::scaleRatioHeight::" + scaleRatioHeight + ","
                    + scaleRatioWidth);
            int width = (int) (this.myDrawView.kidBitmap.getWidth() * scaleRatioWidth);
            int height = (int) (this.myDrawView.kidBitmap.getHeight() * scaleRatioHeight);

            this.myDrawView.kidBitmap = Bitmap.createScaledBitmap(this.myDrawView.kidBitmap, width,
                    height, true);

            this.myDrawView.setKidsImage();
            if (MyConstant.selectedTool == -1) {
                MyConstant.selectedTool = 1;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * super is not called, so the activity stays open until the quit dialog's Yes button finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        System.err.println("onBackPresseddd1");
        savePageDialog();
    }

    /**
     * Handles all menu buttons by view id, after moving focus to the tapped view and playing a
     * click; each case closes or toggles the drawers and keeps their flags in step.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Making the view focusable only for the request lets it take focus away from other views
        // without staying focusable in touch mode.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        mediaPlayer.playSound(R.raw.click);
        switch (v.getId()) {
            case R.id.bt1:
                // The layout must be visible before openDrawer; the flag decides whether this tap
                // opens or closes.
                enableDrawer();
                if (!isdraweropened) {
                    drawerLayout.openDrawer(drawerView);
                    isdraweropened = true;

                } else {
                    drawerLayout.closeDrawer(drawerView);
                    isdraweropened = false;
                }
                break;
            case R.id.back:
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;

                savePageDialog();
                break;
            case R.id.save:
                menuSelectedClick(SAVE);
                // Yes in this dialog starts the permission request, and the save happens in its
                // granted callback.
                savePageDialog1();
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;

                break;
            case R.id.pen:
                menuSelectedClick(PEN);

                enableDrawer1();
                if (!isdraweropened1) {
                    drawerLayout1.openDrawer(drawerView1);
                    isdraweropened1 = true;

                } else {
                    drawerLayout1.closeDrawer(drawerView1);
                    isdraweropened1 = false;
                }

                break;
            case R.id.eraser:
                menuSelectedClick(ERASER);
                // Tool 3 with the largest width, screen height / 12, e.g. 160 px on a 1920 px
                // screen.
                MyConstant.selectedTool = 3;
                MyConstant.strokeWidth = MyConstant.eraseWidth;
                MyConstant.erase = true;
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;
                break;
            case R.id.sound:
                menuSelectedClick(BRUSH);
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;
                // Blank and lined pages have no picture sound of their own; otherwise the index is
                // checked against the sound array before playing.
                if (patternSoundplay) {
                    mediaPlayer.playSound(R.raw.colortouch6);
                } else {
                    if (MyConstant.selected_soundIds != null) {
                        if (MyConstant.selectedImageFromBitmap >= 0
                                && MyConstant.selectedImageFromBitmap < MyConstant.selected_soundIds.length) {
                            mediaPlayer.playSound(MyConstant.selected_soundIds[MyConstant.selectedImageFromBitmap]);

                        }
                    }
                }
                break;
            case R.id.mPaint:
                menuSelectedClick(PAINT);
                // CLEAR mode sets every pixel of the shared canvas to transparent, wiping the
                // painting while the page image is kept by the view.
                DrawingPicture.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawerLayout.closeDrawer(drawerView);
                drawerLayout1.closeDrawer(drawerView1);
                isdraweropened = false;
                isdraweropened1 = false;
                System.gc();
                break;
            case R.id.next:
                // Advancing stops at index length − 2: with 26 pictures, 23 moves to 24, and at 24
                // the arrow is hidden instead; onResume uses the same bound.
                if (MyConstant.selectedImageFromBitmap < MyConstant.selected_bitmapIds.length - 2) {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    MyConstant.selectedImageFromBitmap++;
                    // This flag tells initialization to load the new index; tool and width are
                    // reset to the brush before it runs.
                    MyConstant.fromGridActivityColoringBook = true;
                    MyConstant.selectedTool = 1;
                    MyConstant.strokeWidth = MyConstant.brushWidth;
                    DrawingPicture.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    myDrawView.invalidate();
                    mediaPlayer.playSound(MyConstant.selected_soundIds[MyConstant.selectedImageFromBitmap]);
                    // onResume is called directly to rerun its work, including its layout post
                    // that calls initialization and the music restart.
                    onResume();
                } else {
                    next.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.previous:

                // Going back stops at index 0, where the arrow is hidden.
                if (MyConstant.selectedImageFromBitmap > 0) {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    MyConstant.selectedImageFromBitmap--;
                    MyConstant.fromGridActivityColoringBook = true;
                    MyConstant.selectedTool = 1;
                    MyConstant.strokeWidth = MyConstant.brushWidth;
                    DrawingPicture.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    myDrawView.invalidate();
                    mediaPlayer.playSound(MyConstant.selected_soundIds[MyConstant.selectedImageFromBitmap]);
                    onResume();
                } else {
                    previous.setVisibility(View.INVISIBLE);
                }


                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: permission helpers and picture arrays first, sizes before the layout,
     * the adapter before setDefaultColor, both drawers before any touch, and the page load posted
     * until after layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept false until the first layout post runs, so the post from onResume does not load the
        // page before that one has.
        MyConstant.isViewRender = false;

        MyAdmob.createAd(this, new MyAdmob.AdListener() {
            @Override
            public void OnLoad() {
            }

            @Override
            public void OnFailed() {
            }

            @Override
            public void OnClose() {
            }
        });
        View decorView = this.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        permissionRequest = new PermissionRequest(this);
        sharedPreference = new SharedPreference("pref_name", "pref_key");
        // Book ids 3 and 4 pick their picture and sound arrays; any other id leaves the previously
        // selected arrays in place.
        if (MainActivity.colingBookID == 3) {
            MyConstant.selected_bitmapIds = MyConstant.bitmapIds21;
            MyConstant.selected_soundIds = MyConstant.soundIds21;
        } else if (MainActivity.colingBookID == 4) {
            MyConstant.selected_bitmapIds = MyConstant.bitmapIds22;
            MyConstant.selected_soundIds = MyConstant.soundIds22;
        }
        determineScreenSize();
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.bg_coloringbook);
        initialize();
        setContentView(R.layout.activity_draw1);

        //intialize
        top_l1 = findViewById(R.id.top_l1);
        horizontalRecyclerView = findViewById(R.id.horizontal_recycler_view);
        horizontal_recycler_view_frameview = findViewById(R.id.horizontal_recycler_view_frameview);
        leftTop = findViewById(R.id.leftTop);


        data = fill_with_colours();

        horizontalAdapter = new HorizontalAdapter(data, Draw1Activity.this.getApplication());

        // Vertical with reverse layout and stack-from-end, so position 0 (white) sits at the
        // bottom and the last item (red) at the top.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(Draw1Activity.this, RecyclerView.VERTICAL, true);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        horizontalRecyclerView.setAdapter(horizontalAdapter);
        horizontalLayoutManager.setStackFromEnd(true);

        mediaPlayer = new MyMediaPlayer(this);
        myDrawView = findViewById(R.id.draw);
        iv = findViewById(R.id.iv);
        // Sets the colour and tool defaults, after which refreshData replaces the adapter and
        // makes the last swatch the selected one.
        this.setDefaultColor();
        refreshData();
        pen = findViewById(R.id.pen);
        eraser = findViewById(R.id.eraser);
        save = findViewById(R.id.save);
        ImageView bt1 = findViewById(R.id.bt1);
        mPaint = findViewById(R.id.mPaint);
        back = findViewById(R.id.back);
        sound = findViewById(R.id.sound);
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        next.setBackgroundResource(R.drawable.arrow1);
        previous.setBackgroundResource(R.drawable.arrow2);

        pen.setOnClickListener(this);
        eraser.setOnClickListener(this);
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        bt1.setOnClickListener(this);
        previous.setOnClickListener(this);
        sound.setOnClickListener(this);
        mPaint.setOnClickListener(this);
        horizontal_recycler_view_frameview.setBackgroundColor(MyConstant.drawColor);

        leftTop.setBackgroundColor(MyConstant.drawColor);

        // The swatch drawer's touch listener also closes the tool drawer, so both setups run here
        // before any touch can arrive.
        drawerImplementation();
        drawerImplementation1();

         // Posted runnables run after the layout pass, so the drawing view has its size when
         // initialization loads the page.
         top_l1.post(new Runnable() {
                    @Override
                    public void run() {
                        MyConstant.isViewRender = true;
                        Draw1Activity.this.initialization();
                    }
                });

        // Must exist before setAd uses it below.
        adView = new MyAdView(this);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(Draw1Activity.this);
        setAd();


    }


    /**
     * Releases both drawing bitmaps before stopping music; the null checks let a second release
     * skip safely.
     */
    @Override
    public void onDestroy() {
        if (myDrawView.canvasBitmap != null) {
            myDrawView.canvasBitmap.recycle();
            myDrawView.canvasBitmap = null;
        }
        if (myDrawView.kidBitmap != null) {
            myDrawView.kidBitmap.recycle();
            myDrawView.kidBitmap = null;
        }
        mediaPlayerSoundAndMusic.destroyMusic();

        super.onDestroy();
    }

    /**
     * Music pauses here and in onStop, and restarts in onStart and onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    /**
     * Only request code 1000 is handled; each denied permission on Android 6 and later asks
     * whether a rationale should be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_REQUEST_PERMISSION:
                for (int pos = 0; pos < permissions.length; pos++) {
                    String permission = permissions[pos];
                    // Requests sent by requestPermissionWrite1 use code 1 and do not reach
                    // this case.
                    if (grantResults[pos] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldShowRequestPermissionRationale(permission);
                    }
                }
                break;
        }
    }

    /**
     * Hides both drawers, applies one-shot blank or lined requests from the grid, hides arrows at
     * the list ends, and posts a page reload that runs only after the first layout post has set
     * isViewRender.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Drawers always start closed and hidden when the screen returns.
        disableDrawer();
        disableDrawer1();
        //hide back and home button
        RemoveBackButton.hideBackButtonBar(this);
        System.out.println("onresumecalled");
        // The grid's flags are read once and cleared, so a later resume does not repeat the blank
        // or lined setup.
        if (GridActivityColoringBook.blank) {
            next.setVisibility(View.INVISIBLE);
            previous.setVisibility(View.INVISIBLE);
            patternSoundplay = true;
            GridActivityColoringBook.blank = false;

        } else if (GridActivityColoringBook.line) {
            next.setVisibility(View.INVISIBLE);
            previous.setVisibility(View.INVISIBLE);
            patternSoundplay = true;
            GridActivityColoringBook.line = false;
            insertKidBitmapnew();

        } else {
            // Any other return means a picture page, so the sound button plays that picture's own
            // sound.
            patternSoundplay = false;
        }
        //hide the arrows at the ends of the picture list
        if (MyConstant.selectedImageFromBitmap >= MyConstant.selected_bitmapIds.length - 2) {
            next.setVisibility(View.INVISIBLE);
        }
        if (MyConstant.selectedImageFromBitmap <= 0) {
            previous.setVisibility(View.INVISIBLE);
        }
        //reload the selected picture once the views have been laid out
        top_l1.post(new Runnable() {
            @Override
            public void run() {
                // On the first resume this is false, since onCreate's own post, queued earlier,
                // has not run yet.
                if (MyConstant.isViewRender) {
                    Draw1Activity.this.initialization();
                }
            }
        });
        // Started again here as well as in onStart, so returning from a paused state resumes the
        // music.
        mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onStart() {
        super.onStart();
        mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    /**
     * The result comes back in the Dexter listener, not as a return value, so the picture is saved
     * there, once the permissions are granted.
     */
    public void requestPermissionWrite() {

        Dexter.withContext(this).withPermissions(permissions()).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // A permanent denial stores 2, and showDialogPermissions treats any stored value
                // above 1 as "send the user to the app settings page" on long press. Any other
                // value makes it ask again.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    sharedPreference.saveStoragePermissionNever(Draw1Activity.this, 2);
                }
                // Any refusal shows the explanation dialog with its retry button; a full grant
                // sets the flag and saves at once without leaving.
                if (!multiplePermissionsReport.areAllPermissionsGranted()) {
                    showDialogPermissions(2);
                } else {
                    writePermission = true;
                    saveBitmapAndStay();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing without a custom rationale lets the system permission dialog appear
                // straight away.
                permissionToken.continuePermissionRequest();

            }
        }).check();
    }

    /**
     * Checks only the write permission; if it is missing, the request uses code 1, otherwise the
     * flag is set at once.
     */
    public void requestPermissionWrite1() {
        int writePermissionCheck =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            writePermission = true;
        }
    }

    public void savePageDialog() {

        // The dialog is a centred square one ninth smaller than the screen height, e.g. 1080
        // gives 960 × 960.
        final int screenHeight = DisplayManager.getScreenHeight(this);

        int height = screenHeight - screenHeight / 9;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        layoutParams.width = height;
        layoutParams.gravity = Gravity.CENTER;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window is shown while unable to take focus, a common way to keep immersive
            // system bars hidden, and focus is allowed again right after show.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_quit);
            RemoveBackButton.hideNavigationDialog(dialog);
            ConstraintLayout mainBg = dialog.findViewById(R.id.bg_dialog);
            mainBg.setLayoutParams(layoutParams);

            // A missing font asset throws, which the catch below logs, so no dialog appears.
            Typeface font = Typeface.createFromAsset(this.getAssets(), "english.ttf");

            Button btnYes = dialog.findViewById(R.id.btnYes);
            Button btnNo = dialog.findViewById(R.id.btnNo);

            TextView tvTitle = dialog.findViewById(R.id.title);
            FrameLayout adContainer = dialog.findViewById(R.id.ad_container);

            tvTitle.setTypeface(font);
            btnYes.setTypeface(font);
            btnNo.setTypeface(font);


            // The container named for ads gets a fixed image instead.
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.quit_girl);
            adContainer.addView(imageView);

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Draw1Activity.this.mediaPlayer.playSound(R.raw.click);

                    // The 300 ms delay lets the click sound start before the dialog closes.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 300);
                }
            });

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Draw1Activity.this.mediaPlayer.playSound(R.raw.click);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // Yes leaves the screen without saving the painting.
                            finishActivity();

                        }
                    }, 300);
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            Log.d(TAG, "showQuitAppDialog: " + e.toString());
        }
    }

    /**
     * Asks whether to store the picture; No re-hides the system bars, Yes starts the permission
     * request, whose granted callback saves and stays.
     */
    public void savePageDialog1() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.store_picture_title).
                setNegativeButton(R.string.no1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        RemoveBackButton.hideBackButtonBar(Draw1Activity.this);
                    }
                }).setPositiveButton(R.string.yes1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        requestPermissionWrite();
                    }
                });
        builder.create().show();
    }

    /**
     * No finishes without saving; Yes saves and finishes, but only finishes when writePermission
     * is already set.
     */
    public void savePageDialogOnBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.store_picture_title).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finishActivity();
            }
        }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                saveBitmapOnBackPressed();
            }
        });
        builder.create().show();
    }

    /**
     * Shared reset used after a swatch tap while erasing and by setDefaultColor.
     */
    public void turnEraserToBrush() {
        MyConstant.selectedTool = 1;
        MyConstant.strokeWidth = MyConstant.brushWidth;
        MyConstant.erase = false;
    }

    /**
     * Inner adapter so its click handler can reach the activity's drawers, tool state and colour
     * bars; it holds the list it is given, so clearing the activity's list also empties it.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        List<Data> items = Collections.emptyList();
        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView tickView;

            public MyViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imageview);
                tickView = itemView.findViewById(R.id.imageviewTick);
            }
        }

        /**
         * The application context is enough, since it is only used to resolve colour ids.
         */
        public HorizontalAdapter(List<Data> items, Application context) {
            this.items = items;
            this.context = context;

        }

        /**
         * Sets the swatch image and tap handler, applies the pending default swatch when one is
         * set, and decides the tick with a rule that changes once the default is used.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.imageView.setImageResource(items.get(position).imageId);
            // The position is captured at bind time; since every list change builds a new adapter,
            // it matches the item tapped.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Draw1Activity.this.drawerLayout.closeDrawer(Draw1Activity.this.drawerView);
                    Draw1Activity.this.isdraweropened = false;
                    Draw1Activity.this.drawerLayout1.closeDrawer(Draw1Activity.this.drawerView1);
                    Draw1Activity.this.isdraweropened1 = false;
                    Draw1Activity.this.brushSelectedOnClickButton();
                    // Moving the selection rebinds all rows so the tick follows it.
                    row_index = position;
                    notifyDataSetChanged();
                    if (MyConstant.erase) {
                        turnEraserToBrush();
                    }
                    if (ispatternClicked) {
                        // In pattern mode the item text, e.g. "g_3" or "patt_3", selects the
                        // pattern.
                        myDrawView.setPattern(items.get(position).getTxt());
                        mediaPlayer.playSound(R.raw.click);
                    } else {
                        System.out.println("3333 boom-button is clicked!");
                        // The colour is applied to the drawing path and both colour bars together
                        // so they stay in step.
                        MyConstant.drawColor = ContextCompat.getColor(context, items.get(position).getColorId());
                        myDrawView.setPathColor(MyConstant.drawColor);
                        horizontal_recycler_view_frameview.setBackgroundColor(MyConstant.drawColor);
                        leftTop.setBackgroundColor(MyConstant.drawColor);
                        // This sound chain follows the order of fill_with_colours, white through
                        // red. Positions beyond 9 play nothing.
                        if (position == 0) {
                            mediaPlayer.playSound(R.raw.color_white);
                        } else if (position == 1) {
                            mediaPlayer.playSound(R.raw.color_black);
                        } else if (position == 2) {
                            mediaPlayer.playSound(R.raw.color_brown);
                        } else if (position == 3) {
                            mediaPlayer.playSound(R.raw.color_pink);
                        } else if (position == 4) {
                            mediaPlayer.playSound(R.raw.color_purple);
                        } else if (position == 5) {
                            mediaPlayer.playSound(R.raw.color_blue);
                        } else if (position == 6) {
                            mediaPlayer.playSound(R.raw.color_green);
                        } else if (position == 7) {
                            mediaPlayer.playSound(R.raw.color_yellow);
                        } else if (position == 8) {
                            mediaPlayer.playSound(R.raw.color_orange);
                        } else if (position == 9) {
                            mediaPlayer.playSound(R.raw.color_red);
                        }
                    }
                }
            });
            Log.d("COLOR_LIST_TEST", "onBindViewHolder: row: " + row_index + " default: " + listItemDefaultPos);

            // Applies the default swatch at row_index, not at this holder's position, so the
            // colour is set no matter which row binds first; e.g. after refreshData on colours,
            // item 9 gives red.
            if (row_index == listItemDefaultPos) {
                brushSelectedOnClickButton();
                if (MyConstant.erase) {
                    turnEraserToBrush();
                }
                if (ispatternClicked) {
                    myDrawView.setPattern((items.get(row_index)).getTxt());
                } else {
                    MyConstant.drawColor = ContextCompat.getColor(this.context, (items.get(row_index)).getColorId());
                    myDrawView.setPathColor(MyConstant.drawColor);
                    horizontal_recycler_view_frameview.setBackgroundColor(MyConstant.drawColor);
                    leftTop.setBackgroundColor(MyConstant.drawColor);
                }
            }
            // While a default is pending, the first bind that finds row_index equal to it shows
            // the tick and clears the default to -1; after that, ticks follow row_index ==
            // position.
            if (listItemDefaultPos != -1) {
                if (row_index == listItemDefaultPos) {
                    holder.tickView.setVisibility(View.VISIBLE);
                    listItemDefaultPos = -1;
                } else {
                    holder.tickView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (row_index == position) {
                    holder.tickView.setVisibility(View.VISIBLE);
                } else {
                    holder.tickView.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Each row is inflated from vertical_menu, which supplies the swatch image and tick views
         * the holder looks up.
         */
        @Override
        public MyViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Listener for the Yes button of createNewPageDialog, keeping the page index to open.
     */
    class SaveAndOpenPage implements DialogInterface.OnClickListener {
        int index;

        SaveAndOpenPage(int index) {
            this.index = index;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            saveBitmap();
            // A negative index starts a blank page, and any other index loads that picture. The
            // picture is saved first, unlike in OpenPage.
            if (this.index >= 0) {
                insertKidBitmap(this.index);
            } else {
                myDrawView.startNew();
            }
        }
    }

    /**
     * Listener for the No button of createNewPageDialog: opens the page without saving.
     */
    class OpenPage implements DialogInterface.OnClickListener {
        int index;

        OpenPage(int index) {
            this.index = index;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A negative index starts a blank page, and any other index loads that picture.
            if (this.index >= 0) {
                insertKidBitmap(this.index);
            } else {
                myDrawView.startNew();
            }
        }
    }


}
