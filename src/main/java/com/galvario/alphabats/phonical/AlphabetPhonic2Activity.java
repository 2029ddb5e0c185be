/*
 * Runs the phonics alphabet game as a chain of mini-game fragments in one container, one letter
 * per round. init fills alphaModels with letter entries in A to Z order and zeroes the shared
 * MyConstant.SCORE, which serves as the index of the current letter; each fragment pulls its one
 * entry through getMyData. A finished fragment calls back through CallBackInterface, and the
 * matching show method either swaps in the next game or, once SCORE is 26, plays a clap and shows
 * the replay overlay. exitRequested is set when the user leaves and stops a late callback from
 * opening another fragment.
 */
package com.galvario.alphabats.phonical;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvario.alphabats.R;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.games.Utils;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.kids.preschool.learning.games.HideNavigation;

import java.util.ArrayList;

public class AlphabetPhonic2Activity extends AppCompatActivity implements CallBackInterface {
    /**
     * Appended to by each init call and read only by getMyData, which indexes it with SCORE.
     */
    ArrayList<AlphaModel> alphaModels = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentTransaction pendingTransaction;
    MyMediaPlayer mediaPlayer;
    /**
     * Set by onBackPressed and the overlay's next button; while it is true the show methods add no
     * fragment, so a game callback that fires after the user leaves cannot start another game.
     */
    boolean exitRequested = false;
    /**
     * completeLayout and replayLayout belong to the overlay that gameRestart shows after the last
     * letter.
     */
    ConstraintLayout completeLayout, replayLayout;
    LinearLayout replayButtonsLayout;
    private TextView textViewFragmentCount;
    ImageView backButton;
    private FrameLayout adContainerView;
    ImageView nextButton, closeButton;
    /**
     * Asks through a non-cancelable dialog whether to replay: YES stacks a new leaf game and
     * re-runs init, NO leaves the activity through onBackPressed.
     */
    private void gameReply() {

        // Create the object of
        // AlertDialog Builder class
        AlertDialog.Builder builder
                = new AlertDialog.Builder(
                AlphabetPhonic2Activity.this);

        // Set the title and message of the dialog
        builder.setTitle("Simple Alert");

        builder.setMessage("Do u want to Replay ?");

        // Set Cancelable false
        // for when the user clicks on the outside
        // the Dialog Box then it will remain show
        builder.setCancelable(false);

        // Set the positive button with yes name
        // OnClickListener method is use of
        // DialogInterface interface.

        builder
                .setPositiveButton(
                        "YES",
                        (dialog, which) -> {
                            // Replay the game from the first letter
                            addLeafFragment();
                            // init zeroes SCORE even though it runs after the fragment is queued,
                            // because the commit is carried out later on the main thread, before
                            // the new fragment reads getMyData.
                            init();

                        });
        // Set the Negative button with No name
        // OnClickListener method is use
        // of DialogInterface interface.
        builder
                .setNegativeButton(
                        "NO",
                        (dialog, which) -> {
                            // Leave the activity
                            onBackPressed();
                        });

        // Create the Alert dialog
        AlertDialog alertDialog = builder.create();

        // Show the Alert Dialog box
        alertDialog.show();
    }


    /**
     * Shows the end-of-game overlay and wires its two buttons; only those buttons hide it again.
     */
    private void gameRestart() {
        replayLayout.setVisibility(View.VISIBLE);
        // Clickable layouts consume touches, so taps on the overlay do not reach the game fragment
        // underneath.
        completeLayout.setClickable(true);
        replayButtonsLayout.setClickable(true);
        nextButton.setOnClickListener(view -> {
            replayLayout.setVisibility(View.INVISIBLE);
            mediaPlayer.playSound(R.raw.button_click);
            // Flagged before finish so that no show method opens a fragment while the activity
            // closes.
            exitRequested = true;
            finish();
        });
        closeButton.setOnClickListener(view -> {
            replayLayout.setVisibility(View.INVISIBLE);
            mediaPlayer.playSound(R.raw.button_click);
            // Replay queues a fresh leaf game and re-runs init, which zeroes SCORE before the
            // queued fragment is created, so the new round starts at "A".
            addLeafFragment();
            init();

        });

    }

    /**
     * Adds the 26 letter entries in alphabet order, so the entry at index n is the nth letter
     * counting from zero, then resets SCORE; each call appends to whatever the list already holds.
     */
    private void init() {
        alphaModels.add(new AlphaModel("A", R.raw.hphonic_a, R.drawable.count_five_image, R.raw.a_for_apple));
        alphaModels.add(new AlphaModel("B", R.raw.hphonic_b, R.drawable.bforball, R.raw.b_for_ball));
        alphaModels.add(new AlphaModel("C", R.raw.hphonic_c, R.drawable.cforcar, R.raw.c_for_car));
        alphaModels.add(new AlphaModel("D", R.raw.hphonic_d, R.drawable.dfordog, R.raw.d_for_dog));
        alphaModels.add(new AlphaModel("E", R.raw.hphonic_e, R.drawable.eforele, R.raw.e_for_elephant));
        alphaModels.add(new AlphaModel("F", R.raw.hphonic_f, R.drawable.fforfox, R.raw.f_for_fox));
        alphaModels.add(new AlphaModel("G", R.raw.hphonic_g, R.drawable.gforgoat, R.raw.g_for_goat));
        alphaModels.add(new AlphaModel("H", R.raw.hphonic_h, R.drawable.hforhat, R.raw.h_for_hat));
        alphaModels.add(new AlphaModel("I", R.raw.hphonic_i, R.drawable.iforigloo, R.raw.i_for_igloo));
        alphaModels.add(new AlphaModel("J", R.raw.hphonic_j, R.drawable.jforjoker, R.raw.j_for_joker));
        alphaModels.add(new AlphaModel("K", R.raw.hphonic_k, R.drawable.kforkangaroo, R.raw.k_for_kangaroo));
        alphaModels.add(new AlphaModel("L", R.raw.hphonic_l, R.drawable.lforlion, R.raw.l_for_lion));
        alphaModels.add(new AlphaModel("M", R.raw.hphonic_m, R.drawable.mforouse, R.raw.m_for_mouse));
        alphaModels.add(new AlphaModel("N", R.raw.hphonic_n, R.drawable.nfornest, R.raw.n_for_nest));
        alphaModels.add(new AlphaModel("O", R.raw.hphonic_o, R.drawable.oforowl, R.raw.o_for_owl));
        alphaModels.add(new AlphaModel("P", R.raw.hphonic_p, R.drawable.pforpig, R.raw.p_for_pig));
        alphaModels.add(new AlphaModel("Q", R.raw.hphonic_q, R.drawable.qforqueen, R.raw.q_for_queen));
        alphaModels.add(new AlphaModel("R", R.raw.hphonic_r, R.drawable.rforrabbit, R.raw.r_for_rabbit));
        alphaModels.add(new AlphaModel("S", R.raw.hphonic_s, R.drawable.sforsun, R.raw.s_for_sun));
        alphaModels.add(new AlphaModel("T", R.raw.hphonic_t, R.drawable.tfortrain, R.raw.t_for_train));
        alphaModels.add(new AlphaModel("U", R.raw.hphonic_u, R.drawable.uforumbrella, R.raw.u_for_umbrella));
        alphaModels.add(new AlphaModel("V", R.raw.hphonic_v, R.drawable.vforviolin, R.raw.v_for_violin));
        alphaModels.add(new AlphaModel("W", R.raw.hphonic_w, R.drawable.wforwhale, R.raw.w_for_whale));
        alphaModels.add(new AlphaModel("X", R.raw.hphonic_x, R.drawable.xforxylo, R.raw.x_for_xlyophone));
        alphaModels.add(new AlphaModel("Y", R.raw.hphonic_y, R.drawable.yforyak, R.raw.y_for_yak));
        alphaModels.add(new AlphaModel("Z", R.raw.hphonic_z, R.drawable.zforzebra, R.raw.zed_for_zebra));
        // SCORE is static state that the fragments also read and write; zeroing it points
        // getMyData back at the first entry.
        MyConstant.SCORE = 0;
    }


    /**
     * Replace the current fragment with the balloon game.
     */
    public void addBallonFragment() {
        // replace removes every fragment sitting in the container, including stacked leaf games,
        // before the balloon game shows.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        BallonFragment fragment = new BallonFragment();

        ft.replace(R.id.fragmentContainer, fragment);
        // The callback is set before the commit runs, so the fragment already has it when its game
        // can finish.
        fragment.setCallBackInterface(this);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where commit would throw.
        ft.commitAllowingStateLoss();

    }

    /**
     * Same steps as addBallonFragment, for the cookie game.
     */
    public void addCookieFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        CookieFragment fragment = new CookieFragment();

        ft.replace(R.id.fragmentContainer, fragment);
        fragment.setCallBackInterface(this);
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the egg game, the one BallonFragment asks for after its round.
     */
    public void addEggFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        EggFragment fragment = new EggFragment();

        ft.replace(R.id.fragmentContainer, fragment);
        fragment.setCallBackInterface(this);
        ft.commitAllowingStateLoss();

    }

    /* Show the leaf game on the activity using ADD METHOD */
    public void addLeafFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        LeafFragment fragment = new LeafFragment();

        // Unlike the other three add methods, add places the leaf game on top of any fragment
        // already in the container instead of removing it.
        ft.add(R.id.fragmentContainer, fragment);
        fragment.setCallBackInterface(this);
        ft.commitAllowingStateLoss();
    }


    /* When SCORE reaches 26 the game is completed, otherwise the next game fragment is shown */
    @Override
    public void showBalloonGameNext() {
        // SCORE counts letters done. 26 means "Z" (index 25) was just finished. Example:
        // BallonFragment raises 25 to 26 and then calls showEggGameNext, which shows the overlay
        // instead of the egg game.
        if (MyConstant.SCORE == 26) {
            // Clap, then overlay; no fragment is added, so the finished game stays under the
            // overlay.
            mediaPlayer.playSound(R.raw.clap);
            gameRestart();
        } else {
            if (!exitRequested) {
                // Any sound still playing from the finished game stops before the next game shows.
                mediaPlayer.StopMp();
                addBallonFragment();
            }
        }
    }

    /**
     * Called by BallonFragment after it has raised SCORE; same end check as showBalloonGameNext,
     * otherwise the egg game for the letter at the new SCORE.
     */
    @Override
    public void showEggGameNext() {
        if (MyConstant.SCORE == 26) {
            mediaPlayer.playSound(R.raw.clap);
            gameRestart();
        } else {
            if (!exitRequested) {
                mediaPlayer.StopMp();
                addEggFragment();
            }
        }
    }

    /**
     * Same end check, otherwise the cookie game.
     */
    @Override
    public void showCookieGameNext() {
        if (MyConstant.SCORE == 26) {
            mediaPlayer.playSound(R.raw.clap);
            gameRestart();
        } else {
            if (!exitRequested) {
                mediaPlayer.StopMp();
                addCookieFragment();
            }
        }
    }

    /**
     * Same end check, otherwise a new leaf game stacked on top of the current one.
     */
    @Override
    public void showLeafGameNext() {
        if (MyConstant.SCORE == 26) {
            mediaPlayer.playSound(R.raw.clap);
            gameRestart();
        } else {
            if (!exitRequested) {
                mediaPlayer.StopMp();
                addLeafFragment();
            }
        }
    }


    /*       Get the data From activity  and set data(i.e call)to fragments from activity
     this method  provides data  to fragments*/
    public ArrayList<AlphaModel> getMyData() {
        // Returns a fresh list with at most one entry, the letter at index SCORE; for example
        // SCORE 2 gives only the "C" entry, while SCORE 26 or more gives an empty list.
        ArrayList<AlphaModel> data = new ArrayList<>();
        if (MyConstant.SCORE < alphaModels.size()) {
            data.add(alphaModels.get(MyConstant.SCORE));
        }
        return data;
    }



    @Override
    public void onBackPressed() {
        exitRequested = true;
        pendingTransaction = fragmentManager.beginTransaction();
        finish();
        overridePendingTransition(0, R.anim.slide_out_left);
        MyAdmob.showInterstitial(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_phonical);

        Utils.hideStatusBar(this);

        // Loads the ad that onBackPressed later shows; the listener ignores all three outcomes.
        MyAdmob.createAd(this, new MyAdmob.AdListener() {
            @Override
            public void OnLoad() {
            }

            @Override
            public void OnClose() {
            }
            @Override
            public void OnFailed() {

            }
        });
          completeLayout = findViewById(R.id.complete_lay);
          replayLayout = findViewById(R.id.replay_lay);
          nextButton = findViewById(R.id.next);
          closeButton = findViewById(R.id.close);
          replayButtonsLayout = findViewById(R.id.l1);

        textViewFragmentCount = findViewById(R.id.textt);
        // Must be set before the games start, since the balloon, egg and cookie switches and the
        // back stack listener use it.
        fragmentManager = getSupportFragmentManager();
        // The fragments fetch the player through the same getInstance call.
        mediaPlayer = MyMediaPlayer.getInstance(this);
        backButton = findViewById(R.id.back);

        // Leaves through onBackPressed, then 200 ms later stops any sound and plays the click.
        backButton.setOnClickListener(v -> {
            onBackPressed();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlphabetPhonic2Activity.this.mediaPlayer.StopMp();
                    mediaPlayer.playSound(R.raw.click);
                }
            }, 200);

        });
        // Update the count display and close the activity when the fragment back stack changes.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                textViewFragmentCount.setText("Fragment count in back stack: " + fragmentManager.getBackStackEntryCount());
                StringBuilder output = new StringBuilder("Current status of fragment transaction back stack: " +
                        fragmentManager.getBackStackEntryCount() + "\n");
                // Walks the entries from the top of the stack, the highest index, down to 0.
                for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
                    FragmentManager.BackStackEntry bse = fragmentManager.getBackStackEntryAt(i);
                    output.append("Index: ").append(i).append(" ID: ").append(bse.getId()).append(" name: ")
                            .append(bse.getName()).append("\n");
                }
                // Sound stops before the activity finishes, so nothing plays on after it closes.
                mediaPlayer.StopMp();
                finish();
            }
        });
        // init runs before the first game is queued, so the list is filled and SCORE is 0 when the
        // leaf game asks for its letter.
        init();
        addLeafFragment();

        // Intro sound that plays while the first game loads.
        mediaPlayer.playSound(R.raw.phonics);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any playing sound as the activity goes away.
        mediaPlayer.StopMp();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Sound also stops whenever the activity leaves the foreground.
        mediaPlayer.StopMp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the system bars again each time the activity comes back to the front.
        HideNavigation.hideBackButtonBar(this);

        if (adContainerView != null) {
            adContainerView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hides the bars whenever focus changes, such as after a dialog closes.
        HideNavigation.hideBackButtonBar(this);
    }

}
